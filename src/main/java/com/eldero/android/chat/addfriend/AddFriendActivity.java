/*
 * Shows the add-friend entries and routes each tap to search, QR scanning or phone contacts, plus
 * a row that opens the user's own QR card. Scanning first asks for the camera permission through
 * RxPermissions. A grant starts the HMS scanner with request code 100. A plain denial offers a
 * retry dialog, and a permanent denial offers the app's system settings page with request code 3.
 * Both request codes come back through onActivityResult, where code 3 asks for the permission
 * again and code 100 parses the scanned text.
 */
package com.eldero.android.chat.addfriend;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.dispatch2.CallbackRouter;
import app.dispatch2.MultiListener;
import app.dispatch2.TaggedConsumer;
import app.worklog.ViewClickListener;

import androidx.appcompat.app.AlertDialog;
import cn.jzvd.RetryCameraPermissionClickListener;

import com.eldero.android.base.BaseActivity;
import com.eldero.android.base.BaseRecyclerViewAdapter;
import com.eldero.android.chat.R;
import com.eldero.android.chat.contactfriend.ContactFriendActivity;
import com.eldero.android.chat.databinding.ActivityAddFriendBinding;
import com.eldero.android.chat.groupapply.GroupApplyActivity;
import com.eldero.android.chat.mainpage.MainPageActivity;
import com.eldero.android.chat.myiidcard.MyiidCardActivity;
import com.eldero.android.chat.search.SearchActivity;
import com.eldero.android.chat.user.UserInfoBean;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;

import io.reactivex.disposables.Disposable;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tbruyelle.rxpermissions2.Permission;

import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * 添加好友
 */

public class AddFriendActivity extends BaseActivity<AddFriendPresenter, ActivityAddFriendBinding> implements AddFriendContract.View {

    private Disposable disposable;

    // 供各回调监听类调用的入口
    public static void dispatchRetryQRCode(AddFriendActivity activity, DialogInterface dialog, int which) {
        activity.retryQRCode(dialog, which);
    }

    public static void dispatchOpenAppSettings(AddFriendActivity activity, DialogInterface dialog, int which) {
        activity.openAppSettings(dialog, which);
    }

    public static void onMyQrCodeClick(AddFriendActivity activity, View view) {
        activity.onMyQrCodeClick(view);
    }

    public static void onFriendItemClick(AddFriendActivity activity, AddFriend item, int postion) {
        activity.onAddFriendItemClick(item, postion);
    }

    /**
     * Needs no activity because it only closes the dialog; DismissDialogListener calls it for kind
     * 0.
     */
    public static void dispatchCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void onCameraPermission(AddFriendActivity activity, Permission result) {
        activity.onCameraPermission(result);
    }

