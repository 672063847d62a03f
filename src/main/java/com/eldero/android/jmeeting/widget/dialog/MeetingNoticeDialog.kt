/*
 * Shows an incoming meeting invitation as a non-focusable banner pinned to the top of the screen.
 * It slides down into view on show and slides back up before the window really closes. The Builder
 * inflates the layout, loads the avatar and wires the answer, camera-answer and refuse buttons to
 * the listener and to AcceptMeetingManager. Showing starts vibration or a ringtone depending on
 * the ringer mode and schedules a stop after 50 seconds. dismiss cancels that stop, silences the
 * alert, runs the exit animation and releases the manager, and a vertical swipe inside the dialog
 * also calls it.
 */
package com.eldero.android.jmeeting.widget.dialog

import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import android.app.Dialog
import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.Checkable
import com.eldero.android.jmeeting.R
import com.eldero.android.jmeeting.databinding.MeetingNoticeDialogBinding
import com.eldero.android.jmeeting.manager.AcceptMeetingManager
import com.eldero.android.jmeeting.utils.MediaPlayUtils
import com.eldero.android.jmeeting.utils.VibrateUtils
import com.eldero.android.jmeeting.utils.getLastClickTime
import com.eldero.android.jmeeting.utils.setLastClickTime
import kotlin.math.abs

