package com.eldero.android.jmeeting.manager;

import static com.eldero.android.jmeeting.MeetingTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import com.eldero.android.base.BaseConfig;
import com.eldero.android.jmeeting.bean.LiveInfoBean;
import com.eldero.android.jmeeting.http.config.FHttpConfig;
import com.eldero.android.stub.meeting.MeetingServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MeetingManagerTest {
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
    public void reportsTheMeetingTheUserIsIn() throws Exception {
        server.create("别人的会", "u3", "王五", 0, Collections.singletonList("u4")).joined.add("u4");
        MeetingServer.Meeting mine = server.create("周会", "u1", "张三", 1, Collections.singletonList("u2"));
        mine.joined.add("u2");

        List<LiveInfoBean> got = new ArrayList<>();
        MeetingManager.Companion.getInstance().getOngoingMeetings("u2", bean -> {
            got.add(bean);
            return kotlin.Unit.INSTANCE;
        });
        waitFor(() -> !got.isEmpty());

        assertEquals(1, got.size());
        assertEquals(mine.iid, got.get(0).getIid());
        assertEquals("周会", got.get(0).getLiveName());
    }
}
