/*
 * One object serves two unrelated callbacks; which method runs depends only on the interface it
 * was registered as.
 */
package app.dispatch2;

import android.app.Activity;

import com.eldero.android.chat.ChatActivityManager;
import com.eldero.android.chat.utils.XCrashUpload;
import com.eldero.android.widget.JmTopBar;

import xcrash.ICrashCallback;

/**
 * Lambda group without a target: kind 6 is xCrash's crash callback (the log goes to XCrashUpload), kind 8 a top
 * bar's back button (the page on top is closed).
 */
public final class PopClickListener implements JmTopBar.OnLeftClickListener, ICrashCallback {
    public final int kind;

    public PopClickListener(int kind) {
        this.kind = kind;
    }

    @Override // xcrash.ICrashCallback
    public void onCrash(String logPath, String emergency) {
        // The log path and emergency text from xCrash go to the uploader unchanged.
        XCrashUpload.reportCrashLog(logPath, emergency);
    }

    @Override // com.eldero.android.widget.JmTopBar.OnLeftClickListener
    public void onClick() {
        // Finishes whichever activity the manager tracks as current, which is not necessarily the
        // one holding this bar; with none tracked, the tap does nothing.
        Activity current = ChatActivityManager.getInstance().getCurrentActivity();
        if (current != null) {
            current.finish();
        }
    }
}
