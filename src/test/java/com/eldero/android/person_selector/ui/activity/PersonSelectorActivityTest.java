/*
 * Launches PersonSelectorActivity the way a caller does, through an ActivityResultRegistry with
 * PersonSelectorResultContact. The intent the launch records is used to build the selector. The
 * shown helper advances the main looper before each view lookup. The first test turns multi-select
 * on and presses back twice: the first press only leaves multi-select, and the second finishes the
 * activity. Its result is then routed back to the registry callback. The second test follows the
 * check label as multi-select toggles.
 */
package com.eldero.android.person_selector.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.eldero.android.person_selector.R;
import com.eldero.android.person_selector.data.response.PersonSelectorInput;
import com.eldero.android.chat.conversation.AliceChats;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The person selector opened through its contract: its title and toolbar show; back leaves multi-select first, then closes with no pick. */
@RunWith(RobolectricTestRunner.class)
public class PersonSelectorActivityTest {

    /**
     * Each call advances main-looper time by 600 ms so delayed UI work runs before the view is
     * looked up; repeated calls add up.
     */
    private static View shown(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return AliceChats.onScreen(activity.findViewById(id));
    }

    @Test
    public void opensThroughItsContractAndBackLeavesMultiSelectThenClosesWithNoPick() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A one-element array lets the result lambda write out what the contract produced.
        String[] picked = new String[1];
        // Launching through the registry records a startActivityForResult on the host's shadow,
        // which is how the selector's intent is obtained.
        host.getActivityResultRegistry().register("pick", new PersonSelectorResultContact(), result -> picked[0] = result)
                .launch(new PersonSelectorInput("选择参会人", new PersonSelectorInput.Scene.General()));
        ShadowActivity.IntentForResult sent = shadowOf(host).getNextStartedActivityForResult();
        PersonSelectorActivity selector = Robolectric.buildActivity(PersonSelectorActivity.class, sent.intent).setup().get();

        assertEquals("选择参会人", ((TextView) shown(selector, R.id.tv_title)).getText().toString());
        assertTrue(shown(selector, R.id.rv_selector) != null);
        // The check toggle turns multi-select on, as the second test shows through its label.
        shown(selector, R.id.tv_check).performClick();
        shown(selector, R.id.ll_back).performClick();
        // The first back press only leaves multi-select, so the selector must still be running.
        assertFalse(selector.isFinishing());
        shown(selector, R.id.ll_back).performClick();
        assertTrue(selector.isFinishing());

        // Hands the selector's result code and intent back to the host, which passes them to the
        // registered callback; without this, picked[0] would stay null.
        shadowOf(host).receiveResult(sent.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(selector).getResultCode());
        // With no pick, the contract turns the cancelled result into an empty string, not null.
        assertEquals("", picked[0]);
    }

    @Test
    public void checkLabelFollowsMultiSelect() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The callback is left empty; this test only follows the label.
        host.getActivityResultRegistry().register("pick", new PersonSelectorResultContact(), result -> { })
                .launch(new PersonSelectorInput("选择参会人", new PersonSelectorInput.Scene.General()));
        PersonSelectorActivity selector = Robolectric.buildActivity(PersonSelectorActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();

        TextView check = (TextView) shown(selector, R.id.tv_check);
        assertEquals("多选", check.getText().toString());
        check.performClick();
        assertEquals("取消多选", ((TextView) shown(selector, R.id.tv_check)).getText().toString());
        // Back while in multi-select only leaves it, so the label returns to its first text.
        shown(selector, R.id.ll_back).performClick();
        assertEquals("多选", ((TextView) shown(selector, R.id.tv_check)).getText().toString());
    }
}
