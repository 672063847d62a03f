/*
 * Creates two keyboards so that the second one is past first-install setup. It wires a send
 * listener that records the field's text, then presses send twice in quick succession. Only the
 * first text must reach the listener, and the second text must stay in the field.
 */
package com.eldero.android.chat.widget.keyboardxhs;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.eldero.android.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The chat's input bar hands the typed text to the sender once, then refuses a send that follows too soon. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardXhsViewTest {

    @Test
    public void sendPassesTheTextAndThrottlesARepeat() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The first keyboard of an install only wipes the stored emoji; later ones load the send interval.
        new KeyboardXhsView(activity, null);
        // Only this second instance is tested; it has loaded the send interval that throttles
        // repeats.
        KeyboardXhsView keyboard = new KeyboardXhsView(activity, null);
        List<String> sent = new ArrayList<>();
        // The listener reads the field at click time, so the recorded value is whatever was typed
        // before that click.
        keyboard.setOnSendBtnClickListener(v -> sent.add(keyboard.getContentEt()));

        keyboard.setContentEt("你好");
        keyboard.findViewById(R.id.btn_send).performClick();
        keyboard.setContentEt("再来一条");
        // This click follows the first with no time passing, so it falls inside the send interval
        // and is refused.
        keyboard.findViewById(R.id.btn_send).performClick();

        assertEquals(List.of("你好"), sent);
        // A refused send leaves the typed text in the field for a later attempt.
        assertEquals("再来一条", keyboard.getContentEt());
    }
}
