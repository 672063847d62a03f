/*
 * Shows the signed-in user's profile screen and routes its taps either to MinePresenter or to
 * other screens. initView builds the loading dialog, wires the row click handlers and subscribes
 * to organization-change events. initData then asks the presenter for the cache size and the
 * profile, whose answers come back through the MineContract.View callbacks. An avatar change runs
 * from choosePhoto through onActivityResult to uploadUserAvatar, and the loading dialog stays up
 * until toastMessage or intentLogin dismisses it. Logout asks for confirmation, leaves any
 * meeting, then hands off to the presenter.
 */
package com.eldero.android.chat.mine;

import com.eldero.android.chat.widget.supertv.SuperTextView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.appupdate.VersionUpdate;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.base.BaseFragment;
import com.eldero.android.chat.R;
import com.eldero.android.chat.blacklist.BlackListActivity;
import com.eldero.android.chat.config.ChatConfig;
import com.eldero.android.chat.databinding.FragmentMineBinding;
import com.eldero.android.chat.login.LoginActivity;
import com.eldero.android.chat.mainpage.bean.UserPage;
import com.eldero.android.chat.myfriend.bean.Organization;
import com.eldero.android.chat.myiidcard.MyiidCardActivity;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.utils.DesensitizeUtils;
import com.eldero.android.chat.utils.TakePhotoUtils;
import com.eldero.android.complat.RxBus;
import com.eldero.android.complat.RxEventMsg;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.StringUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.complat.gm2.SmCryptoUtil;
import com.eldero.android.jmeeting.manager.MeetingManager;
import com.eldero.android.loader.ImageLoader;
import com.eldero.android.widget.dialog.JmDialog;
import com.eldero.android.widget.dialog.JmTipDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The type arguments tie the presenter and binding fields inherited from BaseFragment to
 * MinePresenter and FragmentMineBinding.
 */
