package com.eldero.android.jmeeting.manager;

import static com.eldero.android.jmeeting.MeetingTestSupport.live;
import static com.eldero.android.jmeeting.MeetingTestSupport.startServer;
import static com.eldero.android.jmeeting.MeetingTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import com.eldero.android.jmeeting.bean.LiveInfoBean;
import com.eldero.android.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MeetingManagerTest {
    @Before
    public void setUp() throws Exception {
        startServer();
    }

    @After
    public void tearDown() throws Exception {
        StubServer.stop();
    }

    @Test
    public void reportsTheMeetingTheUserIsIn() throws Exception {
        live("createVideoConferencing", "liveCreatorId", "u-carol", "liveName", "别人的会", "liveType", "0");
        String mine = live("createVideoConferencing", "liveCreatorId", "u-alice", "liveName", "周会",
                "liveType", "1", "friendIds", "u-bob").getJSONObject("liveInfo").getString("iid");
        live("acceptMeeting", "liveId", mine, "myId", "u-bob");

        List<LiveInfoBean> got = new ArrayList<>();
        MeetingManager.Companion.getInstance().getOngoingMeetings("u-bob", bean -> {
            got.add(bean);
            return kotlin.Unit.INSTANCE;
        });
        waitFor(() -> !got.isEmpty());

        assertEquals(1, got.size());
        assertEquals(mine, got.get(0).getIid());
        assertEquals("周会", got.get(0).getLiveName());
    }
}
