/*
 * Turns a WebView download request into a system view intent for the file's URL.
 */
package com.eldero.android.jssdk.intent;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * A file link in a web page is handed to the system (browser or download manager).
 */
public class MyDownLoadListener implements DownloadListener {
    private final Context context;

    public MyDownLoadListener(Context context) {
        this.context = context;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Only the URL is passed on; the user agent, MIME type and length are dropped.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no matching app the error is only logged, and the page gets no signal.
            e.printStackTrace();
        }
    }
}
