/*
 * Shows images full-screen in a pager reached through the ARouter path /chat/PhotoViewActivity,
 * fed either by a Bundle of image URLs or by a Bundle holding an InfoBean. initView builds the
 * PhotoPagerAdapter and its listeners, then prapareParms reads whichever Bundle is present.
 * initData either shows the URLs at once through showPhoto or asks PhotoPresenter for collection
 * state, comment count and the article. Scrolling reveals the download button and avatar bar and
 * restarts a five-second Timer that hides them again on the UI thread, and downloading waits for a
 * storage-permission grant before handing the current page's URL to the presenter.
 */
package com.eldero.android.chat.photo;

import com.alibaba.android.arouter.launcher.ARouter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.base.BaseActivity;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.bean.InfoBean;
import com.eldero.android.bean.PhotoEntity;
import com.eldero.android.chat.R;
import com.eldero.android.chat.conversation.bean.Conversation;
import com.eldero.android.chat.friendselect.FriendSelectActivity;
import com.eldero.android.complat.BarUtils;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.loader.ImageLoader;
import com.eldero.android.photobrowse.PhotoConstract;
import com.eldero.android.photobrowse.PhotoPagerAdapter;
import com.eldero.android.photobrowse.PhotoPresenter;
import com.eldero.android.photobrowse.databinding.PhotoBrowserActivityNewBinding;
import com.eldero.android.photobrowse.widget.PhotoViewAttacher;
import com.eldero.android.widget.dialog.JmBottomSheetDialog;
import com.luck.picture.lib.config.PictureSelectionConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import com.tbruyelle.rxpermissions2.RxPermissions;

@Route(path = "/chat/PhotoViewActivity")
public class PhotoViewActivity extends BaseActivity<PhotoPresenter, PhotoBrowserActivityNewBinding> implements PhotoConstract.View, View.OnClickListener {
    public static final String CUR_POSITION = "CUR_POSITION";
    public static final String PIC_IMGS = "PIC_IMGS";
    public static final String PIC_TITLE = "PIC_TITLE";
    public static final String PIC_TTEXT = "PIC_TTEXT";
    public static final String INFO_ENTITY = "INFO_ENTITY";
    public static final String CONVER_ENTITY = "CONVER_ENTITY";
    public static final String MAIN_PAGE = "MainPage";

    /**
     * Filled from the launching Intent's "picBundle" extra; when present it takes priority over
     * picInfoBundle in both prapareParms and initData.
     */
    @Autowired
    public Bundle picBundle;
    @Autowired
    public Bundle picInfoBundle;

    private PhotoPagerAdapter mAdapter;
    private InfoBean mInfoEntity;
    private ArrayList<String> picsUrl;
    private RxPermissions rxPermissions;
    /**
     * Compared with MAIN_PAGE in the long-press listener; when it matches, no download dialog is
     * offered.
     */
    private String from = "";  //查看那个模块的图片
    private String fromto = "";
    /**
     * Defaults to 1; in forwarding, 1 selects the fixed group-chat title and any other value uses
     * fromto instead.
     */
    private int chatType = 1;
    /**
     * Index of the image to open on; it seeds the "n/total" counter and the pager's first
     * setCurrentItem.
     */
    private int position = 0;  //点击那一张

    /**
     * Holds per-page titles and subtitles; stays empty unless showPhoto receives a PhotoEntity
     * with pictures, and onPageSelected skips titles while it is empty.
     */
    private List<PhotoEntity.PicsBean> picsList = new ArrayList<>();
    private Timer mDismissTimer;
    protected PhotoViewActivity.DismissTimerTask mDismissTimerTask;

    /**
     * Indexed by the pager's current item in setUserInfo and forwarding, so it is expected to line
     * up one-to-one with the image URLs.
     */
    private ArrayList<Conversation> converList;

    @Override
    public void showErrorView() {

    }

    @Override
    public void showEmptyView() {

    }

    /**
     * The local picsUrl shadows the field and is what the listener's counter reads. Each scroll
     * callback refreshes the sender info, shows the two bars and restarts the hide timer, so they
     * stay visible while the user keeps swiping.
     */
    @Override
    public void showPhoto(PhotoEntity data, ArrayList<String> picListData) {

        ArrayList<String> picsUrl = picListData;
        mAdapter.setPicList(picsUrl);
        binding.pictureViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                setUserInfo();
                binding.downloadRl.setVisibility(View.VISIBLE);
                binding.avatarLl.setVisibility(View.VISIBLE);

                startDismissTimer();
            }

