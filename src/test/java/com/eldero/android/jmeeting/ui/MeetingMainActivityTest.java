package com.eldero.android.jmeeting.ui;

import static com.eldero.android.jmeeting.MeetingTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.base.BaseConfig;
import com.eldero.android.jmeeting.R;
import com.eldero.android.jmeeting.http.config.FHttpConfig;
import com.eldero.android.stub.meeting.MeetingServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** Meetings home: today's meetings and the history come from the meeting server named by the app's setting. */
@RunWith(RobolectricTestRunner.class)
public class MeetingMainActivityTest {
    private MeetingServer server;

    @Before
    public void startServer() throws Exception {
        server = new MeetingServer();
        BaseConfig.BASE_URL = server.baseUrl();
        FHttpConfig.INSTANCE.baseUrl(server.baseUrl());
    }

    @After
    public void stopServer() {
        server.close();
    }

    private MeetingMainActivity open(String userId, String userName) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MeetingMainActivity.start(host, userId, userName);
        Intent started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(MeetingMainActivity.class, started).setup().get();
    }

    @Test
    public void listsTodaysMeetingsAndTheHistoryOfTheUser() throws Exception {
        server.create("周会", "u1", "张三", 1, Arrays.asList("u2"));
        server.create("别人的会", "u3", "王五", 0, Collections.singletonList("u4"));
        MeetingServer.Meeting old = server.create("上周的会", "u1", "张三", 0, Arrays.asList("u2"));
        old.everJoined.add("u2");
        old.closeTime = System.currentTimeMillis();

        MeetingMainActivity activity = open("u2", "李四");
        RecyclerView today = activity.findViewById(R.ViewIds.rv_today_meeting);
        RecyclerView history = activity.findViewById(R.ViewIds.rv_history_meeting);
        waitFor(() -> today.getAdapter() != null && history.getAdapter().getItemCount() > 0);

        assertEquals(View.VISIBLE, today.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.ViewIds.ll_today_no_meeting).getVisibility());
        assertEquals(1, today.getAdapter().getItemCount());
        assertEquals(1, history.getAdapter().getItemCount());
    }

    @Test
    public void showsTheEmptyStateWhenTheUserHasNoMeetingToday() throws Exception {
        server.create("别人的会", "u3", "王五", 0, Collections.singletonList("u4"));
        MeetingMainActivity activity = open("u2", "李四");
        View none = activity.findViewById(R.ViewIds.ll_today_no_meeting);
        waitFor(() -> false);
        assertEquals(View.VISIBLE, none.getVisibility());
        assertTrue(((RecyclerView) activity.findViewById(R.ViewIds.rv_today_meeting)).getVisibility() != View.VISIBLE);
    }
}
