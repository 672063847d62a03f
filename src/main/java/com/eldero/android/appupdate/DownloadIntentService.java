/*
 * Downloads an APK in the background, reports progress both as a notification and as a local
 * broadcast, and opens the package installer when the file arrives. startUpdateService queues an
 * intent, and onHandleIntent checks its action, reads the URL and hands it to handleUpdate along
 * with a listener. The listener's start and progress callbacks share the fileUri field, so the
 * start callback must run first to set it. Every broadcast goes out as INSTANCE_DOWNLOAD with a
 * progress text and a finish flag, and both failure and success clear the notification.
 */
package com.eldero.android.appupdate;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.complat.SDCardUtils;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.http.request.DownloadListener;

import java.io.File;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class DownloadIntentService extends IntentService {

    /**
     * Used only to build the notification's file path; the downloaded file itself is named from
     * the apk_name string resource.
     */
    private static final String apkName = "productAndroid.apk";
    private static final String ACTION_DOWNLOAD = "intentservice.action.download";
    private static final String DOWNLOAD_URL = "downloadUrl";
    /**
     * Set when a download starts and read by each progress update, so it holds the path of the
     * current download.
     */
    private String fileUri;

    /**
     * Created in onCreate, so it exists before any intent is handled.
     */
    private NotificationUtils notificationUtils;

    public DownloadIntentService() {
        super("DownloadIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationUtils = new NotificationUtils(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Static entry point; the action and extra set here are the ones onHandleIntent checks, so an
     * intent started any other way is ignored.
     */
    public static void startUpdateService(Context context, String downloadUrl) {
        Intent intent = new Intent(context, DownloadIntentService.class);
        intent.setAction(ACTION_DOWNLOAD);
        intent.putExtra(DOWNLOAD_URL, downloadUrl);
        context.startService(intent);
    }


    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (ACTION_DOWNLOAD.equals(action)) {
                String downloadUrl = intent.getStringExtra(DOWNLOAD_URL);
                handleUpdate(downloadUrl, new DownloadListener() {
                    @Override
                    public void onStartDownload(long fileSizeTotal) {
                        Intent intentNotice = new Intent(Intent.ACTION_VIEW);
                        // Joins the downloads cache directory and apkName, and keeps the result in
                        // fileUri so onProgress can reuse it.
                        fileUri = SDCardUtils.getCacheDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/" + apkName;
                        intentNotice.setDataAndType(Uri.parse(fileUri), "application/vnd.android.package-archive");
                        // FLAG_IMMUTABLE is passed only from API 23 on; earlier versions get no
                        // flags.
                        PendingIntent contentItent = PendingIntent.getActivity(DownloadIntentService.this, 0, intentNotice, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
                        notificationUtils.sendNotificationProgress("更新提示", "客户端版本更新", 0, contentItent);

                        // Progress 0 with finish false tells listeners that a download has begun.
                        sendUpdateBroadcast(0,false);
                    }

                    @Override
                    public void onProgress(int progress) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse(fileUri);
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                        PendingIntent contentItent = PendingIntent.getActivity(DownloadIntentService.this, 0, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
                        notificationUtils.sendNotificationProgress("更新提示", "客户端版本更新", progress, contentItent);

                        sendUpdateBroadcast(progress,false);
                    }

                    @Override
                    public void onFail(String s) {
                        // On failure the notification is removed and a finished broadcast with 0%
                        // is sent, which differs from the start broadcast only in its flag.
                        notificationUtils.clearNoticeLoad();
                        sendUpdateBroadcast(0,true);
                    }
                });
            }
        }
    }

    /**
     * The download directory comes from getCachePath, while the notification path uses
     * getCacheDirectory; the file name comes from a string resource. Success sends a 100% finished
     * broadcast and then launches the installer.
     */
    private void handleUpdate(String downloadUrl, DownloadListener listener) {
        HttpUtils.downLoad(downloadUrl, null, listener)
                .setDirName(SDCardUtils.getCachePath(Environment.DIRECTORY_DOWNLOADS))
                .setFileName(getString(R.string.apk_name))
                .execute(new RequestCallBack<File>() {
                    @Override
                    public void onSuccess(File apkFile) {
                        notificationUtils.clearNoticeLoad();
                        sendUpdateBroadcast(100,true);

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri uri;
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            uri = Uri.fromFile(apkFile);
                        } else {
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // The authority is the package name with .fileprovider appended.
                            String authority = getPackageName() + ".fileprovider";
                            uri = FileProvider.getUriForFile(DownloadIntentService.this, authority, apkFile);
                        }
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                        startActivity(intent);
                    }

                    @Override
                    public void onFail(int i, String s) {

                    }
                });

    }

    /**
     * Progress goes out as display text under the key progress, so 45 becomes 更新中45%, and the
     * finish flag goes under the key finsh; receivers must read these exact keys.
     */
    private void sendUpdateBroadcast(int progress,boolean isFinish) {
        Intent intent = new Intent("INSTANCE_DOWNLOAD");
        intent.putExtra("progress", "更新中" + progress + "%");
        intent.putExtra("finsh",isFinish);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
