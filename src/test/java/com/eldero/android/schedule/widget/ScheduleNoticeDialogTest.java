/*
 * Counts the answers that schedule sch-2 already has by asking the gateway for its detail, then
 * shows ScheduleNoticeDialog for that schedule as user u-carol and taps accept. It re-reads the
 * detail until the count changes, then expects exactly one more answer with state "3". The same
 * responses helper is used both before and after the tap, so both counts come from the gateway and
 * not from the dialog.
 */
package com.eldero.android.schedule.widget;

import static com.eldero.android.stubserver.StandInRule.await;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.eldero.android.base.BaseApplication;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.utils.ConfigUtil;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.schedule.R;
import com.eldero.android.schedule.bean.ScheduleBean;
import com.eldero.android.schedule.config.ScheduleConfig;
import com.eldero.android.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Accepting a schedule notice sends the answer for that schedule, which the gateway keeps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ScheduleNoticeDialogTest {

    /** The answers kept with the schedule, as its detail gives them. */
    private static JSONArray responses(String scheduleId) throws InterruptedException {
        // A one-slot array lets the anonymous callback hand its result out, since locals it
        // captures must be effectively final.
        JSONArray[] kept = new JSONArray[1];
        // Uses the same gateway, app id and find-schedule interface as the app, with the schedule
        // id as a form field.
        HttpUtils.jpaasPost(ScheduleConfig.Companion.getJTODO_GATEWAY(), ScheduleConfig.SCHEDULE_APPID,
                ScheduleConfig.FIND_SCHEDULE_INTERFACEID, "", false)
                .upForms("scheduleId", scheduleId)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        JSONArray list = JSON.parseObject(result).getJSONObject("data").getJSONObject("schedule").getJSONArray("responses");
                        // A detail with no "responses" array counts as zero answers instead of
                        // leaving the slot null.
                        kept[0] = list == null ? new JSONArray() : list;
                    }

                    @Override
                    public void onFail(int code, String msg) {
                    }
                });
        await(() -> kept[0] != null);
        return kept[0];
    }

    @Test
    public void acceptSendsTheAnswer() throws Exception {
        StubServer.start(0);
        ConfigUtil.initWebsite(StubServer.url());
        // the schedule gateway is taken from the site once, when the schedule first loads: this JVM's stand-in may be a later one
        ScheduleConfig.Companion.setJTODO_GATEWAY(StubServer.url() + "/api-gateway/jpaas-jags-server/interface/");
        // The gateway keeps answers across calls in this JVM, so the test compares against a
        // starting count instead of zero.
        int before = responses("sch-2").size();
        ScheduleBean bean = new ScheduleBean();
        bean.setTaskId("sch-2");
        bean.setCurrentDate("2026-03-02");
        // Any started activity serves as the dialog's window host.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScheduleNoticeDialog dialog = new ScheduleNoticeDialog.Builder(activity)
                .setScheduleBean(bean).setInviterName("陈爱丽").setUserId("u-carol").create();
        dialog.show();

        dialog.findViewById(R.id.tv_accept).performClick();
        JSONArray kept = responses("sch-2");
        // Polls up to 100 times with a 20 ms pause, about two seconds, until the answer sent by
        // the tap shows up.
        for (int i = 0; i < 100 && kept.size() == before; i++) {
            Thread.sleep(20);
            kept = responses("sch-2");
        }
        assertEquals(before + 1, kept.size());
        // The new answer is appended, so it sits at index before.
        assertEquals("3", kept.getJSONObject(before).getString("state"));
    }
}