class MeetingNoticeDialog(context: Context, themeResId: Int = R.style.MeetingNoticeDialog) :
    Dialog(context, themeResId) {

    /**
     * Length in milliseconds shared by the enter and exit animations.
     */
    private val mAnimationDuration = 200
    /**
     * Public so the Builder's refuse handler can send requestDeny through it; dismiss releases it.
     */
    val requestManager = AcceptMeetingManager()
    /**
     * Main-thread handler that runs mRunnable, the delayed stop of the vibration and ring.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Posted from show with a 50000 ms delay so an invite nobody answers stops alerting after 50
     * seconds; dismiss removes it if it has not yet run.
     */
    private val mRunnable = Runnable {
        VibrateUtils.cancel()
        MediaPlayUtils.stopRing()
    }

    /**
     * True only while the exit animation runs; dismiss returns early then, so repeated dismiss
     * calls during the slide-out are dropped.
     */
    private var mIsAnimating = false
    /**
     * Root of the inflated binding, set only by Builder.create; setDialogSize reads it with !!, so
     * calling show on an instance not made by the Builder throws.
     */
    private var mView: View? = null
    /**
     * Captured in setContentView(View); both animations return without doing anything while it is
     * null.
     */
    private var mContentView: View? = null
    /**
     * rawY of the last ACTION_DOWN that passed isOutOfBounds; it stays 0 until such a press
     * happens, which blocks the ACTION_UP check.
     */
    private var mStartY = 0f
    /**
     * Height of the root view, written by the layout listener from setDialogSize; it is 0 before
     * the first layout, so touch checks fail until then.
     */
    private var mHeight = 0

    /**
     * Overrides Dialog.dismiss so the window closes only after the slide-up finishes, because
     * animateDown calls the superclass dismiss when the animation ends.
     */
    override fun dismiss() {
        if (mIsAnimating) return
        // Removes the pending 50-second stop so it cannot fire after the dialog is gone, then
        // stops vibration and ring at once.
        mHandler.removeCallbacks(mRunnable)
        VibrateUtils.cancel()
        MediaPlayUtils.stopRing()
        this.animateDown()
        requestManager.release()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            val params = attributes
            // Assigning replaces every other window flag with FLAG_NOT_FOCUSABLE alone, so the
            // banner does not take input focus from the window behind it.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            // Full width and top gravity place the banner where the slide-from-above animation
            // expects it.
            params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            attributes = params
        }
        // Touches outside do not cancel; only the swipe in onTouchEvent or the buttons close the
        // dialog.
        setCanceledOnTouchOutside(false)
    }

    /**
     * Treats a press and release that both have 0 < y <= mHeight and whose rawY values differ by
     * at least 20 px as a swipe. For example, down at 300 and up at 275 differ by 25, so dismiss
     * runs. It returns false, leaving the event unconsumed.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (isOutOfBounds(event)) {
                    mStartY = event.rawY
                }
            }
            MotionEvent.ACTION_UP -> {
                if (mStartY > 0f && isOutOfBounds(event)) {
                    val endY = event.rawY
                    if (abs(mStartY - endY) >= 20) {
                        dismiss()
                    }
                }
            }
            else -> {
            }
        }
        return false
    }

    /**
     * Only this View overload records the view, so setContentView with a layout id leaves
     * mContentView null and turns the animations off.
     */
    override fun setContentView(view: View) {
        mContentView = view
        super.setContentView(view)
    }

    /**
     * super.show attaches the window first; the height listener is added after that, so mHeight is
     * filled on the next layout pass.
     */
    override fun show() {
        super.show()
        animateUp()
        setDialogSize()
        vibrateOrPlayring()
        // 50秒后停止振动和铃声
        mHandler.postDelayed(mRunnable, 50000)
    }

    /**
     * Moves the content from one full height of itself above its place down to rest while fading
     * in; fillAfter keeps the end state.
     */
    private fun animateUp() {
        if (mContentView == null) return

        // Passing true makes both child animations use the set's decelerate interpolator.
        val animation = AnimationSet(true).apply {
            addAnimation(
                TranslateAnimation(
                    Animation.RELATIVE_TO_SELF,
                    0f,
                    Animation.RELATIVE_TO_SELF,
                    0f,
                    Animation.RELATIVE_TO_SELF,
                    -1.0f,
                    Animation.RELATIVE_TO_SELF,
                    0f
                )
            )
            addAnimation(AlphaAnimation(0f, 1f))
            interpolator = DecelerateInterpolator()
            duration = mAnimationDuration.toLong()
            fillAfter = true
        }

        mContentView!!.startAnimation(animation)
    }

    /**
     * Reverse of animateUp: it slides up by the content's own height and fades out, and the window
     * closes only when it ends.
     */
    private fun animateDown() {
        if (mContentView == null) return

        val animation = AnimationSet(true).apply {
            addAnimation(
                TranslateAnimation(
                    Animation.RELATIVE_TO_SELF,
                    0f,
                    Animation.RELATIVE_TO_SELF,
                    0f,
                    Animation.RELATIVE_TO_SELF,
                    0f,
                    Animation.RELATIVE_TO_SELF,
                    -1.0f
                )
            )
            addAnimation(AlphaAnimation(1f, 0f))
            interpolator = DecelerateInterpolator()
            duration = mAnimationDuration.toLong()
            fillAfter = true
            // The listener raises mIsAnimating for the duration so the guard in dismiss can drop
            // repeat calls.
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    mIsAnimating = true
                }

                override fun onAnimationRepeat(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    mIsAnimating = false
                    // Posting runs the real dismiss after the animation callback returns; the
                    // try/catch prints any exception it throws instead of propagating it.
                    mContentView!!.post {
                        try {
                            // super@MeetingNoticeDialog reaches Dialog.dismiss directly, skipping
                            // the override that would start another exit animation.
                            super@MeetingNoticeDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            })
        }

        mContentView!!.startAnimation(animation)
    }

    /**
     * True when the event's window-relative y lies in (0, mHeight]; while mHeight is still 0 it is
     * always false.
     */
    private fun isOutOfBounds(event: MotionEvent): Boolean {
        return event.y > 0 && event.y <= mHeight
    }

    private fun setDialogSize() {
        // Updates mHeight to the root's current height after every layout change.
        mView!!.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ -> mHeight = v.height }
    }

    /**
     * Silent ringer mode and any other mode not listed leave the dialog quiet.
     */
    private fun vibrateOrPlayring() {
        val audioManager =
            context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        when (audioManager.ringerMode) {
            AudioManager.RINGER_MODE_VIBRATE -> VibrateUtils.vibrate(
                longArrayOf(500, 1000, 500, 1000),
                0
            )
            AudioManager.RINGER_MODE_NORMAL -> {
                // Builds an android.resource URI to the R.raw.incoming id inside this app's
                // package for the ring player.
                val ringPath =
                    "android.resource://${context.packageName}/${R.raw.incoming}"
                MediaPlayUtils.playRing(context, ringPath)
            }
            else -> {
            }
        }
    }

    /**
     * Holds the invite data until create runs; setters called after create do not affect the
     * dialog already built.
     */
    class Builder(private val mContext: Context) {

        private var mAvatarUrl: String? = null
        private var mInviterName: String? = null
        private var mInviteContent: String? = null
        /**
         * Only the value 1 makes the camera-answer button visible and attaches its handler.
         */
        private var liveType: Int = 0

        private var mListener: OnClickListener? = null

        /**
         * A null liveId or myId is passed to requestDeny as an empty string.
         */
        private var liveId: String? = null
        private var myId: String? = null
        fun setAvatar(avatarUrl: String?): Builder {
            mAvatarUrl = avatarUrl
            return this
        }

        fun setInviterName(inviterName: String?): Builder {
            this.mInviterName = inviterName
            return this
        }

        fun setInviteContent(inviteContent: String?): Builder {
            this.mInviteContent = inviteContent
            return this
        }

        fun setLiveId(liveId: String): Builder {
            this.liveId = liveId
            return this
        }

        fun setMyId(myId: String): Builder {
            this.myId = myId
            return this
        }

        fun setLiveType(liveType: Int): Builder {
            this.liveType = liveType
            return this
        }

        fun setOnClickListener(listener: OnClickListener?): Builder {
            this.mListener = listener
            return this
        }


        /**
         * Inflates with the dialog's own inflater and gives the root to both mView and
         * setContentView, so the height listener and both animations have their views.
         */
        fun create(): MeetingNoticeDialog {
            val dialog = MeetingNoticeDialog(mContext)
            val binding = MeetingNoticeDialogBinding.inflate(dialog.layoutInflater)
            dialog.mView = binding.root
            dialog.setContentView(binding.root)

            // 加载圆形头像，未加载时显示默认头像
            val ivInviterAvator = binding.ivInviterAvator
            // Placeholder and error use the same default oval avatar, so a missing or failed URL
            // still shows a round default image.
            val imageLoader: ImageLoader = Coil.imageLoader(ivInviterAvator.context)
            val requestBuilder = ImageRequest.Builder(ivInviterAvator.context)
            requestBuilder.data(mAvatarUrl)
            requestBuilder.target(ivInviterAvator)
            requestBuilder.transformations(CircleCropTransformation())
            requestBuilder.placeholder(R.drawable.ic_default_oval_avatar)
            requestBuilder.error(R.drawable.ic_default_oval_avatar)
            imageLoader.enqueue(requestBuilder.build())
            binding.tvInviterName.text = mInviterName + "邀请你加入"
            binding.tvInviteContent.text = mInviteContent
            // 是否是视频聊天
            if (liveType == 1) {
                binding.ivAnswerWithCamera.visibility = View.VISIBLE
                binding.ivAnswerWithCamera.setOnClickListener {
                    // 500毫秒内的重复点击不处理
                    val currentTimeMillis = System.currentTimeMillis()
                    // Debounce: a click counts only if more than 500 ms have passed since the last
                    // handled click, which is stored on the view itself. For example, clicks at
                    // 1000 and 1400 ms drop the second. A view that implements Checkable skips the
                    // check.
                    if (currentTimeMillis - binding.ivAnswerWithCamera.getLastClickTime() > 500L
                        || binding.ivAnswerWithCamera is Checkable
                    ) {
                        binding.ivAnswerWithCamera.setLastClickTime(currentTimeMillis)
                        // The listener is told to answer with the camera before the dialog starts
                        // closing.
                        mListener?.onAnswer(true)
                        dialog.dismiss()
                    }
                }
            }
            binding.ivAnswer.setOnClickListener {
                // 500毫秒内的重复点击不处理
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - binding.ivAnswer.getLastClickTime() > 500L
                    || binding.ivAnswer is Checkable
                ) {
                    binding.ivAnswer.setLastClickTime(currentTimeMillis)
                    mListener?.onAnswer(false)
                    dialog.dismiss()
                }
            }
            binding.ivRefuse.setOnClickListener {
                // 500毫秒内的重复点击不处理
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - binding.ivRefuse.getLastClickTime() > 500L
                    || binding.ivRefuse is Checkable
                ) {
                    binding.ivRefuse.setLastClickTime(currentTimeMillis)
                    dialog.dismiss()
                    // The denial goes through the dialog's own AcceptMeetingManager with the
                    // stored ids.
                    dialog.requestManager.requestDeny(liveId ?: "", myId ?: "")
                }
            }
            return dialog
        }

        /**
         * A fun interface, so callers can pass a lambda that receives whether to answer with the
         * camera.
         */
        fun interface OnClickListener {
            fun onAnswer(withCamera: Boolean)
        }
    }
}
