package com.eldero.android.chat.msgset;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.eldero.android.chat.R;
import com.eldero.android.chat.SignedIn;
import com.eldero.android.chat.main.MainActivity;
import com.eldero.android.stubserver.StandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Message settings by their route: turning new-message push off is kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class MsgSetActivityTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    /** From the mine tab's row (the route "/chat/MsgSetActivity"), with the main screen's IM socket up. */
    private static MsgSetActivity open(MainActivity main) {
        main.getSupportFragmentManager().findFragmentById(R.id.main_fram).requireView().findViewById(R.id.stv_msg_set).performClick();
        return SignedIn.started(main, MsgSetActivity.class);
    }

    @Test
    public void aPushSwitchIsKeptByTheServer() {
        SignedIn.as("carol", "carol123");
        MainActivity main = SignedIn.mainOnTab(3);
        MsgSetActivity settings = open(main);
        View push = settings.findViewById(R.id.new_msg_select);
        boolean was = push.isSelected();
        push.performClick();
        // Runs what the click posted to the main looper, so the change is handled before the
        // second open reads the switch back.
        shadowOf(Looper.getMainLooper()).idle();

        // Compares against the negation of the state read before the click, so the test holds
        // whichever way the switch started.
        assertEquals(!was, open(main).findViewById(R.id.new_msg_select).isSelected());
    }
}
