package com.eldero.android.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the data behind the app's servers (IM web server, gateway, organisation): what the
 * server stand-in keeps in memory. It starts from the seed file (users and organisation) and holds
 * what the calls send: sessions, friends and applies, groups, conversations and messages, files
 * and each user's view of the chat list (unread, top, hidden, cleared, do-not-disturb).
 * Callers hold the lock of the store (StubServer synchronizes on it).
 */
final class Store {

    final Map<String, JSONObject> users = new LinkedHashMap<>();
    final Map<String, JSONObject> organisation = new LinkedHashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, JSONObject> groups = new LinkedHashMap<>();
    final List<JSONObject> messages = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileNames = new HashMap<>();
    /** userId -> friendId -> relation (remark, specialAttention, block, showDetail). */
    final Map<String, Map<String, JSONObject>> friends = new HashMap<>();
    final List<JSONObject> applies = new ArrayList<>();
    /** userId -> conversation key -> count / time. */
    final Map<String, Map<String, Integer>> unread = new HashMap<>();
    final Map<String, Map<String, Long>> hiddenUntil = new HashMap<>();
    final Map<String, Map<String, Long>> clearedBefore = new HashMap<>();
    final Map<String, Set<String>> top = new HashMap<>();
    final Map<String, Set<String>> disturb = new HashMap<>();
    /** userId -> pending dings (sender:message -> notice). */
    final Map<String, Map<String, JSONObject>> dings = new HashMap<>();
    final List<JSONObject> usage = new ArrayList<>();
    final List<JSONObject> punches = new ArrayList<>();
    final Map<String, JSONObject> meetings = new LinkedHashMap<>();
    final Map<String, JSONObject> workLogs = new LinkedHashMap<>();
    final List<JSONObject> todoProgress = new ArrayList<>();
    /** PC login code -> what the app last sent for it (codeId, userId, state 1 scanned / 2 authorised / 3 cancelled, device). */
    final Map<String, JSONObject> qrLogins = new LinkedHashMap<>();
    /** userId -> the file operations (previews, downloads) the attachment screens reported, oldest first. */
    final Map<String, List<JSONObject>> fileOperations = new HashMap<>();
    private final JSONObject seed;
    /** Bumped on every change of names, icons, remarks or groups: the "hash" of the remark lists. */
    long version = 1;

    Store(JSONObject seed) {
        this.seed = seed;
        for (Object o : seed.getJSONArray("organisation")) {
            JSONObject org = (JSONObject) o;
            organisation.put(org.getString("iid"), org);
        }
        for (Object o : seed.getJSONArray("users")) {
            JSONObject user = (JSONObject) o;
            users.put(user.getString("iid"), user);
        }
    }

    /** A catalogue of the seed file (worklog, crm ...), read as it is. */
    JSONObject seed(String name) {
        JSONObject o = seed.getJSONObject(name);
        return o == null ? new JSONObject() : o;
    }

    // ------------------------------------------------------------------ users

    JSONObject userByLogin(String loginName) {
        for (JSONObject u : users.values()) {
            if (u.getString("loginName").equals(loginName)) {
                return u;
            }
        }
        return null;
    }

