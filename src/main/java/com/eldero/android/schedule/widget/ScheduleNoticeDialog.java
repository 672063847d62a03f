/*
 * A full-width dialog pinned to the top of the screen that slides down and fades in when shown,
 * and slides up and fades out before it really closes. Every setContentView override records the
 * view in mContentView, and that view is what both animations move. The Builder wires the content
 * area to open a schedule detail page through ARouter, and wires three buttons to send a status
 * for the schedule's task id and then dismiss. The Builder setters must run before any click,
 * because the handlers read scheduleBean and userId only when clicked.
 */
package com.eldero.android.schedule.widget;

import com.alibaba.android.arouter.launcher.ARouter;


import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;


import com.eldero.android.schedule.R;
import com.eldero.android.schedule.bean.ScheduleBean;
import com.eldero.android.schedule.config.ScheduleConfig;
import com.eldero.android.schedule.databinding.ScheduleNoticeDialogBinding;
import com.eldero.android.schedule.presenter.ResponseRequest;

public class ScheduleNoticeDialog extends Dialog {

  /**
   * Milliseconds, used for both the enter and the exit animation.
   */
  private static final int mAnimationDuration = 200;
  private         View mContentView;
  /**
   * True from the start to the end of the exit animation, so repeated dismiss calls during it
   * return early. The enter animation never sets it.
   */
  private         boolean mIsAnimating = false;
  private ScheduleNoticeDialog(Context context) {
    this(context, R.style.ScheduleNoticeDialog);
  }

  private ScheduleNoticeDialog(Context context, int themeResId) {
    super(context, themeResId);
  }

  /**
   * Delegates to the private constructors, which apply the R.style.ScheduleNoticeDialog theme.
   */
  public ScheduleNoticeDialog(Context context, Object o) {
    this(context);
  }

  @Override
  public void show() {
    // The window is shown before the enter animation is started on its content.
    super.show();
    animateUp();
  }

  @Override
  public void dismiss() {
    if (mIsAnimating)
      return;

    // The real dismiss happens only when the exit animation ends, so a content view must be set
    // before dismiss can close the dialog.
    animateDown();
  }

  private void animateDown() {
    if (mContentView == null)
      return;

    // The Y offset goes from 0 to -1 of the view's own height, so a 300px-tall view ends 300px
    // above its place.
    TranslateAnimation slide =
        new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
            Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1.0f);

    AlphaAnimation alpha = new AlphaAnimation(1.0f, 0f);

    AnimationSet animSet = new AnimationSet(true);
    animSet.addAnimation(slide);
    animSet.addAnimation(alpha);
    animSet.setInterpolator(new DecelerateInterpolator());
    animSet.setDuration(mAnimationDuration);
    // Keeps the view in its final hidden, off-screen state until the window is removed, so it does
    // not jump back first.
    animSet.setFillAfter(true);

    animSet.setAnimationListener(new Animation.AnimationListener() {

      @Override
      public void onAnimationStart(Animation animation) {
        setAnimating(ScheduleNoticeDialog.this, true);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {}

      @Override
      public void onAnimationEnd(Animation animation) {
        setAnimating(ScheduleNoticeDialog.this, false);
        // Posting defers the real dismiss until after onAnimationEnd has returned, so the window
        // is not torn down inside the animation callback.
        getContentView(
            ScheduleNoticeDialog.this)
            .post(
                () -> {
                  try {
                    // Calls Dialog.dismiss directly, bypassing the override that would start
                    // another exit animation. Any exception it throws is printed, not propagated.
                    ScheduleNoticeDialog.super.dismiss();
                  } catch (Exception e) {
                    e.printStackTrace();
                  }
                });
      }
    });

    mContentView.startAnimation(animSet);
  }

  private void animateUp() {
    if (mContentView == null)
      return;

    // The mirror of the exit animation: the view starts one height above its place and ends at
    // offset 0.
    TranslateAnimation slide =
        new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
            Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0);

    AlphaAnimation alpha = new AlphaAnimation(0.0f, 1f);

