/*
 * Types a one-character keyword into the search box for user u-alice. It waits for the results
 * list to hold four rows, then lays the list out so its rows exist as views. Rows alternate
 * between a day header and a schedule under it, newest day first.
 */
package com.eldero.android.schedule.ui;

import static com.eldero.android.stubserver.StandInRule.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.base.BaseApplication;
import com.eldero.android.chat.utils.ConfigUtil;
import com.eldero.android.schedule.R;
import com.eldero.android.schedule.config.ScheduleConfig;
import com.eldero.android.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A keyword finds the matching schedules, newest first, under a header for each day. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ScheduleSearchActivityTest {

    @Test
    public void keywordListsMatchingSchedulesByDay() throws Exception {
        StubServer.start(0);
        ConfigUtil.initWebsite(StubServer.url());
        // the schedule gateway is taken from the site once, when the schedule first loads: this JVM's stand-in may be a later one
        ScheduleConfig.Companion.setJTODO_GATEWAY(StubServer.url() + "/api-gateway/jpaas-jags-server/interface/");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleSearchActivity.class)
                .putExtra("userId", "u-alice");
        ScheduleSearchActivity activity = Robolectric.buildActivity(ScheduleSearchActivity.class, intent).setup().get();
        // The adapter's count covers both header rows and schedule rows.
        RecyclerView list = activity.findViewById(R.id.rv_list);

        ((EditText) activity.findViewById(R.id.search_edit)).setText("会");
        // Four rows here are two day headers, each followed by one matching schedule.
        await(() -> list.getAdapter().getItemCount() == 4);
        // A RecyclerView creates its row views only during layout; without measure and layout,
        // getChildAt returns null. Zero specs measure it unconstrained.
        list.measure(0, 0);
        // A 1000 by 3000 box is tall enough for all four rows to be laid out as children.
        list.layout(0, 0, 1000, 3000);
        // Row 0 is the newer day's header, 2026-03-02, ahead of 2026-02-26 at row 2.
        assertEquals("2026-03-02", ((TextView) list.getChildAt(0).findViewById(R.id.tv_date)).getText().toString());
        assertEquals("周例会", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2026-02-26", ((TextView) list.getChildAt(2).findViewById(R.id.tv_date)).getText().toString());
        assertEquals("季度复盘会", ((TextView) list.getChildAt(3).findViewById(R.id.tv_title)).getText().toString());
    }
}
