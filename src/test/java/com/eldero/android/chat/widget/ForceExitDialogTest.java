/*
 * Signs a user in and calls updateUtil.showForceExitDialog. It checks that the latest dialog is a
 * ForceExitDialog with the limit message and clicks its confirm text. Afterwards the stored user
 * info must be gone and the host's next started activity must be LoginActivity. The dialog's views
 * are located by their text through a recursive search of the window's view tree.
 */
package com.eldero.android.chat.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.android.chat.login.LoginActivity;
import com.eldero.android.chat.SignedIn;
import com.eldero.android.chat.user.UserInfoBean;
import com.eldero.android.chat.user.UserModel;
import com.eldero.android.chat.utils.updateUtil;
import com.eldero.android.stubserver.StandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** An account the server limits to fewer devices is told so; confirming signs it out to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class ForceExitDialogTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void confirmingTheForcedExitSignsOutToTheLoginScreen() {
        // SignedIn.as returns the signed-in user's info, whose uuid is passed to the dialog.
        UserInfoBean alice = SignedIn.as("alice", "alice123");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        updateUtil.showForceExitDialog(alice.getUuid(), 3, host);
        // ShadowDialog tracks the most recently shown dialog, so this is the one the call above
        // opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ForceExitDialog);
        // Searching from the decor view covers the dialog's whole window, so no view ids are
        // needed.
        View root = dialog.getWindow().getDecorView();
        assertNotNull(find(root, "账号已限制登录设备数量，请重新登录。"));
        find(root, "确认").performClick();

        // After confirmation, UserModel no longer has a user, which shows the sign-out cleared the
        // cached account.
        assertNull(new UserModel().getUserInfo());
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Depth-first, pre-order search: returns the first TextView whose text equals the given
     * string, visiting children in index order, or null if there is none. contentEquals compares a
     * Spanned text by its characters.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