public class MineFragment extends BaseFragment<MinePresenter, FragmentMineBinding>
        implements MineContract.View {

    /**
     * Created in initView; onActivityResult shows it without a null check, so initView must have
     * run before a picker result arrives.
     */
    private JmTipDialog mTipDialog;

    @Override
    public FragmentMineBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the fragment machinery rather than the inflater adds the root
        // view to container.
        return FragmentMineBinding.inflate(inflater, container, false);
    }

    /**
     * CheckResult is suppressed because the RxBus subscription's Disposable is dropped;
     * bindToLifecycle ends that subscription with the fragment's lifecycle instead.
     */
    @SuppressLint("CheckResult")
    @Override
    public void initView(View v) {
        //初始化加载框
        mTipDialog = new JmTipDialog.Builder(getContext())
                .setIconType(1)
                .setTipWord("加载中")
                .create();

        //上传头像
        binding.personalInfo.stvUserAvatar.setOnSuperTextViewClickListener(this::uploadAvatarClick);

        //二维码名片
        binding.personalInfo.stvQrCard.setOnClickListener(this::qrCardClick);

        //黑名单
        binding.personalInfo.stvBlacklist.setOnClickListener(v1 -> BlackListActivity.intentActivity(getActivity()));

        //检查更新
        binding.personalInfo.stvCheckVersion.setRightString(getVersionName());
        binding.personalInfo.stvCheckVersion.setOnClickListener(view -> {
            // Each tap builds a fresh VersionUpdate and hands it the hosting activity's fragment
            // manager under the tag "about".
            VersionUpdate appUpdate = new VersionUpdate();
            appUpdate.request(requireActivity().getSupportFragmentManager(), "about");
        });

        //消息设置
        binding.personalInfo.stvMsgSet.setOnSuperTextViewClickListener(v1 -> {
            ARouter.getInstance().build("/chat/MsgSetActivity").navigation();
        });

        //服务协议
        binding.personalInfo.stvServiceAgreement.setOnSuperTextViewClickListener(v1 -> {
            // Service agreement and privacy policy share one route; only the url and title extras
            // differ.
            ARouter.getInstance().build("/chat/InternalMatterActivity")
                    .withString("url", ChatConfig.SERVICE_AGREEMENT)
                    .withString("title", "服务协议")
                    .navigation();
        });

        //隐私政策
        binding.personalInfo.stvPrivacyPolicy.setOnSuperTextViewClickListener(v1 -> {
            ARouter.getInstance().build("/chat/InternalMatterActivity")
                    .withString("url", ChatConfig.PRIVACY_POLICY)
                    .withString("title", "隐私政策")
                    .navigation();
        });

        //设置
        binding.personalInfo.stvSet.setOnSuperTextViewClickListener(MineFragment::openAdvancedSettings);

        //退出登录
        binding.jrbtnLogout.setOnClickListener(v1 -> onLogout());


        //清除缓存
        binding.personalInfo.stvCache.setOnSuperTextViewClickListener(this::onSuperTextViewClick);

        //切换单位后更新单位名称
        RxBus.getInstace().toObservable("OrganizationPopWindowContent")
                .compose(bindToLifecycle())
                .subscribe(this::handleRxEvents);
    }

    /**
     * Produces text such as "Version 2.1.0(35)" from versionName and versionCode. Any exception,
     * for example requireActivity throwing while the fragment is detached, returns an empty
     * string, so the row shows nothing.
     */
    private String getVersionName() {
        try {
            PackageManager packageManager = requireActivity().getPackageManager();
            String packageName = requireActivity().getPackageName();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            return "Version " + packageInfo.versionName + "(" + packageInfo.versionCode + ")";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void setPresenter() {
        // Every presenter call in this class uses the instance assigned here.
        presenter = new MinePresenter();
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        //获取缓存大小
        presenter.computeCacheSize();
        //个人信息
        presenter.getMainPage(0);
    }

    /**
     * Left empty: this screen shows no placeholder for empty data.
     */
    @Override
    public void showEmptyView() {
    }

    /**
     * Left empty: errors are reported through toastMessage instead of a separate error view.
     */
    @Override
    public void showErrorView() {
    }

    @Override
    public void showCacheSize(String cacheSize) {
        binding.personalInfo.stvCache.setRightString(cacheSize);
    }

    @Override
    public void showUserCenter(UserPage bean) {
        //用户名称
        String username = bean.getName();
        // A null or empty name is normalised to "" before it reaches the row.
        username = StringUtils.isEmpty(username) ? "" : username;
        binding.personalInfo.stvUserAvatar.setLeftTopString(username);

        //单位名称
        binding.personalInfo.stvUserAvatar.setLeftBottomString(SPUtils.init().getString("organization_name", ""));

        //手机号
        String mobile = bean.getMobile();
        // The mobile number arrives SM2-encrypted. It is decrypted with the app's SM2 private key
        // and then masked by DesensitizeUtils, while an empty value skips both steps.
        mobile = StringUtils.isEmpty(mobile) ? ""
                : DesensitizeUtils.mobileDesensitize(SmCryptoUtil.sm2Decode(mobile, BaseConfig.SM2_PRIVATE_KEY));
        binding.personalInfo.stvPhone.setRightString(mobile);

        //邮箱
        String email = bean.getEmail();
        // The email is decrypted the same way but shown unmasked.
        email = StringUtils.isEmpty(email) ? "" : SmCryptoUtil.sm2Decode(email, BaseConfig.SM2_PRIVATE_KEY);
        binding.personalInfo.stvEmail.setRightString(email);

        //头像
        if (!StringUtils.isEmpty(bean.getIcon())) {
            // Only a non-empty icon is stored under "ownerIcon" and loaded; an empty one leaves
            // the image view as it was.
            SPUtils.init().putString("ownerIcon",bean.getIcon());
            showUserAvatar(bean.getIcon());
        }
    }

    @Override
    public void showUserAvatar(String icon) {
        // Loads the icon into the row's left image with a corner rounding of 12 and falls back to
        // ic_default_avatar if loading fails.
        new ImageLoader.Builder().load(icon)
                .roundedCorners(12)
                .error(R.drawable.ic_default_avatar)
                .into(binding.personalInfo.stvUserAvatar.getLeftIconIV())
                .show();
    }

    @Override
    public void showQRCallingCard(UserInfoBean bean, String orgName) {
        // Opens the card screen with the user's uuid and login name plus the organization name
        // supplied by the presenter.
        MyiidCardActivity.intentActivity(getActivity(), bean.getUuid(), bean.getLoginname(), orgName, 2);
    }

    /**
     * Nothing happens until the user confirms; the cancel button gets a null listener.
     */
    private void onLogout() {
        new JmDialog.Builder(getContext())
                .setMessage("是否退出登录")
                .setNegativeButton("取消", null)
                .setPositiveButton("退出登录", this::onLogoutConfirmed)
                .create()
                .show();
    }

    @Override
    public void intentLogin() {
        // Dismisses the loading dialog before the activity finishes so the dialog does not outlive
        // its window. Finishing afterwards means Back cannot return to the signed-out screen.
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        LoginActivity.intentActivity(getActivity(), false);
        requireActivity().finish();
    }

    @Override
    public void toastMessage(String message) {
        // Any message from the presenter ends the loading state, whether it reports success or
        // failure.
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        ToastUtils.showShort(message);
    }

    @Override
    public void choosePhoto() {
        TakePhotoUtils.choosePhoto(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 909 is treated as a picker result. Request 3 only reopens the picker, whatever
        // its resultCode.
        if (requestCode == 909) {
            if (resultCode == Activity.RESULT_OK) {
                // With no result intent there is nothing to read, so no upload starts.
                if (data == null) return;
                List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                // Only the first selected item is used; an empty list does nothing.
                if (localMediaList.size() > 0) {
                    LocalMedia media = localMediaList.get(0);
                    String newPath;
                    if (media.isCut() && !media.isCompressed()) {
                        //裁剪过
                        newPath = media.getCutPath();
                    } else if (!media.isCut() && !media.isCompressed()) {
                        //未裁剪也未压缩,使用原图
                        newPath = media.getPath();
                    } else {
                        //压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                        newPath = media.getCompressPath();
                    }
                    // Shown before the upload starts; it stays up until toastMessage or
                    // intentLogin dismisses it.
                    mTipDialog.show();
                    presenter.uploadUserAvatar(new File(newPath));
                }
            }
        }else if(requestCode==3){
            choosePhoto();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Recomputes the cache size each time a hidden fragment is shown again, for example after
        // switching tabs away and back, because becoming visible again does not rerun initData.
        if (!hidden) {
            presenter.computeCacheSize();
        }
    }

    private void uploadAvatarClick(SuperTextView view) {
        presenter.onUploadUserAvatar();
    }

    /**
     * Static forwarder that takes the fragment as its first argument and calls the private
     * instance handler; the forwarders below follow the same pattern.
     */
    public static void uploadAvatarClick(MineFragment target, SuperTextView view) {
        target.uploadAvatarClick(view);
    }

    private void qrCardClick(View view) {
        presenter.getQRCallingCard();
    }

    public static void qrCardClick(MineFragment target, View view) {
        target.qrCardClick(view);
    }

    private void onSuperTextViewClick(SuperTextView view) {
        presenter.clearCache();
    }

    public static void onSuperTextViewClick(MineFragment target, SuperTextView view) {
        target.onSuperTextViewClick(view);
    }

    /**
     * Static and taking only the view, so MineFragment::openAdvancedSettings fits the click
     * listener without needing a fragment instance.
     */
    public static void openAdvancedSettings(SuperTextView view) {
        ARouter.getInstance().build("/chat/AdvancedSetActivity").navigation();
    }

    private void handleRxEvents(RxEventMsg event) {
        // Casts the event content to Organization. Every "OrganizationPopWindowContent" event must
        // carry one, because any other type throws ClassCastException here.
        Organization organization = (Organization) event.getContent();
        binding.personalInfo.stvUserAvatar.setLeftBottomString(organization.getMechanismName());
    }

    public static void handleRxEvents(MineFragment target, RxEventMsg event) {
        target.handleRxEvents(event);
    }

    /**
     * The dialog callback arguments are not read. Any meeting in progress is left before the
     * presenter starts logout.
     */
    private void onLogoutConfirmed(int dialog, String which, String action) {
        MeetingManager.Companion.getInstance().exitMeetingExternal();
        presenter.logout(getContext());
    }

    public static void onLogoutConfirmed(MineFragment target, int dialog, String which, String action) {
        target.onLogoutConfirmed(dialog, which, action);
    }
}
