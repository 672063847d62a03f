package com.eldero.android.schedule.ui;

import static com.eldero.android.stubserver.StandInRule.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.eldero.android.base.BaseApplication;
import com.eldero.android.chat.utils.ConfigUtil;
import com.eldero.android.schedule.R;
import com.eldero.android.schedule.config.ScheduleConfig;
import com.eldero.android.stubserver.StubServer;
import com.ixlevik.android.worklog.widget.WorkLogCalendar;
import com.ixlevik.android.worklog.widget.WorkLogItem;
import com.ixlevik.android.worklog.widget.WorkLogView;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The schedule screen lists the checked day's schedules from the gateway, each with its meeting. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ScheduleMainActivityTest {

    private static List<WorkLogItem> items(WorkLogView view) {
        List<WorkLogItem> items = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i) instanceof WorkLogItem) items.add((WorkLogItem) view.getChildAt(i));
        }
        return items;
    }

    /** alice's schedule screen on this JVM's stand-in site. */
    private static ScheduleMainActivity openForAlice() throws Exception {
        StubServer.start(0);
        ConfigUtil.initWebsite(StubServer.url());
        // the schedule gateway is taken from the site once, when the schedule first loads: this JVM's stand-in may be a later one
        ScheduleConfig.Companion.setJTODO_GATEWAY(StubServer.url() + "/api-gateway/jpaas-jags-server/interface/");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleMainActivity.class)
                .putExtra("userId", "u-alice");
        return Robolectric.buildActivity(ScheduleMainActivity.class, intent).setup().get();
    }

    @Test
    public void checkedDayShowsItsSchedulesWithTheirMeeting() throws Exception {
        ScheduleMainActivity activity = openForAlice();
        WorkLogCalendar calendar = activity.findViewById(R.id.workLogCalendar);
        View scroll = activity.findViewById(R.id.sv_worklog);
        WorkLogView view = (WorkLogView) ((android.view.ViewGroup) scroll).getChildAt(0);

        calendar.jumpDate(new LocalDate(2026, 3, 2));
        await(() -> items(view).size() == 2 && items(view).get(0).getTvWorkName().getVisibility() == View.VISIBLE);
        assertEquals("2026年3月", ((android.widget.TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("周例会", items(view).get(0).getTvTitle().getText().toString());
        assertEquals("会议：三楼会议室", items(view).get(0).getTvWorkName().getText().toString());
        assertEquals("客户拜访", items(view).get(1).getTvTitle().getText().toString());
    }

    /**
     * The 2 March list's detail answers come only after the screen has moved to 26 February and shown that day's
     * list with its meeting: its one schedule keeps its own meeting. The same when the 2 March list itself answers
     * after the 26 February one: the 26 February list stays.
     */
    @Test
    public void anotherDayKeepsItsMeetingsWhenTheEarlierDaysAnswersComeLate() throws Exception {
        // the requests wait here until the test runs them, their answers are handed over at once
        List<Runnable> held = new ArrayList<>();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.from(held::add));
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        try {
            ScheduleMainActivity activity = openForAlice();
            WorkLogCalendar calendar = activity.findViewById(R.id.workLogCalendar);
            WorkLogView view = (WorkLogView) ((android.view.ViewGroup) activity.findViewById(R.id.sv_worklog)).getChildAt(0);
            runAll(held);

            calendar.jumpDate(new LocalDate(2026, 3, 2));
            ShadowLooper.idleMainLooper();
            held.remove(0).run();
            List<Runnable> marchDetails = new ArrayList<>(held);
            held.clear();
            calendar.jumpDate(new LocalDate(2026, 2, 26));
            ShadowLooper.idleMainLooper();
            runAll(held);
            runAll(marchDetails);
            ShadowLooper.idleMainLooper();

            assertEquals(1, items(view).size());
            assertEquals("季度复盘会", items(view).get(0).getTvTitle().getText().toString());
            assertEquals("会议：二楼会议室", items(view).get(0).getTvWorkName().getText().toString());

            // back to 2 March and again to 26 February: the 2 March list answers last
            calendar.jumpDate(new LocalDate(2026, 3, 2));
            ShadowLooper.idleMainLooper();
            calendar.jumpDate(new LocalDate(2026, 2, 26));
            ShadowLooper.idleMainLooper();
            Runnable marchList = held.remove(0);
            runAll(held);
            marchList.run();
            runAll(held);
            ShadowLooper.idleMainLooper();

            assertEquals(1, items(view).size());
            assertEquals("季度复盘会", items(view).get(0).getTvTitle().getText().toString());
        } finally {
            RxJavaPlugins.reset();
            RxAndroidPlugins.reset();
        }
    }

    private static void runAll(List<Runnable> held) {
        while (!held.isEmpty()) held.remove(0).run();
    }
}
