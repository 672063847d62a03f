/*
 * Runs the update flow from version check to download: requestVersionUpdate asks the update
 * service, onVersionInfo decodes the reply and compares version codes, showUpdateDialog builds the
 * dialog, and its positive button calls startDownload. Progress comes back as local broadcasts
 * that onDownloadProgress turns into the builder's progress and, when finished, into dismissal and
 * possibly a failure toast. builder and updateDialog are shared across these steps, so a broadcast
 * is only handled after the dialog has been built.
 */
package com.eldero.android.appupdate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.ToastUtils;
import com.eldero.android.service.UpdateModelService;

/**
 * A fragment without a view that checks the server's version: a newer one is offered in the UpdateDialog, whose
 * update button starts DownloadIntentService and then shows its progress. A check started by the user ("from"
 * set) also says when the app is up to date or the check failed.
 */
public class VersionUpdateFragment extends Fragment {
    /**
     * Null keeps a check silent; any non-null value adds toasts for a failure and for being up to
     * date.
     */
    private String from;
    /**
     * Kept after create because progress is applied through the builder, not the dialog.
     */
    private UpdateDialog.Builder builder;
    private UpdateDialog updateDialog;
    /**
     * Created on the first download and reused, so repeated taps register one receiver.
     */
    private BroadcastReceiver progressReceiver;

    public void setFrom(String from) {
        this.from = from;
    }

    public void requestVersionUpdate() {
        UpdateModelService updateModelService = (UpdateModelService) ARouter.getInstance().build("/appupdate/VersionUpdateModel").navigation();
        updateModelService.requestVersionUpdate(new RequestCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                onVersionInfo(result);
            }

            @Override
            public void onFail(int code, String msg) {
                if (from != null) {
                    ToastUtils.showShort(msg);
                }
            }
        });
    }

    private void onVersionInfo(JSONObject result) {
        // The reply can arrive after the fragment was removed, when requireContext would throw, so
        // it is dropped.
        if (!isAdded()) {
            return;
        }
        // A null reply or one without data ends in the no-update branch.
        JSONObject data = result == null ? null : result.getJSONObject("data");
        UpdateBean updateBean = data == null ? null : data.toJavaObject(UpdateBean.class);
        // Strictly newer only: server code 12 against installed 12 is up to date.
        if (updateBean != null && updateBean.getVersionCode() > currentVersionCode()) {
            showUpdateDialog(updateBean);
        } else if (from != null) {
            ToastUtils.showShort(R.string.check_version_mostnew_app);
        }
    }

    private int currentVersionCode() {
        try {
            PackageInfo packageInfo = requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (Exception e) {
            // With 0, any positive server code counts as newer.
            return 0;
        }
    }

    private void showUpdateDialog(UpdateBean updateBean) {
        // A check while the dialog is showing does nothing, keeping one dialog and one builder.
        if (updateDialog != null && updateDialog.isShowing()) {
            return;
        }
        builder = new UpdateDialog.Builder(requireContext())
                .setTitle("发现新版本 " + updateBean.getVersionName())
                .setMessage(updateBean.getDepict())
                .setPositiveButton("立即更新", (direction, content) -> startDownload(updateBean));
        if (!updateBean.isForceUpdate()) {
            builder.setNegativeButton("以后再说", null);
        }
        updateDialog = builder.create(!updateBean.isForceUpdate());
        updateDialog.show();
    }

    private void startDownload(UpdateBean updateBean) {
        if (progressReceiver == null) {
            progressReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    onDownloadProgress(intent.getStringExtra("progress"), intent.getBooleanExtra("finsh", false));
                }
            };
            LocalBroadcastManager.getInstance(requireContext()).registerReceiver(progressReceiver, new IntentFilter("INSTANCE_DOWNLOAD"));
        }
        // Resets the bar so a second download does not start from the old percentage.
        builder.setProgress(0);
        DownloadIntentService.startUpdateService(requireContext(), updateBean.getDownloadUrl());
    }

    /** DownloadIntentService reports "更新中N%"; finished at 100 (installing) or at 0 (failed). */
    private void onDownloadProgress(String progressText, boolean finished) {
        // Keeps only the digits: "更新中42%" gives 42, and null or digitless text gives 0.
        String digits = progressText == null ? "" : progressText.replaceAll("\\D", "");
        int progress = digits.isEmpty() ? 0 : Integer.parseInt(digits);
        builder.setProgress(progress);
        if (finished) {
            updateDialog.dismiss();
            // Finished below 100, e.g. at 0, counts as a failed download; at 100 the dialog only
            // closes.
            if (progress < 100) {
                ToastUtils.showShort("下载失败");
            }
        }
    }

    @Override
    public void onDestroy() {
        if (progressReceiver != null) {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(progressReceiver);
        }
        super.onDestroy();
    }
}
