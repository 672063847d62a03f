/*
 * Horizontal scroll view that reports a scroll state to a listener: TOUCH_SCROLL while a finger
 * drags, FLING while content moves without touch, and IDLE once movement stops. Two background
 * threads each poll a timestamp set from the UI thread, the fling thread from scroll changes
 * outside touch and the motion-up thread from finger lift or cancel. When 200 ms pass with no
 * newer timestamp, a thread posts the shared MyRunnable, which reports IDLE and clears the flags.
 * The threads exit when the view detaches and are replaced when it reattaches.
 */
package com.eldero.android.jmeeting.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import java.lang.ref.WeakReference;

public class MyHorizontalScrollView extends HorizontalScrollView {

    private OnScrollListener mScrollListener;

    /**
     * Set on ACTION_MOVE and cleared on lift or cancel; onScrollChanged uses it to choose between
     * TOUCH_SCROLL and FLING.
     */
    private boolean inTouch = false;

    /**
     * Set by the motion-up thread when it posts MyRunnable and cleared by that runnable, so at
     * most one lift-triggered IDLE post is pending.
     */
    private volatile boolean isMotionUpRun = false;

    private volatile boolean isFlingRun = false;

    /**
     * True while content moves; the motion-up thread skips posting while it is set, so a lift
     * followed by a fling leaves the IDLE report to the fling thread.
     */
    private volatile boolean isScroll = false;

    private volatile boolean isDestory = false;

    private final MyRunnable mRunnable;
    /**
     * Both threads are started from the constructor, started again on reattach, and loop until
     * onDetachedFromWindow sets isDestory.
     */
    private volatile FlingThread mFlingThread = new FlingThread(this);
    /**
     * Each thread's loop also checks that it is still the current field value, so a replaced
     * thread exits.
     */
    private volatile MotionUpThread mMotionUpThread;

    public MyHorizontalScrollView(Context context) {
        this(context, null);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mFlingThread.start();
        mMotionUpThread = new MotionUpThread(this);
        mMotionUpThread.start();
        mRunnable = new MyRunnable(this);
    }

    public static class FlingThread extends Thread {
        private final WeakReference<MyHorizontalScrollView> scrollViewWithListenerWeakReference;
        private volatile long refreshTime;

        public FlingThread(MyHorizontalScrollView scrollViewWithListener) {
            scrollViewWithListenerWeakReference = new WeakReference<>(scrollViewWithListener);
        }

        @Override
        public void run() {
            // Remembers the last timestamp acted on, so each timestamp triggers at most one post.
            long firedTime = 0;
            MyHorizontalScrollView scrollViewWithListener;
            while ((scrollViewWithListener = scrollViewWithListenerWeakReference.get()) != null
                    && !scrollViewWithListener.isDestory && scrollViewWithListener.mFlingThread == this) {
                long time = refreshTime;
                // Example: a scroll change at 1000 ms sets refreshTime to 1000, and the post
                // happens once the clock reads 1200; a newer change at 1150 moves that to 1350.
                if (time != firedTime && System.currentTimeMillis() >= time + 200) {
                    firedTime = time;
                    if (!scrollViewWithListener.isFlingRun) {
                        scrollViewWithListener.isFlingRun = true;
                        // Removing first keeps only one MyRunnable queued; postDelayed runs it on
                        // the view's UI thread 20 ms later.
                        scrollViewWithListener.removeCallbacks(scrollViewWithListener.mRunnable);
                        scrollViewWithListener.postDelayed(scrollViewWithListener.mRunnable, 20);
                    }
                }
            }
            Log.d("testScroll: ", "FlingThread: dead");
        }

        public void setRefreshTime(long refreshTime) {
            MyHorizontalScrollView scrollViewWithListener = scrollViewWithListenerWeakReference.get();
            if (scrollViewWithListener != null) {
                // Once the view has been collected, new times are ignored and the loop ends on its
                // next check.
                this.refreshTime = refreshTime;
            }
        }
    }

    public static class MotionUpThread extends Thread {
        private final WeakReference<MyHorizontalScrollView> scrollViewWithListenerWeakReference;
        private volatile long refreshTime;

        public MotionUpThread(MyHorizontalScrollView scrollViewWithListener) {
            scrollViewWithListenerWeakReference = new WeakReference<>(scrollViewWithListener);
        }

        @Override
        public void run() {
            long firedTime = 0;
            MyHorizontalScrollView scrollViewWithListener;
            while ((scrollViewWithListener = scrollViewWithListenerWeakReference.get()) != null
                    && !scrollViewWithListener.isDestory && scrollViewWithListener.mMotionUpThread == this) {
                long time = refreshTime;
                if (time != firedTime && System.currentTimeMillis() >= time + 200) {
                    firedTime = time;
                    // Skips the post while a post is already pending or content is still moving
                    // after the lift.
                    if (!scrollViewWithListener.isMotionUpRun && !scrollViewWithListener.isScroll) {
                        scrollViewWithListener.isMotionUpRun = true;
                        scrollViewWithListener.removeCallbacks(scrollViewWithListener.mRunnable);
                        scrollViewWithListener.postDelayed(scrollViewWithListener.mRunnable, 20);
                    }
                }
            }
            Log.d("testScroll: ", "MotionUpThread: dead");
        }

