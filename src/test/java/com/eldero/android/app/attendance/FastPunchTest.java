/*
 * Checks that MainActivity's start makes exactly one clock-in at StubServer and shows a
 * TrackNoticeDialog mentioning it. It first widens the seeded attendance setting, then clears the
 * cached AttendanceAgent, setting and last punch time so the app behaves as if freshly started. It
 * then grants location, signs in, starts the activity and feeds a location to whichever providers
 * the app listens on. The setting is restored in finally.
 */
package com.eldero.android.app.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.eldero.android.app.attendance.base.SingletonHolder;
import com.eldero.android.chat.main.MainActivity;
import com.eldero.android.chat.widget.TrackNoticeDialog;
import com.eldero.android.product.StartRunner;
import com.eldero.android.stubserver.StandInRule;
import com.eldero.android.stubserver.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.lang.reflect.Field;
import java.time.LocalTime;

/** On the main screen's start the fast punch clocks in with the device's location and shows the track notice. */
@RunWith(RobolectricTestRunner.class)
public class FastPunchTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void startClocksInWithTheDeviceLocationAndShowsTheTrackNotice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the group's fast punch is on all day (the stand-in judges a punch by its own clock)
        while (LocalTime.now().isAfter(LocalTime.of(23, 58, 30))) {
            // Sleeps in one-second steps while the clock is past 23:58:30, for example from
            // 23:59:20 until just after midnight, so the run does not start in a day's last 90
            // seconds.
            Thread.sleep(1000);
        }
        JSONObject setting = StubServer.seed("attendance");
        // seed hands back the live setting object, as the finally block relies on, so a copy keeps
        // the values to put back.
        JSONObject seeded = (JSONObject) setting.clone();
        setting.put("groupWorkTime", "00:00");
        setting.put("workFastStart", 0);
        // Counted in minutes, 0 is 00:00 and 1439 (24×60−1) is 23:59, so the window covers every
        // minute of the day.
        setting.put("workFastEnd", 1439);
        // The count before the run gives the index the new punch must get.
        int punched = StubServer.punches().size();
        try {
            // a new process on a device that has neither fetched the group's setting nor punched today
            Field agent = SingletonHolder.class.getDeclaredField("instance");
            agent.setAccessible(true);
            // The singleton field is cleared on the Companion object so the next use builds a new
            // agent.
            agent.set(AttendanceAgent.Companion, null);
            AttendanceConfig.INSTANCE.setUserSetting(null);
            // A last punch time of 0 means nothing was punched today, so the fast punch is not
            // skipped.
            AttendanceConfig.INSTANCE.setLastPunchInTime(0L);
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            StartRunner.signIn(app, new String[]{"alice", "alice123"});
            Robolectric.buildActivity(MainActivity.class).setup();

            ShadowLocationManager device = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
            // Locations can only reach the app once it has registered a listener, so this waits
            // for that first.
            StandInRule.await(() -> !device.getLocationUpdateListeners().isEmpty());
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                // Only providers the app listens on get a location; simulateLocation reaches the
                // listeners of the location's own provider.
                if (!device.getLocationUpdateListeners(provider).isEmpty()) {
                    Location here = new Location(provider);
                    here.setLatitude(31.2304);
                    here.setLongitude(121.4737);
                    device.simulateLocation(here);
                }
            }
            StandInRule.await(() -> ShadowDialog.getLatestDialog() instanceof TrackNoticeDialog);

            assertEquals(punched + 1, StubServer.punches().size());
            // The new punch sits at the old count, and its punch field must not be empty.
            assertTrue(StubServer.punches().get(punched).getString("punch").length() > 0);
            Dialog notice = ShadowDialog.getLatestDialog();
            assertTrue(notice.isShowing());
            String content = ((TextView) notice.findViewById(com.eldero.android.chat.R.id.track_notice_content)).getText().toString();
            // The content is also the failure message, so a mismatch shows the actual text.
            assertTrue(content, content.contains("上班打卡"));
        } finally {
            // putAll puts back the copied value of each key the copy holds.
            setting.putAll(seeded);
            // Clearing the cached setting again makes later tests fetch the restored one.
            AttendanceConfig.INSTANCE.setUserSetting(null);
        }
    }
}
