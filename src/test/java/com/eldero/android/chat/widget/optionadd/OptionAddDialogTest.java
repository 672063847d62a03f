/*
 * Opens the main screen on its message tab, taps the "+" icon and expects an OptionAddDialog
 * listing its entries. It lays out the dialog's list by hand so its rows exist. It clicks the row
 * holding "我的主页" and checks that the dialog closed and that MainPageActivity is among the
 * activities the main screen started.
 */
package com.eldero.android.chat.widget.optionadd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.eldero.android.chat.R;
import com.eldero.android.chat.SignedIn;
import com.eldero.android.chat.main.MainActivity;
import com.eldero.android.chat.mainpage.MainPageActivity;
import com.eldero.android.chat.message.MessageFragment;
import com.eldero.android.stubserver.StandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The message tab's "+" lists its options; picking "我的主页" closes the list and opens the user's home page. */
@RunWith(RobolectricTestRunner.class)
public class OptionAddDialogTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void anOptionPickedFromThePlusMenuOpensItsScreen() {
        SignedIn.as("alice", "alice123");
        // Tab 0 is the tab whose container fragment is checked below to be the MessageFragment.
        MainActivity main = SignedIn.mainOnTab(0);
        Fragment messages = main.getSupportFragmentManager().findFragmentById(R.id.main_fram);
        assertTrue(messages instanceof MessageFragment);

        SignedIn.tap(messages.requireView().findViewById(R.id.option_add_iv));
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof OptionAddDialog);
        View list = menu.findViewById(R.id.list_rv);
        // A RecyclerView creates no row views until it is measured and laid out. measure(0, 0)
        // passes unspecified specs, and the 600×400 layout then fills rows so the text search can
        // find them.
        list.measure(0, 0);
        list.layout(0, 0, 600, 400);
        assertTrue(find(list, "添加好友") != null);
        View option = find(list, "我的主页");
        // The click listener sits on the row itself, so the walk climbs from the matched TextView
        // to the list's direct child. The label must be inside the list, or the loop runs past it
        // and ends in a null parent.
        while (option.getParent() != list) {
            option = (View) option.getParent();
        }
        option.performClick();

        assertFalse(menu.isShowing());
        // The main screen may have started other activities before this point, so the loop drains
        // the queue until it reaches MainPageActivity. If none matches, opened ends null and the
        // final assertion throws.
        Intent opened = shadowOf(main).getNextStartedActivity();
        while (opened != null && !MainPageActivity.class.getName().equals(opened.getComponent().getClassName())) {
            opened = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(MainPageActivity.class.getName(), opened.getComponent().getClassName());
    }

    /**
     * Same depth-first text search as in other tests: the first TextView whose characters match,
     * or null.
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