        public void setRefreshTime(long refreshTime) {
            MyHorizontalScrollView scrollViewWithListener = scrollViewWithListenerWeakReference.get();
            if (scrollViewWithListener != null) {
                this.refreshTime = refreshTime;
            }
        }
    }

    @SuppressLint("RestrictedApi")
    private boolean isBottom() {
        // Compares vertical scroll position and height with the vertical scroll range; the result
        // is passed to the listener as isBottom.
        return getScrollY() + getHeight() >= computeVerticalScrollRange();
    }

    public static class MyRunnable implements Runnable {
        private final WeakReference<MyHorizontalScrollView> scrollViewWithListenerWeakReference;

        public MyRunnable(MyHorizontalScrollView scrollViewWithListener) {
            this.scrollViewWithListenerWeakReference = new WeakReference<>(scrollViewWithListener);
        }

        @Override
        public void run() {
            MyHorizontalScrollView scrollViewWithListener = scrollViewWithListenerWeakReference.get();
            Log.d("testScroll: ", "is stoping");
            if (scrollViewWithListener != null && scrollViewWithListener.mScrollListener != null) {
                // Reports IDLE, then clears all three flags so the next lift or fling can post
                // again.
                scrollViewWithListener.mScrollListener.onScrollStateChanged(scrollViewWithListener, OnScrollListener.SCROLL_STATE_IDLE, scrollViewWithListener.isBottom());
                scrollViewWithListener.isFlingRun = false;
                scrollViewWithListener.isMotionUpRun = false;
                scrollViewWithListener.isScroll = false;
            }
            Log.d("testScroll: ", "stop finish");
        }
    }

    public interface OnScrollListener {
        int SCROLL_STATE_IDLE = 0;
        int SCROLL_STATE_TOUCH_SCROLL = 1;
        int SCROLL_STATE_FLING = 2;

        void onScrollStateChanged(HorizontalScrollView scrollView, int scrollState, boolean isBottom);

        void onScroll(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // True only after a detach; the first attach uses the threads started in the constructor.
        if (isDestory) {
            isDestory = false;
            mFlingThread = new FlingThread(this);
            mFlingThread.start();
            mMotionUpThread = new MotionUpThread(this);
            mMotionUpThread.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Makes both polling loops exit on their next check; removeCallbacks drops any pending
        // IDLE report.
        isDestory = true;
        Log.d("testScroll: ", "mRunnable isRemove:" + removeCallbacks(mRunnable));
        Log.d("testScroll: ", "mFlingThread isAlive:" + mFlingThread.isAlive());
        Log.d("testScroll: ", "mMotionUpThread isAlive:" + mMotionUpThread.isAlive());
        super.onDetachedFromWindow();
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // During a drag each change is reported as TOUCH_SCROLL; otherwise it counts as a fling
        // and restarts the fling thread's 200 ms wait.
        if (inTouch) {
            if (mScrollListener != null) {
                mScrollListener.onScrollStateChanged(this, OnScrollListener.SCROLL_STATE_TOUCH_SCROLL, isBottom());
            }
        } else {
            isScroll = true;
            if (mScrollListener != null) {
                mScrollListener.onScrollStateChanged(this, OnScrollListener.SCROLL_STATE_FLING, isBottom());
            }
            mFlingThread.setRefreshTime(System.currentTimeMillis());
        }

        // Called on every change, whatever the state.
        if (mScrollListener != null) {
            mScrollListener.onScroll(l, t, oldl, oldt);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Lets the fling thread post again for movement that follows this touch.
                isFlingRun = false;
                break;
            case MotionEvent.ACTION_MOVE:
                inTouch = true;
                isScroll = true;
                break;
            case MotionEvent.ACTION_UP:
                inTouch = false;
                isScroll = false;
                // Starts the motion-up wait: if no fling follows, IDLE is reported about 220 ms
                // after the lift, 200 ms of polling plus the 20 ms post delay.
                mMotionUpThread.setRefreshTime(System.currentTimeMillis());
                break;
            case MotionEvent.ACTION_CANCEL:
                inTouch = false;
                isScroll = false;
                mMotionUpThread.setRefreshTime(System.currentTimeMillis());
                break;
            default:
                break;
        }
        // The event still goes to the superclass, so normal dragging and flinging take place.
        return super.onTouchEvent(ev);
    }


    public void setOnScrollListener(OnScrollListener l) {
        mScrollListener = l;
    }

}