    String login(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user.getString("iid"));
        return token;
    }

    String name(String userId) {
        JSONObject u = users.get(userId);
        return u == null ? "" : u.getString("name");
    }

    String icon(String userId) {
        JSONObject u = users.get(userId);
        return u == null || u.getString("icon") == null ? "" : u.getString("icon");
    }

    /** The path of organisation names from the root down to the user's unit, e.g. "Head office/Development". */
    String orgPath(String orgId) {
        List<String> names = new ArrayList<>();
        JSONObject org = organisation.get(orgId);
        while (org != null) {
            names.add(0, org.getString("mechanismName"));
            org = organisation.get(org.getString("pid"));
        }
        return String.join("/", names);
    }

    /** The user's organisations as the user page gives them: one chain, top first, as JSON [[{id, name, parentId, siteId, siteName}, ...]]. */
    String orgChains(String orgId) {
        JSONArray chain = new JSONArray();
        JSONObject org = organisation.get(orgId);
        while (org != null) {
            JSONObject o = new JSONObject(true);
            o.put("id", org.getString("iid"));
            o.put("name", org.getString("mechanismName"));
            o.put("parentId", org.getString("pid"));
            o.put("siteId", "site-1");
            chain.add(0, o);
            org = organisation.get(org.getString("pid"));
        }
        // the site is the top organisation
        for (Object o : chain) {
            ((JSONObject) o).put("siteName", chain.getJSONObject(0).getString("name"));
        }
        JSONArray chains = new JSONArray();
        chains.add(chain);
        return chains.toJSONString();
    }

    JSONObject relation(String myId, String otherId) {
        Map<String, JSONObject> mine = friends.get(myId);
        return mine == null ? null : mine.get(otherId);
    }

    /** A user as the contact lists read it (Contact). */
    JSONObject contact(String myId, JSONObject u) {
        String id = u.getString("iid");
        JSONObject rel = relation(myId, id);
        JSONObject c = new JSONObject(true);
        c.put("id", id);
        c.put("name", u.getString("name"));
        c.put("userName", u.getString("name"));
        c.put("icon", icon(id));
        c.put("jobNumber", u.getString("jobNumber"));
        c.put("userPosition", u.getString("userPosition"));
        c.put("region", orgPath(u.getString("mechanismId")));
        c.put("hierarchicalOrganization", JSON.toJSONString(orgPath(u.getString("mechanismId")).split("/")));
        c.put("remark", rel == null ? "" : rel.getString("remark"));
        c.put("specialAttention", rel == null ? 0 : rel.getIntValue("specialAttention"));
        return c;
    }

    /** The profile page of other as myId sees it (UserPage). */
    JSONObject userPage(String myId, String otherId) {
        JSONObject u = users.get(otherId);
        if (u == null) {
            return null;
        }
        JSONObject rel = relation(myId, otherId);
        String key = privateKey(myId, otherId);
        JSONObject p = new JSONObject(true);
        p.put("id", otherId);
        p.put("name", u.getString("name"));
        p.put("userName", u.getString("name"));
        p.put("icon", icon(otherId));
        p.put("email", u.getString("email"));
        p.put("mobile", u.getString("mobile"));
        p.put("jobNumber", u.getString("jobNumber"));
        p.put("userPosition", u.getString("userPosition"));
        p.put("hierarchicalMechanism", orgChains(u.getString("mechanismId")));
        if (u.containsKey("otherUnits")) {
            // a user of several sites (the seed's otherUnits): one chain each, its site the chain's top unit
            JSONArray chains = JSON.parseArray(p.getString("hierarchicalMechanism"));
            for (Object unit : u.getJSONArray("otherUnits")) {
                JSONArray chain = JSON.parseArray(orgChains((String) unit)).getJSONArray(0);
                chain.forEach(o -> ((JSONObject) o).put("siteId", chain.getJSONObject(0).getString("id")));
                chains.add(chain);
            }
            p.put("hierarchicalMechanism", chains.toJSONString());
        }
        p.put("hierarchicalOrganization", orgPath(u.getString("mechanismId")));
        p.put("remark", rel == null ? "" : rel.getString("remark"));
        p.put("specialAttention", rel == null ? 0 : rel.getIntValue("specialAttention"));
        p.put("block", rel == null ? 0 : rel.getIntValue("block"));
        p.put("isFriend", rel != null && rel.getBooleanValue("friend") ? 1 : 0);
        p.put("relationId", rel == null ? "" : rel.getString("id"));
        p.put("showDetail", rel == null ? 1 : rel.getIntValue("showDetail"));
        p.put("showDetailForAll", 1);
        p.put("isDisturb", set(disturb, myId).contains(key) ? 1 : 0);
        p.put("topMessage", set(top, myId).contains(key) ? 1 : 0);
        p.put("chatType", 2);
        p.put("userState", 0);
        if (otherId.equals(myId)) {
            // the user's own message settings (MsgSetActivity), as front/user/openMsgPush and showMsgDetail keep them
            p.put("offlinePushType", u.getString("msgPush") == null ? "0" : u.getString("msgPush"));
            p.put("showDetail", u.getString("msgDetail") == null ? "0" : u.getString("msgDetail"));
        }
        return p;
    }

    // ------------------------------------------------------------------ groups

    JSONObject newGroup(String creator, String name, Set<String> members, String icon) {
        JSONObject g = new JSONObject(true);
        String id = "g-" + UUID.randomUUID().toString().substring(0, 8);
        long now = System.currentTimeMillis();
        g.put("iid", id);
        g.put("groupName", name);
        g.put("groupNick", icon == null ? "" : icon);
        g.put("groupNumber", String.valueOf(100000 + groups.size() + 1));
        g.put("createUid", creator);
        g.put("creatorId", creator);
        g.put("createTime", now);
        g.put("ctime", now);
        g.put("groupState", 0);
        g.put("groupIntroduce", "");
        g.put("groupNotice", "");
        g.put("members", new JSONArray(new ArrayList<>(members)));
        groups.put(id, g);
        version++;
        return g;
    }

    List<String> members(String groupId) {
        JSONObject g = groups.get(groupId);
        return g == null ? Collections.emptyList() : g.getJSONArray("members").toJavaList(String.class);
    }

    /** A group as the group screens read it (Group), for userId. */
    JSONObject groupView(JSONObject g, String userId) {
        JSONObject v = new JSONObject(true);
        for (Map.Entry<String, Object> e : g.entrySet()) {
            if (!"members".equals(e.getKey())) {
                v.put(e.getKey(), e.getValue());
            }
        }
        String key = groupKey(g.getString("iid"));
        v.put("memberNum", g.getJSONArray("members").size());
        v.put("isDisturb", userId != null && set(disturb, userId).contains(key) ? 1 : 0);
        v.put("topMessage", userId != null && set(top, userId).contains(key) ? 1 : 0);
        return v;
    }

    JSONObject groupMember(String groupId, String userId) {
        JSONObject g = groups.get(groupId);
        JSONObject m = new JSONObject(true);
        m.put("imUserId", userId);
        m.put("imRealName", name(userId));
        m.put("remark", "");
        m.put("icon", icon(userId));
        // as the member list reads it: "群主" the owner, "成员" a member
        m.put("role", g != null && userId.equals(g.getString("createUid")) ? "群主" : "成员");
        return m;
    }

    // ------------------------------------------------------------------ messages

    static String privateKey(String a, String b) {
        return a.compareTo(b) < 0 ? "p:" + a + ":" + b : "p:" + b + ":" + a;
    }

    static String groupKey(String groupId) {
        return "g:" + groupId;
    }

    static String key(JSONObject msg) {
        return msg.getIntValue("chatType") == 1 ? groupKey(msg.getString("groupId"))
                : privateKey(msg.getString("from"), msg.getString("to"));
    }

    /** Who takes part in the conversation of msg. */
    List<String> recipients(JSONObject msg) {
        if (msg.getIntValue("chatType") == 1) {
            return members(msg.getString("groupId"));
        }
        List<String> ids = new ArrayList<>();
        ids.add(msg.getString("from"));
        if (!msg.getString("from").equals(msg.getString("to"))) {
            ids.add(msg.getString("to"));
        }
        return ids;
    }

    /** Keeps a message the socket brought (cmd 11) and counts it unread for the others. */
    JSONObject addMessage(JSONObject sent) {
        JSONObject msg = new JSONObject(true);
        String id = sent.getString("id");
        msg.put("id", id == null || id.isEmpty() ? UUID.randomUUID().toString().replace("-", "") : id);
        msg.put("from", sent.getString("from"));
        msg.put("to", sent.getString("to"));
        String groupId = sent.getString("groupId") != null ? sent.getString("groupId") : sent.getString("group_id");
        msg.put("groupId", groupId);
        msg.put("chatType", sent.getIntValue("chatType"));
        msg.put("msgType", sent.getIntValue("msgType"));
        msg.put("content", sent.getString("content"));
        msg.put("extras", sent.getJSONObject("extras") == null ? new JSONObject() : sent.getJSONObject("extras"));
        msg.put("createTime", System.currentTimeMillis());
        msg.put("readIds", new JSONArray());
        msg.put("isWithdraw", 0);
        msg.put("withdrawName", "");
        int type = msg.getIntValue("msgType");
        if (type == 1 || type == 2 || type == 3 || type == 10) {
            // an uploaded file's state: "0" kept, for the site's fileExpireDay days (getCacheSetting)
            msg.put("fileState", "0");
            msg.put("expireDayNum", 7);
        }
        messages.add(msg);
        String key = key(msg);
        for (String userId : recipients(msg)) {
            if (!userId.equals(msg.getString("from"))) {
                Map<String, Integer> counts = map(unread, userId);
                counts.put(key, counts.getOrDefault(key, 0) + 1);
            }
        }
        return msg;
    }

    JSONObject message(String id) {
        for (JSONObject m : messages) {
            if (m.getString("id").equals(id)) {
                return m;
            }
        }
        return null;
    }

    /** The messages of a conversation that userId still sees, oldest first. */
    List<JSONObject> conversation(String userId, String key) {
        long cleared = map(clearedBefore, userId).getOrDefault(key, 0L);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : messages) {
            if (key.equals(key(m)) && m.getLongValue("createTime") > cleared) {
                list.add(m);
            }
        }
        return list;
    }

    /** One record of the chat history (Chat) as userId sees it. */
    JSONObject chatRecord(String userId, JSONObject m) {
        JSONObject c = new JSONObject(true);
        String from = m.getString("from");
        c.put("msgId", m.getString("id"));
        c.put("userid", from);
        c.put("username", name(from));
        c.put("speaker", from.equals(userId) ? "customer" : "server");
        c.put("icon", icon(from));
        c.put("content", m.getString("content"));
        c.put("chatType", m.getIntValue("chatType"));
        c.put("msgType", m.getIntValue("msgType"));
        c.put("time", m.getLongValue("createTime"));
        c.put("createTime", m.getLongValue("createTime"));
        c.put("extras", m.getJSONObject("extras"));
        c.put("readIds", m.getJSONArray("readIds"));
        int others = recipients(m).size() - 1;
        c.put("unReadNum", Math.max(0, others - m.getJSONArray("readIds").size()));
        c.put("isWithdraw", m.getIntValue("isWithdraw"));
        c.put("withdrawName", m.getString("withdrawName"));
        c.put("confirmInfoList", m.getJSONArray("confirmInfoList"));
        c.put("ding", m.getIntValue("ding"));
        c.put("fileState", m.getString("fileState"));
        c.put("expireDayNum", m.getIntValue("expireDayNum"));
        return c;
    }

    /** The chat list of userId (Message), newest first. */
    List<JSONObject> chatList(String userId) {
        Map<String, JSONObject> last = new LinkedHashMap<>();
        for (JSONObject m : messages) {
            if (recipients(m).contains(userId)) {
                last.put(key(m), m);
            }
        }
        List<JSONObject> list = new ArrayList<>();
        for (Map.Entry<String, JSONObject> e : last.entrySet()) {
            String key = e.getKey();
            JSONObject m = e.getValue();
            long time = m.getLongValue("createTime");
            if (time <= map(hiddenUntil, userId).getOrDefault(key, 0L)
                    || time <= map(clearedBefore, userId).getOrDefault(key, 0L)) {
                continue;
            }
            JSONObject item = new JSONObject(true);
            int chatType = m.getIntValue("chatType");
            if (chatType == 1) {
                JSONObject g = groups.get(m.getString("groupId"));
                item.put("id", m.getString("groupId"));
                item.put("groupId", m.getString("groupId"));
                item.put("groupName", g == null ? "" : g.getString("groupName"));
                item.put("groupIcon", g == null ? "" : g.getString("groupNick"));
                item.put("name", g == null ? "" : g.getString("groupName"));
            } else {
                String peer = m.getString("from").equals(userId) ? m.getString("to") : m.getString("from");
                JSONObject rel = relation(userId, peer);
                item.put("id", peer);
                item.put("name", name(peer));
                item.put("icon", icon(peer));
                item.put("remark", rel == null ? "" : rel.getString("remark"));
                item.put("attention", rel == null ? 0 : rel.getIntValue("specialAttention"));
            }
            item.put("msgId", m.getString("id"));
            item.put("chatType", chatType);
            item.put("msgType", m.getIntValue("msgType"));
            item.put("content", m.getString("content"));
            // the sender's name leads a group's preview only; a one-to-one row names its peer already
            item.put("sendName", chatType == 1 ? name(m.getString("from")) : "");
            item.put("time", time);
            item.put("unReadNum", map(unread, userId).getOrDefault(key, 0));
            item.put("isWithdraw", m.getIntValue("isWithdraw"));
            item.put("withdrawName", m.getString("withdrawName"));
            item.put("topMessage", set(top, userId).contains(key) ? 1 : 0);
            item.put("isDisturb", set(disturb, userId).contains(key) ? "1" : "0");
            list.add(item);
        }
        list.sort((a, b) -> Long.compare(b.getLongValue("time"), a.getLongValue("time")));
        return list;
    }

    /** Marks the messages read by userId (all of the conversation when ids is empty). */
    void read(String userId, String key, String idsJson) {
        Set<String> ids = new LinkedHashSet<>();
        if (idsJson != null && idsJson.startsWith("[")) {
            ids.addAll(JSON.parseArray(idsJson, String.class));
        }
        for (JSONObject m : messages) {
            if (key.equals(key(m)) && !userId.equals(m.getString("from"))
                    && (ids.isEmpty() || ids.contains(m.getString("id")))) {
                JSONArray readIds = m.getJSONArray("readIds");
                if (!readIds.contains(userId)) {
                    readIds.add(userId);
                }
            }
        }
        map(unread, userId).remove(key);
    }

    // ------------------------------------------------------------------ files

    String addFile(String name, byte[] bytes) {
        String id = UUID.randomUUID().toString().replace("-", "");
        files.put(id, bytes);
        fileNames.put(id, name);
        return id;
    }

    /** The stored file a file message (msgType 10) points at: its content is the url, /files/ID, with ?fileName=&fileSize=. */
    String fileId(String content) {
        int at = content == null ? -1 : content.indexOf("/files/");
        if (at < 0) {
            return null;
        }
        String id = content.substring(at + "/files/".length()).split("[?.]")[0];
        return id.isEmpty() ? null : id;
    }

    /** A file message as the chat's file list shows it (FileListResponse.FileItem); fileState 0 normal, 1 deleted. */
    JSONObject fileItem(JSONObject msg, String content, int docId) {
        JSONObject data = new JSONObject(true);
        data.put("fileState", msg.getBooleanValue("fileDeleted") ? "1" : "0");
        data.put("createTime", String.valueOf(msg.getLongValue("createTime")));
        data.put("fromId", msg.getString("from"));
        data.put("messageContent", content);
        JSONObject item = new JSONObject(true);
        item.put("docId", docId);
        item.put("pkValue", msg.getString("id"));
        item.put("data", data);
        return item;
    }

    /** Deletes the file of a file message; the message stays, marked deleted. */
    void deleteFile(JSONObject msg, String content) {
        String id = fileId(content);
        if (id != null) {
            files.remove(id);
            fileNames.remove(id);
        }
        msg.put("fileDeleted", true);
    }

    // ------------------------------------------------------------------ helpers

    static <V> Map<String, V> map(Map<String, Map<String, V>> outer, String userId) {
        return outer.computeIfAbsent(userId, k -> new HashMap<>());
    }

    static Set<String> set(Map<String, Set<String>> outer, String userId) {
        return outer.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }
}
