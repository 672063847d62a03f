/*
 * Plays one routed video with the JZVD player and shows the uploader's avatar and name over it.
 * The download button and the long-press sheet on the poster or surface both lead to downVideo.
 * That method asks for storage permission and then hands the URL to PhotoPresenter. Five seconds
 * after initData, a timer hides the download button and the avatar row. Of the photo view
 * contract, only intentLogin and toastMessage do anything here.
 */
package com.eldero.android.photobrowse;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.base.BaseActivity;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.bean.PhotoEntity;
import com.eldero.android.complat.BarUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.loader.ImageLoader;
import com.eldero.android.photobrowse.databinding.VoidBrowserActivityBinding;
import com.eldero.android.widget.dialog.JmBottomSheetDialog;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import com.tbruyelle.rxpermissions2.RxPermissions;

import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/photobrowse/VideoBrowseActivity")
public class VideoBrowseActivity extends BaseActivity<PhotoPresenter,VoidBrowserActivityBinding> implements PhotoConstract.View, View.OnClickListener{
  /**
   * These three fields are filled from intent extras by the generated ARouter injector, which
   * keeps any existing value when an extra is absent.
   */
  @Autowired
  public String videoUrl;
  @Autowired
  public String name;
  @Autowired
  public String icon;
  private RxPermissions rxPermissions;
  /**
   * Kept so onDestroy can cancel the pending hide task.
   */
  private Timer timer;

  @Override
  public VoidBrowserActivityBinding getBinding(LayoutInflater inflater) {
    return VoidBrowserActivityBinding.inflate(inflater);
  }

  @Override
  public void setPresenter() {
    presenter = new PhotoPresenter();
  }

  @Override
  public void initData() {
    // Starts the five-second hide timer as soon as data setup runs.
    hideDown();
  }

  @Override
  public void initView() {
    BarUtils.setStatusBarColor(this,Color.BLACK,false);
    rxPermissions = new RxPermissions(this);
    binding.topToolbar.setOnLeftClickListener(v -> finish());

    binding.downloadRl.setOnClickListener(this);


    new ImageLoader.Builder().load(icon)
                        .roundedCorners(2)
                        .error(R.drawable.ic_default_avatar)
                        .into(binding.avatarIv).show();

    binding.nameTv.setText(name);
    binding.pictureText.setMovementMethod(ScrollingMovementMethod.getInstance());

    // The title is passed as an empty string, so the player shows no title of its own; name
    // appears in nameTv instead.
    binding.jzvdStd.setUp(
        videoUrl
        , "");
    binding.jzvdStd.startVideo();
    binding.jzvdStd.posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    // When no thumbnail can be made the poster keeps whatever the player shows by default.
    Bitmap bm = VideoUtil.createVideoThumbnail(videoUrl);
    if (bm != null) {
      binding.jzvdStd.posterImageView.setImageBitmap(bm);
    }
    // Both long-press handlers return false, so the event is not consumed and the player still
    // sees it.
    binding.jzvdStd.posterImageView.setOnLongClickListener(v -> onFirstLongClick(v));
    binding.jzvdStd.findViewById(R.id.surface_container).setOnLongClickListener(v -> onSecondLongClick(v));
  }

  private boolean onFirstLongClick(View v) {
    showDialog();
    return false;
  }

  private boolean onSecondLongClick(View v) {
    showDialog();
    return false;
  }

  private void showDialog() {
    // Skips the sheet while the activity is finishing, so no dialog is attached to a closing
    // window.
    if (!this.isFinishing()) {
      new JmBottomSheetDialog.Builder(this)
          .addItems(new String[]{"下载视频"})
          .setItemClickListener((item, position) -> onDialogItemSelected(item, position))
          .create()
          .show();
    }
  }

  public void onDialogItemSelected(String item,int position) {
    // The sheet has a single item, so only index 0 triggers a download.
    if(position == 0){//下载视频
      downVideo();
    }
  }

  @SuppressLint("CheckResult")
  private void downVideo() {
    // The permission result is bound to the activity lifecycle through bindToLifecycle, and the
    // presenter is called only when access is granted.
    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .compose(bindToLifecycle())
        .subscribe(granted -> {
          if (granted) {
            presenter.downVideo(videoUrl);
          } else {
            ToastUtils.showShort("您已拒绝授权，将无法正常使用此功能！");
          }
        });
  }


  @Override
  @SuppressLint("SetTextI18n")
  public void showPhoto(PhotoEntity photoEntity, ArrayList<String> images) {


  }

  @Override
  public void showEmptyView() {

  }

  @Override
  public void showErrorView() {

  }

  @Override
  public void showCommentNum(String commentNum) {

  }

  @Override
  public void intentLogin() {
    ARouter.getInstance().build("/weex/WXLoginActivity")
        .withString("url", BaseConfig.LOGIN_WEEX_URL)
        .withString("title", "登录")
        .navigation();
  }

  @Override
  public void showCollectBtn(boolean isCollect) {
  }

  @Override
  public void toastMessage(String msg) {
    ToastUtils.showShort(msg);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    Jzvd.releaseAllVideos();
    // Cancelling stops a pending hide task from touching the binding after the activity is gone.
    if (timer != null) {
      timer.cancel();
    }
  }

  @Override
  @SuppressLint("CheckResult")
  public void onClick(View view) {
    if (view.getId() == R.id.download_rl) {
      downVideo();
    }
  }

  private void hideDown(){
    timer = new Timer();
    final TimerTask timerTask = new TimerTask() {
      @Override
      public void run() {
        // TimerTask runs on the timer's own thread, so the visibility changes are posted to the UI
        // thread.
        runOnUiThread(() -> {
            binding.downloadRl.setVisibility(View.GONE);
            binding.avatarLl.setVisibility(View.GONE);
        });
      }
    };
    //五秒后隐藏下载
    timer.schedule(timerTask, 5000);
  }

  @Override
  public void onStop() {
    super.onStop();
    // Pauses playback when the activity leaves the foreground.
    Jzvd.goOnPlayOnPause();
  }

}
