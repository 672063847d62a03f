/*
 * Stand-in for the meeting server (jpaas-jmeeting-web-server and its "middle" notice API), which
 * cannot run here. A small HTTP server on 127.0.0.1 that keeps the meetings it is asked to create,
 * who joined, left or closed them, and answers the app's meeting calls from that state.
 */
package com.eldero.android.stub.meeting;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class MeetingServer implements AutoCloseable {
    private static final String LIVE = "/jpaas-jmeeting-web-server/front/live/";

    /** One meeting as the server keeps it. */
    public static final class Meeting {
        public final String iid;
        public final String liveName;
        public final String creatorId;
        public final String creatorName;
        public final int liveType;
        public int liveMode;
        public final long createTime;
        public long closeTime;
        public final Set<String> invited = new LinkedHashSet<>();
        public final Set<String> joined = new LinkedHashSet<>();
        public final Set<String> everJoined = new LinkedHashSet<>();

        Meeting(String iid, String liveName, String creatorId, String creatorName, int liveType, long createTime) {
            this.iid = iid;
            this.liveName = liveName;
            this.creatorId = creatorId;
            this.creatorName = creatorName;
            this.liveType = liveType;
            this.createTime = createTime;
        }

        boolean closed() {
            return closeTime > 0;
        }

        boolean concerns(String userId) {
            return creatorId.equals(userId) || invited.contains(userId) || everJoined.contains(userId);
        }
    }

    private final HttpServer server;
    private final Map<String, Meeting> meetings = new LinkedHashMap<>();
    private final Map<String, String> names = new LinkedHashMap<>();
    private final AtomicInteger ids = new AtomicInteger();
    private int maxUser = 50;

    public MeetingServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL to hand the app's setting (BaseConfig.BASE_URL). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized void setMaxUser(int maxUser) {
        this.maxUser = maxUser;
    }

    public synchronized void setUserName(String userId, String name) {
        names.put(userId, name);
    }

    public synchronized Meeting meeting(String iid) {
        return meetings.get(iid);
    }

    public synchronized List<Meeting> meetings() {
        return new ArrayList<>(meetings.values());
    }

    /** Creates a meeting as the create call does; also used to set up a test's state. */
    public synchronized Meeting create(String liveName, String creatorId, String creatorName, int liveType, List<String> invited) {
        Meeting m = new Meeting("live-" + ids.incrementAndGet(), liveName, creatorId, creatorName, liveType, System.currentTimeMillis());
        m.invited.addAll(invited);
        names.put(creatorId, creatorName);
        meetings.put(m.iid, m);
        return m;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String body = readBody(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        JSONObject json = null;
        try {
            if (contentType != null && contentType.startsWith("application/json")) {
                json = new JSONObject(body);
            } else {
                parseForm(body, params);
            }
            JSONObject answer;
            synchronized (this) {
                answer = answer(path, params, json);
            }
            send(exchange, answer == null ? 404 : 200, answer == null ? "{}" : answer.toString());
        } catch (JSONException e) {
            send(exchange, 400, "{\"success\":false,\"message\":\"bad request\"}");
        }
    }

    private JSONObject answer(String path, Map<String, String> p, JSONObject json) throws JSONException {
        String myId = p.get("myId");
        String liveId = p.get("liveId");
        Meeting m = liveId == null ? null : meetings.get(liveId);
        switch (path) {
            case LIVE + "createVideoConferencing": {
                List<String> invited = new ArrayList<>();
                JSONArray friends = json.optJSONArray("friendIds");
                for (int i = 0; friends != null && i < friends.length(); i++) {
                    invited.add(friends.getString(i));
                }
                Meeting created = create(json.getString("liveName"), json.getString("liveCreatorId"),
                        json.getString("liveCreatorName"), json.optInt("liveType"), invited);
                created.liveMode = json.optInt("liveMode");
                return ok(new JSONObject().put("liveInfo", liveInfo(created, json.getString("liveCreatorId")))
                        .put("webrtcCallLink", callLink(created)).toString());
            }
            case LIVE + "getUserLivingMeeting": {
                JSONArray list = new JSONArray();
                for (Meeting each : meetings.values()) {
                    if (!each.closed() && each.concerns(myId)) {
                        list.put(new JSONObject().put("liveId", each.iid).put("icon", "").put("liveName", each.liveName)
                                .put("createTime", String.valueOf(each.createTime)).put("liveSponsorName", each.creatorName)
                                .put("liveSponsorId", each.creatorId).put("liveType", each.liveType)
                                .put("livingNums", each.joined.size()));
                    }
                }
                return ok(list);
            }
            case LIVE + "getUserHistoryMeeting": {
                int pageNo = Integer.parseInt(p.getOrDefault("pageNo", "1"));
                int pageSize = Integer.parseInt(p.getOrDefault("pageSize", "10"));
                List<Meeting> history = new ArrayList<>();
                for (Meeting each : meetings.values()) {
                    if (each.closed() && each.concerns(myId)) {
                        history.add(0, each);
                    }
                }
                JSONArray list = new JSONArray();
                for (int i = (pageNo - 1) * pageSize; i < Math.min(history.size(), pageNo * pageSize); i++) {
                    Meeting each = history.get(i);
                    list.put(new JSONObject().put("liveId", each.iid).put("icon", "").put("liveName", each.liveName)
                            .put("joinTime", each.createTime).put("joinNum", each.everJoined.size())
                            .put("userLiveState", each.everJoined.contains(myId) ? 1 : 0));
                }
                return ok(new JSONObject().put("list", list).put("total", history.size()));
            }
            case LIVE + "getLiveHistoryInfo": {
                if (m == null) {
                    return fail("会议不存在");
                }
                JSONArray remarks = new JSONArray();
                for (String userId : m.everJoined) {
                    remarks.put(new JSONObject().put("id", userId).put("remark", names.getOrDefault(userId, userId)).put("icon", ""));
                }
                long end = m.closed() ? m.closeTime : System.currentTimeMillis();
                return ok(new JSONObject().put("liveName", m.liveName).put("liveCreatorName", m.creatorName)
                        .put("ctimeStr", String.valueOf(m.createTime)).put("closeTimeStr", String.valueOf(m.closeTime))
                        .put("meetingDuration", String.valueOf((end - m.createTime) / 1000))
                        .put("joinNum", m.everJoined.size()).put("liveType", m.liveType).put("remarkList", remarks));
            }
            case LIVE + "clientIsConflict":
            case "/middle/isConflictliveNoticeweb":
                if (m == null) {
                    return fail("会议不存在");
                }
                return ok(new JSONObject().put("isClosed", m.closed()).put("isConflict", m.joined.contains(myId)));
            case LIVE + "acceptMeeting":
            case "/middle/acceptliveNoticeweb": {
                if (m == null || m.closed()) {
                    return fail("会议已结束");
                }
                if (m.joined.size() >= maxUser) {
                    return fail("会议人数已满");
                }
                m.joined.add(myId);
                m.everJoined.add(myId);
                if (p.containsKey("publicName") && !p.get("publicName").isEmpty()) {
                    names.put(myId, p.get("publicName"));
                }
                return ok(liveInfo(m, myId).put("liveUrl", "ws://127.0.0.1/rtc").put("token", "token-" + m.iid + "-" + myId));
            }
            case LIVE + "denyMeeting":
            case "/middle/acceptConflictliveNoticeweb":
                if (m != null) {
                    m.invited.remove(myId);
                }
                return ok(new JSONObject());
            case LIVE + "leaveMeeting":
                if (m == null) {
                    return fail("会议不存在");
                }
                m.joined.remove(myId);
                return ok(new JSONObject());
            case LIVE + "closeMeeting":
                if (m == null || !m.creatorId.equals(myId)) {
                    return fail("只有发起人可以结束会议");
                }
                m.closeTime = System.currentTimeMillis();
                m.joined.clear();
                return ok(new JSONObject());
            case LIVE + "getMeetingUsers": {
                if (m == null) {
                    return fail("会议不存在");
                }
                JSONArray users = new JSONArray();
                Set<String> all = new LinkedHashSet<>();
                all.add(m.creatorId);
                all.addAll(m.invited);
                all.addAll(m.everJoined);
                for (String userId : all) {
                    users.put(new JSONObject().put("userId", userId).put("name", names.getOrDefault(userId, userId)).put("icon", "")
                            .put("audioOpen", true).put("videoOpen", false).put("state", m.joined.contains(userId) ? 1 : 0)
                            .put("userType", 0));
                }
                return ok(users);
            }
            case LIVE + "addMeetingPeople":
                if (m == null) {
                    return fail("会议不存在");
                }
                for (String key : new String[]{"friendIds", "userIds"}) {
                    if (p.containsKey(key)) {
                        for (String userId : p.get(key).split(",")) {
                            if (!userId.isEmpty()) {
                                m.invited.add(userId);
                            }
                        }
                    }
                }
                return ok(new JSONObject());
            case LIVE + "meetingSetting":
                return ok(new JSONObject().put("meetingSetting", new JSONObject().put("maxUser", maxUser)));
            case LIVE + "changeLiveMode":
                if (m == null) {
                    return fail("会议不存在");
                }
                m.liveMode = Integer.parseInt(p.getOrDefault("liveMode", "0"));
                return ok(new JSONObject());
            case "/list/getConflictliveList": {
                JSONArray list = new JSONArray();
                for (Meeting each : meetings.values()) {
                    if (!each.closed() && each.joined.contains(myId)) {
                        list.put(liveInfo(each, myId));
                    }
                }
                return ok(list);
            }
            default:
                return null;
        }
    }

    private JSONObject liveInfo(Meeting m, String userId) throws JSONException {
        return new JSONObject().put("iid", m.iid).put("liveName", m.liveName).put("liveCreatorId", m.creatorId)
                .put("liveCreatorName", m.creatorName).put("liveType", m.liveType).put("liveState", m.closed() ? 2 : 1)
                .put("userType", 0).put("liveMode", m.liveMode).put("createTime", m.createTime);
    }

    private JSONObject callLink(Meeting m) throws JSONException {
        return new JSONObject().put("wsUrl", "ws://127.0.0.1/rtc").put("token", "token-" + m.iid).put("roomId", m.iid)
                .put("userBeanList", new JSONArray());
    }

    private static JSONObject ok(Object data) throws JSONException {
        return new JSONObject().put("success", true).put("code", 0).put("data", data);
    }

    private static JSONObject fail(String message) throws JSONException {
        return new JSONObject().put("success", false).put("code", 1).put("message", message);
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(key, value);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
