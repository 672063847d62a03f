/*
 * Runs the free/busy screen the way a web page reaches it. A CordovaHost executes the
 * OpenScheduleConflict plugin's viewFreeAndBusy action with a JSON argument, which starts
 * ScheduleConflictActivity for a result. The test builds that activity, waits for the conflict
 * text, backs out, and feeds the result back into the host's cordova, so the plugin answers the
 * page with the times. The second test starts the screen directly with the same initParameter
 * shape and steps back one day across a month boundary.
 */
package com.eldero.android.chat.schedule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.eldero.android.chat.SignedIn;
import com.eldero.android.chat.utils.ConfigUtil;
import com.eldero.android.jssdk.CordovaHost;
import com.eldero.android.jssdk.JssdkConfig;
import com.eldero.android.schedule.R;
import com.eldero.android.stubserver.StandInRule;
import com.eldero.android.schedule.config.ScheduleConfig;
import com.eldero.android.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Free/busy opened by a web page (OpenScheduleConflict.viewFreeAndBusy): the time asked for is checked against
 * everyone's schedules of that day, and leaving the screen hands the chosen times back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleConflictActivityTest {

    @Before
    public void signIn() throws Exception {
        StubServer.start(0);
        ConfigUtil.initWebsite(StubServer.url());
        // built once, when the class is first used: in this JVM perhaps before the site was set
        ScheduleConfig.Companion.setJTODO_GATEWAY(StubServer.url() + "/api-gateway/jpaas-jags-server/interface/");
        SignedIn.as("alice", "alice123");
    }

    @Test
    public void clashOfTheDayIsShownAndTheTimesGoBackToThePage() throws Exception {
        // The jssdk is set up for the application before the host is made and the plugin call is
        // run.
        new JssdkConfig().initJssdk(RuntimeEnvironment.getApplication());
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CordovaHost host = new CordovaHost(page);

        // The argument is a JSON array holding one string, and that string is itself the JSON
        // object with startTime, endTime and users, hence the double escaping.
        host.exec("OpenScheduleConflict", "viewFreeAndBusy",
                "[\"{\\\"startTime\\\":\\\"2026-03-02 10:30\\\",\\\"endTime\\\":\\\"2026-03-02 11:30\\\",\\\"users\\\":[\\\"u-bob\\\"]}\"]");
        // The screen is started for a result, so the intent and the request code are read
        // together; the code is needed later to route the result back.
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        ScheduleConflictActivity freeBusy = Robolectric.buildActivity(ScheduleConflictActivity.class, started.intent).setup().get();
        TextView conflict = freeBusy.findViewById(R.id.tv_is_conflict);
        // The conflict text comes once everyone's schedules for the day are checked, so it is
        // awaited.
        StandInRule.await(() -> "时段内有日程冲突".equals(conflict.getText().toString()));

        freeBusy.onBackPressed();
        // Robolectric does not pass results between activities by itself, so the result code and
        // intent are handed to the host's cordova by hand, with the request code they were started
        // with.
        host.cordova.onActivityResult(started.requestCode, shadowOf(freeBusy).getResultCode(), shadowOf(freeBusy).getResultIntent());
        // The last result the host recorded is the plugin's answer to the page, and its JSON
        // carries the times that were asked for.
        JSONObject answer = new JSONObject(host.results.get(host.results.size() - 1).getMessage());
        assertEquals(Activity.RESULT_OK, shadowOf(freeBusy).getResultCode());
        assertEquals("2026-03-02 10:30", answer.getString("startTime"));
        assertEquals("2026-03-02 11:30", answer.getString("endTime"));
    }

    @Test
    public void theLeftArrowOntoAnEarlyDayOfNextMonthStillChecksIt() throws Exception {
        // the 2nd of next month, 10:00 to 11:00; the left arrow goes to the 1st, a day still to come
        Calendar day = Calendar.getInstance();
        day.add(Calendar.MONTH, 1);
        day.set(Calendar.DAY_OF_MONTH, 2);
        // Locale.US keeps the formatted digits ASCII, matching the "yyyy-MM-dd HH:mm" form used in
        // initParameter.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleConflictActivity.class);
        intent.putExtra("initParameter", "{\"startTime\":\"" + date + " 10:00\",\"endTime\":\"" + date + " 11:00\",\"users\":[\"u-bob\"]}");
        ScheduleConflictActivity freeBusy = Robolectric.buildActivity(ScheduleConflictActivity.class, intent).setup().get();

        freeBusy.findViewById(R.id.iv_left_arrow).performClick();
        // tv_no_allow staying GONE means the screen did not flag the 1st, which is still to come.
        assertEquals(View.GONE, freeBusy.findViewById(R.id.tv_no_allow).getVisibility());
    }
}
