/*
 * Checks that setting a badge number goes out as exactly one broadcast when the manufacturer
 * string is one the badge manager has a launcher channel for, and as none otherwise. Each test
 * sets the manufacturer through ShadowBuild, calls from(app).setBadgeNumber, and reads back what
 * the application broadcast.
 */
package com.eldero.android.chat.badgenumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The unread count MainActivity hands over reaches a Samsung launcher as its badge broadcast. */
@RunWith(RobolectricTestRunner.class)
public class BadgeNumberManagerTest {
    @Test
    public void samsungLauncherGetsTheCount() {
        // Set before from(app) and setBadgeNumber run, so both see this manufacturer.
        ShadowBuild.setManufacturer("samsung");
        Application app = RuntimeEnvironment.getApplication();

        BadgeNumberManager.from(app).setBadgeNumber(7);

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(1, sent.size());
        assertEquals("android.intent.action.BADGE_COUNT_UPDATE", sent.get(0).getAction());
        // The count of 7 must arrive under badge_count. The -1 is only the default returned when
        // that extra is absent.
        assertEquals(7, sent.get(0).getIntExtra("badge_count", -1));
        assertEquals(app.getPackageName(), sent.get(0).getStringExtra("badge_count_package_name"));
    }

    @Test
    public void brandWithoutLauncherChannelSendsNothing() {
        ShadowBuild.setManufacturer("Google");
        Application app = RuntimeEnvironment.getApplication();

        BadgeNumberManager.from(app).setBadgeNumber(3);

        // No broadcast of any kind is sent for a manufacturer without a channel.
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }
}