            @Override
            public void onPageSelected(int position) {
                // Pages are zero-based, so selecting index 2 of 5 URLs shows "3/5".
                binding.pictureCount.setText(position + 1 + "/" + picsUrl.size());
                if (picsList != null && picsList.size() > 0) {
                    binding.pictureTitle.setText(picsList.get(position).getTitletext());
                    binding.pictureText.setText(picsList.get(position).getTitlesubtext());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // When called from initData with a URL bundle, data is null and this block is skipped,
        // leaving the titles prapareParms already set.
        if (data != null && data.getPics().size() > 0) {
            picsList = data.getPics();
            binding.pictureCount.setText(position + 1 + "/" + picsList.size());
            binding.pictureTitle.setText(picsList.get(position).getTitletext());
            binding.pictureText.setText(picsList.get(position).getTitlesubtext());
        }
    }

    @Override
    public void showCommentNum(String num) {

    }

    @Override
    public void toastMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showCollectBtn(boolean isCollect) {

    }

    @Override
    public void intentLogin() {
        ARouter.getInstance().build("/weex/WXLoginActivity")
                .withString("url", BaseConfig.LOGIN_WEEX_URL)
                .withString("title", "登录")
                .navigation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending hide task so it cannot run against views after the activity is gone.
        cancelDismissTimer();
    }

    @Override
    public void setPresenter() {
        presenter = new PhotoPresenter();
    }

    @Override
    public void initView() {
        BarUtils.setStatusBarColor(this, Color.BLACK, false);
        rxPermissions = new RxPermissions(this);
        binding.topToolbar.setOnLeftClickListener(v -> onBackPressed());
        // Lets a caption longer than its TextView scroll inside it.
        binding.pictureText.setMovementMethod(ScrollingMovementMethod.getInstance());
        mAdapter = new PhotoPagerAdapter(this);
        binding.pictureViewPager.setAdapter(mAdapter);
        binding.downloadRl.setOnClickListener(this);

        // A tap on the photo or outside it both close the viewer through onBackPressed, so they
        // share its exit animation.
        mAdapter.setOnTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                onBackPressed();
            }

            @Override
            public void onOutsidePhotoTap() {
                onBackPressed();
            }
        });


        mAdapter.setOnLongListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(!MAIN_PAGE.equals(from)) {
                    showDialog();
                }


                // Returning false leaves the long click unconsumed.
                return false;
            }
        });

        mAdapter.setOnLongClickListener(data -> {
        });

        // Runs last so the adapter exists before picsUrl, position and mInfoEntity are read;
        // initData relies on those values being set here.
        prapareParms();
    }

    @Override
    public void initData() {
        // With a URL bundle the images show at once; with an info bundle the presenter requests
        // run instead, and presumably showPhoto is called back later with their result.
        if (picBundle != null) {
            showPhoto(null,picsUrl);
            binding.pictureViewPager.setCurrentItem(position);
        } else if (picInfoBundle != null) {
            presenter.queryIsCollection(mInfoEntity.getInfoId());
            // 刷新评论总数
            presenter.requestNum(mInfoEntity.getInfoId(), mInfoEntity.getResourceId(), 1);
            presenter.requestArticle(mInfoEntity.getResourceId(), mInfoEntity.getInfoId());
        }
    }

    @Override
    public void onClick(View v) {
        // Matches against the photobrowse module's R id because the layout binding comes from that
        // module.
        if (v.getId() == com.eldero.android.photobrowse.R.id.download_rl) {
            downImg();
        }
    }

    /**
     * Reads the URL list, "from", the start position, the title and caption, "chatType", "fromto"
     * and the conversation list from picBundle. For example, CUR_POSITION 0 with four URLs sets
     * the counter to "1/4". Without picBundle only the InfoBean is read.
     */
    @SuppressLint({"SetTextI18n", "CheckResult"})
    private void prapareParms() {
        if (picBundle != null) {
            picsUrl = picBundle.getStringArrayList(PIC_IMGS);

            from = picBundle.getString("from", "");
            position = picBundle.getInt(CUR_POSITION, 0);

            String picTitle = picBundle.getString(PIC_TITLE);
            String picTitext = picBundle.getString(PIC_TTEXT);

            chatType = picBundle.getInt("chatType", 1);
            fromto = picBundle.getString("fromto", "");
            converList = new ArrayList<Conversation>();
            // Replaces the list made on the line above; if the bundle lacks CONVER_ENTITY this is
            // null, which setUserInfo checks for.
            converList = picBundle.getParcelableArrayList(CONVER_ENTITY);

            binding.pictureCount.setText(position + 1 + "/" + picsUrl.size());
            binding.pictureTitle.setText(picTitle);
            binding.pictureText.setText(picTitext);

        } else {
            if (picInfoBundle != null) {
                mInfoEntity = picInfoBundle.getParcelable(INFO_ENTITY);
            }
        }
    }

    private void downImg() {
        // The granted flag reaches onDownloadPermissionResult, which either downloads the current
        // page or shows a refusal toast.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).compose(bindToLifecycle()).subscribe(this::onDownloadPermissionResult);
    }


    private void showDialog(){
        // Skips the dialog when the activity is already closing, so none is shown over a window
        // being torn down.
        if (isFinishing()) return;
        new JmBottomSheetDialog.Builder(this)
                .addItems(new String[]{"下载图片"})
                .setItemClickListener(this::onItemClick)
                .create()
                .show();
    }

    /**
     * Forwards the message at the current pager index; its id is wrapped as a one-element JSON
     * array, so id abc becomes ["abc"], and 1001 is the request code passed on.
     */
    private void forwarding(){
        String msgid = converList.get(binding.pictureViewPager.getCurrentItem()).getId();
        FriendSelectActivity.intentActivity(this, "forward",
                chatType == 1 ? "群聊的聊天记录" : fromto, "[\"" + msgid + "\"]", "[合并转发]共1条消息", chatType,
                1, converList.get(binding.pictureViewPager.getCurrentItem()),1001);
    }

    /**
     * Returns early when there is no conversation list; otherwise it uses the entry at the current
     * page.
     */
    private void setUserInfo(){
        if (converList == null) {
            return;
        }
        String toicon = converList.get(binding.pictureViewPager.getCurrentItem()).getToicon();
        // Messages whose speaker is "customer" show the locally stored "ownerIcon" instead of the
        // message's own icon, with an empty default if none was saved.
        if("customer".equals(converList.get(binding.pictureViewPager.getCurrentItem()).getSpeaker())){
            toicon = SPUtils.init().getString("ownerIcon","");
        }

        new ImageLoader.Builder()
                .load(toicon)
                .roundedCorners(2)
                .error(R.drawable.ic_default_avatar)
                .into(binding.avatarIv)
                .show();
        // Stays blank when the message has no extras.
        String userName ="";

        if(converList.get(binding.pictureViewPager.getCurrentItem()).getExtras() != null){
            userName = converList.get(binding.pictureViewPager.getCurrentItem()).getExtras().getSendName();
        }
        binding.nameTv.setText(userName);
    }

    /**
     * 5秒后隐藏下载按钮和头像栏
     */
    public void startDismissTimer() {
        // Cancels first so only one hide task is ever pending; a cancelled java.util.Timer rejects
        // new tasks, so a fresh Timer is built each time.
        cancelDismissTimer();
        mDismissTimer = new Timer();
        mDismissTimerTask = new PhotoViewActivity.DismissTimerTask();
        // Fires once after 5000 ms, not repeatedly.
        mDismissTimer.schedule(mDismissTimerTask, 5000);
    }

    /**
     * Runs on the UI thread via DismissTimerTask; it also cancels the Timer so its background
     * thread ends.
     */
    public void dismiss(){
        binding.downloadRl.setVisibility(View.GONE);
        binding.avatarLl.setVisibility(View.GONE);
        cancelDismissTimer();
    }

    public class DismissTimerTask extends TimerTask {
        @Override
        public void run() {
            // run executes on the Timer's own thread, and views may only be touched on the UI
            // thread, hence runOnUiThread.
            runOnUiThread(PhotoViewActivity.this::dismiss);
        }
    }

    public void cancelDismissTimer(){
        // Both fields are null until the first scroll starts a timer, so each is checked before
        // cancelling.
        if (mDismissTimer != null) {
            mDismissTimer.cancel();
        }
        if(mDismissTimerTask != null){
            mDismissTimerTask.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Uses the exit animation from PictureSelectionConfig's static windowAnimationStyle for
        // the closing transition.
        overridePendingTransition(R.anim.picture_anim_fade_in, PictureSelectionConfig.windowAnimationStyle.activityPreviewExitAnimation);
        finish();
    }

    @Override
    public PhotoBrowserActivityNewBinding getBinding(LayoutInflater inflater) {
        return PhotoBrowserActivityNewBinding.inflate(inflater);
    }

    /**
     * Static entry point that forwards to the instance's onBackPressed; the same pattern is used
     * by the other static overloads below.
     */
    public static void onBackClicked(PhotoViewActivity target, View v) {
        target.onBackPressed();
    }

    private void onDownloadPermissionResult(Boolean granted) {
        if (granted) {
            // Takes the URL from the adapter's list at the current pager index; an empty or null
            // list downloads nothing.
            ArrayList<String> picUrls = mAdapter.getPicList();
            if (picUrls != null && picUrls.size() > 0) {
                presenter.downPic(picUrls.get(binding.pictureViewPager.getCurrentItem()));
            }
        } else {
            ToastUtils.showShort("您已拒绝授权，将无法正常使用此功能！");
        }
    }

    public static void onDownloadPermissionResult(PhotoViewActivity target, Boolean granted) {
        target.onDownloadPermissionResult(granted);
    }

    /**
     * Value is the tapped item's index: 0 downloads and 1 forwards; other values do nothing.
     */
    private void onItemClick(String itemText, int value) {
        switch (value) {
            case 0:
                downImg();
                break;
            case 1:
                forwarding();
                break;
        }
    }

    public static void onItemClick(PhotoViewActivity target, String itemText, int value) {
        target.onItemClick(itemText, value);
    }
}
