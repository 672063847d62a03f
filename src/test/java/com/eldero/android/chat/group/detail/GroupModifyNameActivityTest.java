/*
 * Tests GroupModifyNameActivity on its own: intentActivity is called on a plain host, and the
 * intent the host recorded builds the screen. Save is tried first with a blank name and then with
 * a padded one. The blank try must leave the screen open and show the hint as a toast; the padded
 * try must finish with RESULT_OK and the trimmed name under GROUPNAME.
 */
package com.eldero.android.chat.group.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.eldero.android.chat.R;
import com.eldero.android.chat.conversation.AliceChats;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Renaming a group: 保存 on the bar; the new name goes back trimmed; a blank one shows the hint and goes nowhere. */
@RunWith(RobolectricTestRunner.class)
public class GroupModifyNameActivityTest {

    private static GroupModifyNameActivity open(Activity host) {
        // The second argument fills name_edit, and the third is the text a blank save shows as a
        // toast, as the asserts below confirm.
        GroupModifyNameActivity.intentActivity(host, "群聊名称", "项目组", "请输入群聊名称");
        // Under Robolectric the host only records the start, so the recorded intent, extras
        // included, is used to build the screen.
        Intent next = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(GroupModifyNameActivity.class, next).setup().get();
    }

    @Test
    public void theNewNameGoesBackTrimmedAndABlankOneIsRefused() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GroupModifyNameActivity screen = open(host);
        EditText name = screen.findViewById(R.id.name_edit);
        assertEquals("项目组", name.getText().toString());
        int[] bar = new int[2], save = new int[2];
        screen.findViewById(R.id.top_toolbar).getLocationInWindow(bar);
        AliceChats.onScreen(screen.findViewById(R.id.save_tv)).getLocationInWindow(save);
        // Equal y offsets in the window put save_tv on the same row as the top of the toolbar.
        assertEquals("保存 sits on the bar", bar[1], save[1]);

        // Three spaces trim to empty, so this counts as a blank name.
        name.setText("   ");
        AliceChats.onScreen(screen.findViewById(R.id.save_tv)).performClick();
        assertEquals("请输入群聊名称", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // Leading and trailing spaces are dropped, so the value sent back is 新项目组.
        name.setText("  新项目组 ");
        AliceChats.onScreen(screen.findViewById(R.id.save_tv)).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("新项目组", shadowOf(screen).getResultIntent().getStringExtra("GROUPNAME"));
        assertTrue(screen.isFinishing());
    }
}
