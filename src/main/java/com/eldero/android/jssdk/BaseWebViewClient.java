package com.eldero.android.jssdk;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

/**
 * Web client of the JS-SDK containers. Links with a scheme the WebView can't show (tel:, mailto:,
 * alipays: ...) go to the system; "jtodoclose://" closes the container; a certificate error cancels
 * the load and tells the user.
 */
public abstract class BaseWebViewClient extends SystemWebViewClient {

    public BaseWebViewClient(SystemWebViewEngine parentEngine) {
        super(parentEngine);
    }

    public abstract void finishActivity();

    public abstract void intentActivity(Intent intent);

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A null URL is left for the WebView to handle.
        if (url == null) {
            return false;
        }
        // Checked before the URL is parsed, so this link never reaches the scheme test.
        if (url.startsWith("jtodoclose://")) {
            finishActivity();
            return true;
        }
        String scheme = Uri.parse(url).getScheme();
        // http, https, file, javascript, about and data go on to Cordova's handling, as do URLs
        // with no scheme.
        if (scheme != null && !scheme.equals("http") && !scheme.equals("https") && !scheme.equals("file")
                && !scheme.equals("javascript") && !scheme.equals("about") && !scheme.equals("data")) {
            // Only an ActivityNotFoundException from intentActivity is caught; either way,
            // returning true keeps the WebView from loading the URL.
            try {
                intentActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelled before the dialog shows, so the load stops whichever way the dialog is closed.
        handler.cancel();
        new AlertDialog.Builder(view.getContext())
                .setMessage("网页证书校验失败，已停止加载")
                .setPositiveButton("确认", (dialog, which) -> handleDialogClick(dialog, which))
                .show();
    }

    /**
     * The dialog's only button action, which just closes it.
     */
    public static void handleDialogClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