    AnimationSet set = new AnimationSet(true);
    set.addAnimation(slide);
    set.addAnimation(alpha);
    set.setInterpolator(new DecelerateInterpolator());
    set.setDuration(mAnimationDuration);
    set.setFillAfter(true);
    mContentView.startAnimation(set);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    final Window window = getWindow();
    if (null != window) {
      // Lets touches outside the dialog's window pass to the windows behind it.
      window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
      WindowManager.LayoutParams params = window.getAttributes();
      params.width = WindowManager.LayoutParams.MATCH_PARENT;
      // Together with MATCH_PARENT width, this makes the dialog a full-width banner anchored at
      // the top.
      params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
      window.setAttributes(params);
    }

    setCanceledOnTouchOutside(true);
  }

  public static View getContentView(ScheduleNoticeDialog dialog) {
    return dialog.mContentView;
  }

  public static void setAnimating(ScheduleNoticeDialog dialog, boolean isAnimating) {
    dialog.mIsAnimating = isAnimating;
  }

  @Override
  public void setContentView(int layoutResID) {
    // Inflating with a null parent keeps a reference to the root for animation.
    super.setContentView(mContentView =
        getLayoutInflater().inflate(layoutResID, null));
  }

  public static class Builder {

    private final Context mContext;
    private ScheduleBean scheduleBean;
    private String inviterName;
    private String userId;

    public Builder(Context context) {
      mContext = context;
    }


    public ScheduleNoticeDialog create() {
      // One ResponseRequest is shared by all three response buttons of this dialog.
      ResponseRequest responseRequest = new ResponseRequest();
      ScheduleNoticeDialog dialog = new ScheduleNoticeDialog(mContext);
      ScheduleNoticeDialogBinding dialogViewBinding = ScheduleNoticeDialogBinding.inflate(dialog.getLayoutInflater());
      // Goes through the setContentView(View) override, which records the root as the animated
      // view.
      dialog.setContentView(dialogViewBinding.getRoot());
      // Opening the details leaves the dialog open; only the three response buttons dismiss it.
      dialogViewBinding.clContent.setOnClickListener(view -> openScheduleDetail(view));
      dialogViewBinding.tvAccept.setOnClickListener(view -> respondStatus3(responseRequest,dialog,view));
      dialogViewBinding.tvReject.setOnClickListener(view -> respondStatus2(responseRequest,dialog,view));
      dialogViewBinding.tvTbd.setOnClickListener(view -> respondStatus1(responseRequest,dialog,view));
      return dialog;
    }
    private void openScheduleDetail(View view) {
      // For example, task 42 yields SCHEDULE_URL +
      // "#/pages/viewSchedule/index?scheduleId=42&time=" followed by the bean's current date.
      String navUrl = ScheduleConfig.SCHEDULE_URL + "#/pages/viewSchedule/index?scheduleId=" + scheduleBean.getTaskId() + "&time=" + scheduleBean.getCurrentDate();
      ARouter.getInstance().build("/chat/InternalMatterActivity").withString("url",navUrl).navigation();
    }

    public void respondStatus3(ResponseRequest responseRequest,ScheduleNoticeDialog dialog, View view) {
      // Bound to tvAccept. It sends "3" and dismisses at once, without waiting for the request to
      // finish.
      responseRequest.responseScheduleRequest(scheduleBean.getTaskId(),"3",userId);
      dialog.dismiss();
    }

    public void respondStatus2(ResponseRequest responseRequest,ScheduleNoticeDialog dialog, View view) {
      // Bound to tvReject. It sends "2", then starts the exit animation.
      responseRequest.responseScheduleRequest(scheduleBean.getTaskId(),"2",userId);
      dialog.dismiss();
    }

    public void respondStatus1(ResponseRequest responseRequest,ScheduleNoticeDialog dialog, View view) {
      // Bound to tvTbd. It sends "1", then starts the exit animation.
      responseRequest.responseScheduleRequest(scheduleBean.getTaskId(),"1",userId);
      dialog.dismiss();
    }

    /**
     * Each setter returns the Builder so calls can be chained before create.
     */
    public Builder setScheduleBean(ScheduleBean scheduleBean) {
      this.scheduleBean = scheduleBean;
      return this;
    }

    public Builder setInviterName(String inviterName) {
      this.inviterName = inviterName;
      return this;
    }

    public Builder setUserId(String userId) {
      this.userId = userId;
      return this;
    }
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    // The view is recorded before the superclass installs it, so later show and dismiss calls
    // animate this view.
    mContentView = view;
    super.setContentView(view, params);
  }

  @Override
  public void setContentView(View view) {
    mContentView = view;
    super.setContentView(view);
  }
}
