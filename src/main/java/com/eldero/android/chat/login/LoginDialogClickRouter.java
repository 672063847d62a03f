/*
 * Forwards DialogInterface clicks to one of three static handlers chosen by kind, passing the
 * dialog and button index through unchanged. Kind 0 and kind 1 have dedicated handlers, and any
 * other value goes to BaseWebViewClient.handleDialogClick.
 */
package com.eldero.android.chat.login;

import android.content.DialogInterface;

import com.eldero.android.jssdk.BaseWebViewClient;

/**
 * 按 kind 将对话框点击分发到对应的处理方法
 */
public final class LoginDialogClickRouter implements DialogInterface.OnClickListener {
    public final int kind;

    public LoginDialogClickRouter(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case (0):
                com.eldero.android.chat.login.LoginActivity.cancelDialog(dialog, which);
                return;
            case (1):
                com.eldero.android.chat.utils.TakePhotoUtils.dismissPhotoDialog(dialog, which);
                return;
            default:
                BaseWebViewClient.handleDialogClick(dialog, which);
        }
    }
}
