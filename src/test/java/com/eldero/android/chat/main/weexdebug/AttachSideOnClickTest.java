/*
 * Checks the Weex debug menu that ARouter returns for "/main/AttachSideOnClick". The menu is
 * opened on a plain host activity, and its items are found by walking the dialog's view tree.
 * Choosing "本地调试" shows an input dialog whose confirmed text is trimmed and stored under
 * "WEEXBASEURL", with "weeDebug" set to true; BaseConfig.LOGIN_WEEX_URL is then built from that
 * root. The VPN items must start LogWindow and GraphWindow, and each started intent is built into
 * its activity, so both screens must be able to start.
 */
package com.eldero.android.chat.main.weexdebug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.chat.conversation.AliceChats;
import com.eldero.android.complat.SPUtils;
import com.eldero.android.service.AttachSideService;

import de.blinkt.openvpn.activities.GraphWindow;
import de.blinkt.openvpn.activities.LogWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Weex debug menu the main screen's debug button opens (routed /main/AttachSideOnClick, as MainActivity
 * injects it): "本地调试" takes a Weex root, keeps it and points the Weex pages at it; "VPN 日志" and "VPN 数据" open the
 * VPN's log and traffic screens.
 */
@RunWith(RobolectricTestRunner.class)
public class AttachSideOnClickTest {

    @Test
    public void localDebugKeepsTheTypedWeexRootAndPointsThePagesAtIt() {
        // Goes through the router rather than constructing the class, so the route registration
        // itself is under test.
        AttachSideService menu = (AttachSideService) ARouter.getInstance().build("/main/AttachSideOnClick").navigation();
        assertTrue(menu instanceof AttachSideOnClick);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        // The menu only needs a View whose context is an activity that can host its dialog.
        menu.onClick(new View(host));
        AliceChats.onScreen(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "本地调试")).performClick();
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The spaces around the root are deliberate: the stored value asserted below has none, so
        // the input is trimmed.
        find(input, EditText.class, null).setText(" http://127.0.0.1:8081/dist/ ");
        AliceChats.onScreen(find(input, TextView.class, "确定")).performClick();

        assertTrue(SPUtils.init().getBoolean("weeDebug", false));
        assertEquals("http://127.0.0.1:8081/dist/", SPUtils.init().getString("WEEXBASEURL", ""));
        // The login page URL is the kept root with the JIS login page path and its
        // "thirdlogin=true" query appended directly, so the root must end with a slash.
        assertEquals("http://127.0.0.1:8081/dist/JIS/views/login/index.js?thirdlogin=true", BaseConfig.LOGIN_WEEX_URL);
    }

    @Test
    public void theVpnItemsOpenTheLogAndTheTraffic() {
        AttachSideService menu = (AttachSideService) ARouter.getInstance().build("/main/AttachSideOnClick").navigation();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        open(menu, host, "VPN 日志", LogWindow.class);
        open(menu, host, "VPN 数据", GraphWindow.class);
    }

    /** Taps the menu's item and builds the screen it started. */
    private static void open(AttachSideService menu, AppCompatActivity host, String item, Class<? extends Activity> screen) {
        // Each call opens the menu again, because choosing an item is expected to close it.
        menu.onClick(new View(host));
        AliceChats.onScreen(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, item)).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // Building the started screen from its own intent fails the test if that activity cannot
        // be created from it.
        Robolectric.buildActivity(screen, started).setup();
    }

    private static <V extends View> V find(View view, Class<V> type, String text) {
        V found = search(view, type, text);
        // The failure message is the text being searched for, which is null when matching only by
        // type, as with the EditText.
        assertNotNull(text, found);
        return found;
    }

    /**
     * Searches depth-first in child order and returns the first match, so if two views carry the
     * same text the earlier one in the tree wins. A null text matches any view of the type. A
     * non-null text casts to TextView, so with text given the type must be a TextView or a
     * subclass such as Button or EditText.
     */
    private static <V extends View> V search(View view, Class<V> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = search(group.getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
