/*
 * Shows a bottom sheet of six debug actions when the attached view is clicked, and runs the action
 * at the chosen index. The actions are: go back to online components, enter a local base URL,
 * broadcast a page reload, scan a QR code, or open two activities in another package. The local
 * path runs through debugWeexLocal, then applyWeexBaseUrl, then refreshHomeCenter, and stores the
 * debug flag and URL in SPUtils. Indexes 3 to 5 cast the view's context to Activity, so the view
 * must belong to an Activity.
 */
package com.eldero.android.chat.main.weexdebug;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.chat.main.MainActivity;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.service.AttachSideService;
import com.eldero.android.widget.dialog.JmBottomSheetDialog;
import com.eldero.android.widget.dialog.JmDialog;
import com.eldero.android.widget.qrcode.activity.CaptureActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
@Route(path = "/main/AttachSideOnClick")
public class AttachSideOnClick implements AttachSideService {


    /**
     * Needs no setup; all work happens in onClick.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void onClick(View v) {
        // The listener picks its branch by the position of each label in this array, so the branch
        // for index 0 belongs to the first label, and so on; reordering or inserting labels means
        // renumbering the if blocks below.
        new JmBottomSheetDialog.Builder(v.getContext()).setTitle("")
                .addItems(new String[]{"线上调试", "本地调试", "刷新页面", "扫一扫", "VPN 日志", "VPN 数据"})
                .setItemClickListener((name, index) -> {
                    if (index == 0)
                    {
                        //切换至线上组件url
                        SPUtils.init().putBoolean("weeDebug",false);
                        refreshHomeCenter(v.getContext());
                        return;
                    }
                    if (index == 1)
                    {//切换至本地调试
                        debugWeexLocal(v.getContext());
                        return;
                    }

                    if (index == 2)
                    {//刷新页面
                        // Only receivers registered through LocalBroadcastManager in this process
                        // for the INSTANCE_RELOAD action get this; nothing else is changed.
                        LocalBroadcastManager.getInstance(v.getContext())
                                .sendBroadcast(new Intent("INSTANCE_RELOAD") );
                        return;
                    }

                    if (index == 3)
                    {// 扫码
                        intentQRCode(v.getContext());
                        return;
                    }

                    if (index == 4)
                    { // VPN 日志
                        // The activity is chosen by explicit package and class name; if no such
                        // component is installed, startActivity throws ActivityNotFoundException.
                        Intent intent = new Intent();
                        ComponentName cn = new ComponentName( "com.eldero.android.product",
                                "de.blinkt.openvpn.activities.LogWindow");
                        intent.setComponent(cn);
                        ((Activity) v.getContext()).startActivity(intent);
                        return;
                    }
                    if ( index == 5)
                    { // VPN 数据
                        Intent intent = new Intent();
                        ComponentName cn = new ComponentName( "com.eldero.android.product",
                                "de.blinkt.openvpn.activities.GraphWindow");
                        intent.setComponent(cn);
                        ((Activity) v.getContext()).startActivity(intent);
                        return;
                    }
                })
                .create()
                .show();
    }

    private void debugWeexLocal(Context context) {
         // Prefills the input with the last saved base URL, which is empty the first time.
         String defaultUrl = SPUtils.init().getString("WEEXBASEURL","");
         new JmDialog.Builder(context)
                 .setTitle("")
                 .setMessage("请输入weex的根路径")
                 .setEditText(defaultUrl)
                 .setNegativeButton("取消", (index, label, input) -> {
                 })
                 .setPositiveButton("确定", (index, label, input) -> applyWeexBaseUrl(context, index, label, input)).create()
                 .show();
    }

    @SuppressLint("CheckResult")
    private void intentQRCode(Context context) {
        // RxPermissions emits a single true only when both camera and storage are granted, so
        // partial consent takes the refusal branch.
        new RxPermissions((Activity) context)
                .request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        // The scanner result comes back to the hosting activity's onActivityResult
                        // with request code 9.
                        Intent intent = new Intent(context, CaptureActivity.class);
                        ((Activity) context).startActivityForResult(intent, 9);
                    } else {
                        ToastUtils.showShort("您已拒绝权限，无法使用二维码组件");
                    }
                });
    }

    private void applyWeexBaseUrl(Context context, int id, String name, String val) {
        // Order matters: the flag and trimmed URL are saved, BaseConfig is updated for the running
        // process, and only then is the page refreshed, so the reload already uses the new base
        // URL.
        SPUtils.init().putBoolean("weeDebug",true);
        SPUtils.init().putString("WEEXBASEURL", val.trim());
        BaseConfig.initWeexBaseURL( val.trim());
        refreshHomeCenter(context);
    }

    private void refreshHomeCenter(Context context) {
        // Only a MainActivity context reloads; from any other context the mode switch is saved but
        // nothing is redrawn until the page reloads.
        if (context instanceof MainActivity) {
            //  简单处理重新刷页面
            ((MainActivity) context).showWeex();
        }
    }
}
