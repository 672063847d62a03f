package com.eldero.android.jmeeting.ui;

import static com.eldero.android.jmeeting.MeetingTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.eldero.android.base.BaseConfig;
import com.eldero.android.jmeeting.http.config.FHttpConfig;
import com.eldero.android.jmeeting.R;
import com.eldero.android.stub.meeting.MeetingServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Meeting detail: a past meeting's name, creator and the people who took part, from the meeting server. */
@RunWith(RobolectricTestRunner.class)
public class MeetingDetailActivityTest {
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

    @Test
    public void showsTheMeetingAndItsParticipants() throws Exception {
        MeetingServer.Meeting meeting = server.create("评审会", "u1", "张三", 1, Arrays.asList("u2", "u3"));
        meeting.everJoined.addAll(Arrays.asList("u1", "u2"));
        meeting.closeTime = System.currentTimeMillis();

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MeetingDetailActivity.start(host, meeting.iid, "u2");
        Intent started = shadowOf(host).getNextStartedActivity();
        MeetingDetailActivity activity = Robolectric.buildActivity(MeetingDetailActivity.class, started).setup().get();

        TextView name = activity.findViewById(R.ViewIds.tv_meeting_name);
        waitFor(() -> name.getText().length() > 0);
        assertEquals("评审会", name.getText().toString());
        assertEquals("张三", ((TextView) activity.findViewById(R.ViewIds.tv_meeting_sponsor_name)).getText().toString());
        assertEquals("2人", ((TextView) activity.findViewById(R.ViewIds.tv_join_num)).getText().toString());
    }
}