    public static void intentActivity(Activity activity) {
        Intent intent = new Intent(activity, AddFriendActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public ActivityAddFriendBinding getBinding(LayoutInflater inflater) {
        return ActivityAddFriendBinding.inflate(inflater);
    }

    @Override
    public void setPresenter() {
        presenter = new AddFriendPresenter();
    }

    @Override
    public void initData() {

    }

    /**
     * requestEach emits one Permission per requested permission, here only CAMERA, and
     * bindUntilEvent ends the subscription when the activity reaches DESTROY.
     */
    @SuppressLint("CheckResult")
    private void intentQRCode() {
        new RxPermissions(this)
                .requestEach(Manifest.permission.CAMERA)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new TaggedConsumer(5, this));
    }

    private void onCameraPermission(Permission result) {
        // Request code 100 passed to the scanner must match the check in onActivityResult, or the
        // scan result is never read.
        if (result.granted) {
            //已授予相机权限，开始扫码
            ScanUtil.startScan(this, 100, null);
        } else if (result.shouldShowRequestPermissionRationale) {
            //用户拒绝了相机权限
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // shouldShowRequestPermissionRationale is true when the user denied without choosing
            // not to be asked again, so a new request can still show the system prompt.
            builder.setMessage(getString(R.string.camera_permission));
            builder.setPositiveButton("授予", new RetryCameraPermissionClickListener(1, this));
            builder.setNegativeButton("禁止", (dialog, which) -> dialog.dismiss());
            builder.show();
        } else {
            //用户点了「禁止并不再询问」
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Here the system prompt will not appear again, so the positive button goes through
            // AddFriendDialogListener kind 0 to openAppSettings, and the negative one goes through
            // DismissDialogListener kind 0, which only dismisses.
            builder.setMessage(getString(R.string.camera_permission));
            builder.setPositiveButton("前往设置", new AddFriendDialogListener(0, this));
            builder.setNegativeButton("取消", new DismissDialogListener(0));
            builder.show();
        }
    }

    /**
     * Opens the details page for a fixed package name; request code 3 makes onActivityResult
     * restart the permission flow when the user comes back.
     */
    private void openAppSettings(DialogInterface dialog, int which) {
        dialog.dismiss();
        // 切换到系统设置，开启相机权限
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", "com.eldero.android.product", null);
        intent.setData(uri);
        startActivityForResult(intent, 3);
    }

    /**
     * Closes the dialog before asking again, so a second permission prompt is not stacked over it.
     */
    private void retryQRCode(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.intentQRCode();
    }

    @Override
    public void initView() {
        binding.topToolbar.setOnLeftClickListener(new MultiListener(5, this));

        binding.listRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter fills its own three rows, so no data is passed in here.
        BaseRecyclerViewAdapter adapter = new AddFriendListAdapter();
        binding.listRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new CallbackRouter(5, this));

        //我的二维码
        binding.myQrCodeLl.setOnClickListener(new ViewClickListener(3, this));
    }

    /**
     * Positions follow the row order set in the AddFriendListAdapter constructor; reordering those
     * rows needs this switch changed too, and any other position does nothing.
     */
    private void onAddFriendItemClick(AddFriend item, int postion) {
        switch (postion) {
            case 0:
                SearchActivity.intentActivity(this, true);
                break;
            case 1:
                // 开启camera相机权限
                this.intentQRCode();
                break;
            case 2:
                ContactFriendActivity.intentActivity(this);
                break;
        }
    }

    /**
     * The view is unused; the presenter answers through showUserInfo only when a stored user
     * exists.
     */
    private void onMyQrCodeClick(View view) {
        presenter.getUserInfo();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void toastMessage(String message) {

    }

    @Override
    public void showUserInfo(UserInfoBean userInfoBean, String ownerIcon) {
        MyiidCardActivity.intentActivity(this, userInfoBean.getUuid(), userInfoBean.getLoginname(), ownerIcon, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any return from settings reruns the permission check, whatever the result code, so a
        // permission granted there leads straight to scanning.
        if (requestCode == 3) {
            // 开启camera相机权限
            this.intentQRCode();
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            // Only a RESULT_OK scan is parsed; the HMS result is read from the "SCAN_RESULT"
            // extra.
            HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
            String showResult = obj.getShowResult();
            if (TextUtils.isEmpty(showResult)) {
                toastMessage("已取消");
                return;
            }
            // Expected text is "<id>||<type>"; the -1 limit keeps empty trailing parts, so qrStr
            // has at least two entries here. Example: "u123||2" gives ["u123","2"] and opens
            // MainPageActivity for "u123"; "g9||1" opens GroupApplyActivity for "g9"; any other
            // type is ignored.
            if (showResult.contains("||")) {
                String[] qrStr = showResult.split("\\|\\|", -1);
                if ("2".equals(qrStr[1])) {
                    // 扫描个人二维码名片
                    MainPageActivity.intentActivity(this, qrStr[0]);
                } else if ("1".equals(qrStr[1])) {
                    // 扫描群二维码名片
                    GroupApplyActivity.intentActivity(this, qrStr[0]);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The field is disposed after the base class has handled its own teardown.
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }

    }
}
