package com.eldero.android.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.util.encoders.Hex;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stand-in for the servers the app talks to, which can't be had here. One server on 127.0.0.1
 * (OkHttp's MockWebServer with a dispatcher) answers:
 * - the IM web server, BASE_SITE_URL + /api-gateway/jpaas-jim-web-server/ (HttpUtils, GNet):
 *   front/app (settings, chat list, history, read, top, hide, withdraw, files, dings, search),
 *   front/user, front/relation, front/group, front/mechanism, manager/group;
 * - the JPaaS gateway, .../jpaas-jags-server/interface/createsign.do then gateway.do
 *   (findUserByNameAndPwd, checkLogin, getSameVersionFlag, jtodo-addProgressLog, the meeting kit ids);
 * - the work-log and CRM services (WorkLogConfig: jpaas-worklog-server, jpaas-crm-server), meetings
 *   (MeetingConfig: jpaas-jmeeting-web-server/front/live), attendance (jpaas-jsam-api-server) and
 *   usage records (jmuba-server);
 * - the IM web socket at /websocket (BaseConfig.WS_URL, as JimService connects): heartbeat cmd 13,
 *   chat messages cmd 11 (acknowledged with command 12, handed on as command 11 to every
 *   member, the sender included), and the pushes that stored changes cause (27, 28, 29, 31, 33, 44, 48, 49).
 * It keeps what it is sent in memory (Store), starting from stubs/server/seed.json (users,
 * organisation and the catalogues). The login key pair (RSA, the app's USER_DC_RSA) is made at
 * start; its public key goes out as loginEncodeKey in front/app/getCacheSetting, beside wsUrl.
 * A call it doesn't serve is answered 404 with success false.
 *
 * start(port) / url() / wsUrl() for tests and the start runner; main runs it alone:
 * java -cp target/test-classes:target/classes:DEPENDENCIES com.eldero.android.stubserver.StubServer [port]
 */
public final class StubServer {

    private static StubServer running;

    private final MockWebServer server = new MockWebServer();
    private final Store store;
    private final KeyPair loginKeys;
    private final ECPrivateKeyParameters imPrivate;
    private final ECPublicKeyParameters imPublic;
    private final ECPrivateKeyParameters masterPrivate;
    private final ECPublicKeyParameters masterPublic;
    /** userId -> the open sockets of that user. */
    private final Map<String, List<WebSocket>> sockets = new ConcurrentHashMap<>();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> gateway = new HashMap<>();
    private final byte[] signKey = new byte[32];

    private interface Handler {
        Object handle(Params p) throws Exception;
    }

    /** The fields of one call: form, query or multipart fields, files and headers. */
    static final class Params {
        final Map<String, String> fields = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> fileNames = new LinkedHashMap<>();
        Headers headers;

        String get(String key) {
            String v = fields.get(key);
            return v == null ? "" : v;
        }

        int getInt(String key, int def) {
            try {
                return Integer.parseInt(get(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        long getLong(String key, long def) {
            try {
                return Long.parseLong(get(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    private StubServer(JSONObject seed) throws Exception {
        store = new Store(seed);
        KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA");
        rsa.initialize(2048);
        loginKeys = rsa.generateKeyPair();
        AsymmetricCipherKeyPair im = sm2Pair();
        imPrivate = (ECPrivateKeyParameters) im.getPrivate();
        imPublic = (ECPublicKeyParameters) im.getPublic();
        AsymmetricCipherKeyPair master = sm2Pair();
        masterPrivate = (ECPrivateKeyParameters) master.getPrivate();
        masterPublic = (ECPublicKeyParameters) master.getPublic();
        new SecureRandom().nextBytes(signKey);
        routes();
        workLogRoutes();
        meetingRoutes();
        attendanceRoutes();
        appRoutes();
        dingRoutes();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return StubServer.this.dispatch(request);
            }
        });
    }

    // ------------------------------------------------------------------ start

    /** Starts the stand-in on 127.0.0.1:port (0 picks a free port); a second call returns the running one. */
    public static synchronized StubServer start(int port) throws Exception {
        if (running == null) {
            StubServer s = new StubServer(loadSeed());
            s.server.start(InetAddress.getByName("127.0.0.1"), port);
            running = s;
        }
        return running;
    }

    public static synchronized void stop() throws IOException {
        if (running != null) {
            running.server.shutdown();
            running = null;
        }
    }

    /** The site address (what the app stores as SP BASE_SITE_URL / BaseConfig.BASE_SITE_URL), e.g. http://127.0.0.1:8080. */
    public static String url() {
        return "http://127.0.0.1:" + running.server.getPort();
    }

    /** The IM socket address (BaseConfig.WS_URL), also sent as wsUrl by front/app/getCacheSetting. */
    public static String wsUrl() {
        return url().replace("http://", "ws://") + "/websocket";
    }

    /**
     * The SM2 private key (hex) the app holds as BaseConfig.SM2_PRIVATE_KEY: it decodes getImSetting's aesKey and
     * attribute and a user page's mobile and email.
     */
    public static String imSettingPrivateKey() {
        return running.masterPrivate.getD().toString(16);
    }

    private static JSONObject loadSeed() throws IOException {
        Path path = Paths.get(System.getProperty("stubserver.seed", "stubs/server/seed.json"));
        if (Files.exists(path)) {
            return JSON.parseObject(new String(Files.readAllBytes(path), StandardCharsets.UTF_8));
        }
        try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            if (in == null) {
                throw new IOException("seed file not found: " + path.toAbsolutePath());
            }
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port);
        System.out.println("stand-in server: " + url() + "  (IM socket " + wsUrl() + ")");
        System.out.println("set SP BASE_SITE_URL / BaseConfig.init to " + url());
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ HTTP

    private MockResponse dispatch(RecordedRequest request) {
        try {
            String path = request.getRequestUrl() == null ? request.getPath() : request.getRequestUrl().encodedPath();
            if ("/websocket".equals(path)) {
                return socket(request);
            }
            if (MEETING_SIGNAL.equals(path)) {
                return meetingSocket(request);
            }
            if (LIVEKIT_SIGNAL.equals(path)) {
                return liveKitSocket(request);
            }
            if (path.startsWith("/files/")) {
                return file(path.substring("/files/".length()));
            }
            Params p = params(request);
            Object reply;
            if (path.endsWith("/createsign.do")) {
                reply = createSign(p);
            } else if (path.endsWith("/gateway.do")) {
                reply = gateway(p);
            } else {
                Handler h = routes.get(route(path));
                if (h == null) {
                    return json(404, fail("no such endpoint: " + path));
                }
                synchronized (store) {
                    reply = h.handle(p);
                }
            }
            return reply instanceof MockResponse ? (MockResponse) reply : json(200, reply);
        } catch (Exception e) {
            return json(500, fail(String.valueOf(e)));
        }
    }

    /** The endpoint after the service part, /api-gateway/SERVICE/: e.g. front/app/getChatRecord. */
    private static String route(String path) {
        String p = path;
        int gw = p.indexOf("/api-gateway/");
        if (gw >= 0) {
            p = p.substring(gw + "/api-gateway/".length());
            int slash = p.indexOf('/');
            p = slash < 0 ? p : p.substring(slash + 1);
        } else if (p.startsWith("/")) {
            p = p.substring(1);
        }
        if (p.startsWith("interface/")) {
            p = p.substring("interface/".length());
        }
        return p;
    }

    private static Params params(RecordedRequest request) throws IOException {
        Params p = new Params();
        p.headers = request.getHeaders();
        HttpUrl url = request.getRequestUrl();
        if (url != null) {
            for (String name : url.queryParameterNames()) {
                p.fields.put(name, url.queryParameter(name));
            }
        }
        String type = request.getHeader("Content-Type");
        byte[] body = request.getBody().readByteArray();
        if (type == null || body.length == 0) {
            return p;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                p.fields.put(k, v);
            }
        } else if (type.startsWith("multipart/")) {
            ResponseBody rb = ResponseBody.create(body, MediaType.parse(type));
            try (MultipartReader reader = new MultipartReader(rb)) {
                MultipartReader.Part part;
                while ((part = reader.nextPart()) != null) {
                    String disposition = part.headers().get("Content-Disposition");
                    String name = attribute(disposition, "name");
                    String fileName = attribute(disposition, "filename");
                    byte[] bytes = part.body().readByteArray();
                    if (name == null || name.isEmpty()) {
                        continue;
                    }
                    if (fileName != null) {
                        p.files.put(name, bytes);
                        p.fileNames.put(name, fileName);
                    } else {
                        p.fields.put(name, new String(bytes, StandardCharsets.UTF_8));
                    }
                }
            }
        } else if (type.startsWith("application/json")) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            p.fields.put(BODY, text);
            JSONObject o = text.startsWith("{") ? JSON.parseObject(text) : null;
            if (o != null) {
                for (Map.Entry<String, Object> e : o.entrySet()) {
                    p.fields.put(e.getKey(), e.getValue() instanceof String ? (String) e.getValue() : JSON.toJSONString(e.getValue()));
                }
            }
        }
        return p;
    }

    /** The whole JSON body of a call, kept under this field name. */
    static final String BODY = "_body";

    private static String attribute(String disposition, String key) {
        if (disposition == null) {
            return null;
        }
        for (String piece : disposition.split(";")) {
            String t = piece.trim();
            if (t.startsWith(key + "=")) {
                String v = t.substring(key.length() + 1);
                return v.startsWith("\"") && v.endsWith("\"") ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private MockResponse file(String name) {
        String id = name.contains(".") ? name.substring(0, name.indexOf('.')) : name;
        byte[] bytes;
        synchronized (store) {
            bytes = store.files.get(id);
        }
        if (bytes == null) {
            return json(404, fail("no such file"));
        }
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/octet-stream")
                .setBody(new Buffer().write(bytes));
    }

    private static MockResponse json(int code, Object body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(JSON.toJSONString(body));
    }

    static JSONObject ok(Object data) {
        JSONObject o = new JSONObject(true);
        o.put("success", true);
        o.put("code", 200);
        o.put("message", "操作成功");
        o.put("data", data);
        return o;
    }

    static JSONObject fail(String message) {
        JSONObject o = new JSONObject(true);
        o.put("success", false);
        o.put("code", -1);
        o.put("message", message);
        return o;
    }

    private String fileUrl(String id) {
        return url() + "/files/" + id;
    }

    // ------------------------------------------------------------------ JPaaS gateway

    private String sign(Params p) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        md.update(signKey);
        // the timestamp is not signed: the app's gateway client (JPaasRepository) may reuse a cached sign
        for (String k : new String[]{"app_id", "interface_id", "version", "biz_content", "charset", "origin"}) {
            md.update((k + "=" + p.get(k) + "&").getBytes(StandardCharsets.UTF_8));
        }
        return Hex.toHexString(md.digest());
    }

    private JSONObject createSign(Params p) throws Exception {
        JSONObject data = new JSONObject();
        data.put("sign", sign(p));
        // the gateway's own reply shape (code 0, and the total the app's CreateSignResponse reads), as gateway.do
        JSONObject o = ok(data);
        o.put("code", 0);
        o.put("total", 0);
        return o;
    }

    /** gateway.do: checks the sign, runs the interface with biz_content; its reply is the data. */
    private JSONObject gateway(Params p) throws Exception {
        if (!sign(p).equals(p.get("sign"))) {
            return fail("签名校验失败");
        }
        Handler h = gateway.get(p.get("interface_id"));
        if (h == null) {
            return fail("no such interface: " + p.get("interface_id"));
        }
        Params biz = new Params();
        biz.headers = p.headers;
        JSONObject content = JSON.parseObject(p.get("biz_content"));
        if (content != null) {
            for (Map.Entry<String, Object> e : content.entrySet()) {
                biz.fields.put(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
            }
        }
        biz.files.putAll(p.files);
        biz.fileNames.putAll(p.fileNames);
        Object result;
        synchronized (store) {
            result = h.handle(biz);
        }
        JSONObject o = new JSONObject(true);
        o.put("success", true);
        o.put("code", 0);
        o.put("message", "success");
        o.put("msg", "success");
        // the interface's reply as JSON text, the form the app's GatewayResponse reads (JPaasRequest takes either)
        o.put("data", JSON.toJSONString(result));
        return o;
    }

    private String rsaDecrypt(String base64) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, loginKeys.getPrivate());
        return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    // ------------------------------------------------------------------ SM2 (getImSetting)

    private static final X9ECParameters SM2 = GMNamedCurves.getByName("sm2p256v1");
    private static final ECDomainParameters SM2_DOMAIN = new ECDomainParameters(SM2.getCurve(), SM2.getG(), SM2.getN(), SM2.getH());

    private static AsymmetricCipherKeyPair sm2Pair() {
        ECKeyPairGenerator gen = new ECKeyPairGenerator();
        gen.init(new ECKeyGenerationParameters(SM2_DOMAIN, new SecureRandom()));
        return gen.generateKeyPair();
    }

    private static String hex(ECPublicKeyParameters pub) {
        return Hex.toHexString(pub.getQ().getEncoded(false));
    }

    /** SM2 C1C3C2 as hex, C1 without its 04, the form the app decodes. */
    private static String sm2Encrypt(String text, ECPublicKeyParameters pub) throws Exception {
        SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
        engine.init(true, new ParametersWithRandom(pub, new SecureRandom()));
        byte[] in = text.getBytes(StandardCharsets.UTF_8);
        String out = Hex.toHexString(engine.processBlock(in, 0, in.length));
        return out.startsWith("04") ? out.substring(2) : out;
    }

    /** A chat message's content as sent: SM2 with the IM key (getSendMessage), or plain text where a client sent it so. */
    private String plain(String content) {
        try {
            SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
            engine.init(false, imPrivate);
            byte[] in = Hex.decode("04" + content);
            return new String(engine.processBlock(in, 0, in.length), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return content;
        }
    }

    // ------------------------------------------------------------------ web socket

    private MockResponse socket(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String userId = url == null ? null : url.queryParameter("userid");
        if (userId == null || userId.isEmpty()) {
            return json(400, fail("userid missing"));
        }
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                sockets.computeIfAbsent(userId, k -> new CopyOnWriteArrayList<>()).add(webSocket);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                onSocketText(userId, webSocket, text);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                remove(userId, webSocket);
                webSocket.close(1000, null);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                remove(userId, webSocket);
            }
        });
    }

    private void remove(String userId, WebSocket webSocket) {
        List<WebSocket> list = sockets.get(userId);
        if (list != null) {
            list.remove(webSocket);
        }
    }

    private static String frame(int command, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("command", command);
        o.put("data", data);
        return o.toJSONString();
    }

    private void onSocketText(String userId, WebSocket from, String text) {
        JSONObject in = JSON.parseObject(text);
        if (in == null) {
            return;
        }
        int cmd = in.getIntValue("cmd");
        if (cmd == 13) {
            JSONObject data = new JSONObject();
            data.put("time", System.currentTimeMillis());
            from.send(frame(13, data));
        } else if (cmd == 11) {
            JSONObject msg;
            List<String> recipients;
            synchronized (store) {
                msg = store.addMessage(in);
                recipients = store.recipients(msg);
            }
            // The sender's own socket gets the message back too: the chat screen shows what it
            // sent from that echo (command 11 from itself), then the acknowledgement (command 12).
            String out = frame(11, msg);
            for (String id : recipients) {
                send(id, out, null);
            }
            JSONObject ack = new JSONObject(true);
            ack.put("msgId", msg.getString("id"));
            ack.put("createTime", msg.getLongValue("createTime"));
            from.send(frame(12, ack));
        }
    }

    /** Sends text to every open socket of userId but skip. */
    private void send(String userId, String text, WebSocket skip) {
        List<WebSocket> list = sockets.get(userId);
        if (list != null) {
            for (WebSocket ws : list) {
                if (ws != skip) {
                    ws.send(text);
                }
            }
        }
    }

    public static boolean isOnline(String userId) {
        List<WebSocket> list = running.sockets.get(userId);
        return list != null && !list.isEmpty();
    }

    /**
     * What the site's other systems push to userId's open sockets through the IM server, which no app call
     * sends: a schedule's invitation (command 41) from the web schedule app, a forced sign-out (51) from the
     * user admin.
     */
    public static void push(String userId, int command, Object data) {
        running.notify(userId, command, data);
    }

    // ------------------------------------------------------------------ endpoints

    private static Set<String> idList(String json) {
        Set<String> ids = new LinkedHashSet<>();
        if (json == null || json.isEmpty()) {
            return ids;
        }
        if (json.startsWith("[")) {
            for (Object o : JSON.parseArray(json)) {
                if (o != null && !String.valueOf(o).isEmpty()) {
                    ids.add(String.valueOf(o));
                }
            }
        } else {
            for (String s : json.split(",")) {
                if (!s.trim().isEmpty()) {
                    ids.add(s.trim());
                }
            }
        }
        return ids;
    }

    private String sessionUser(Params p) {
        String token = p.headers == null ? null : p.headers.get("access-token");
        return token == null ? null : store.sessions.get(token);
    }

    private void routes() {
        Store s = store;

        // ---- login (gateway) and settings
        gateway.put("findUserByNameAndPwd", p -> {
            String loginName = rsaDecrypt(p.get("loginName"));
            String password = rsaDecrypt(p.get("loginPwd"));
            JSONObject user = s.userByLogin(loginName);
            if (user == null || !user.getString("password").equals(password)) {
                return fail("用户不存在或密码输入错误！");
            }
            JSONObject u = new JSONObject(true);
            for (String k : new String[]{"iid", "loginName", "name", "mobile", "email", "identityCard", "jobNumber"}) {
                u.put(k, user.getString(k));
            }
            JSONObject data = new JSONObject(true);
            data.put("user", u);
            data.put("accessToken", s.login(user));
            data.put("sessionTime", 7200);
            return ok(data);
        });
        routes.put("front/app/getCacheSetting", p -> {
            JSONObject data = new JSONObject(true);
            data.put("wsUrl", wsUrl());
            data.put("loginEncodeKey", Base64.getEncoder().encodeToString(loginKeys.getPublic().getEncoded()));
            data.put("share", 1);
            data.put("fileExpireDay", 7);
            data.put("sendLimitSize", 100);
            data.put("watermark", 0);
            data.put("screenshot", 1);
            JSONObject law = new JSONObject(true);
            law.put("serviceAgreementUrl", url() + "/files/service-agreement");
            law.put("privacyAgreementUrl", url() + "/files/privacy-policy");
            data.put("lawFile", law);
            JSONObject portal = new JSONObject(true);
            portal.put("mobileSiteId", "site-1");
            portal.put("mobileTerminalId", "terminal-1");
            portal.put("quickApplicationChannelId", "ch-message");
            data.put("jmportalSetting", portal);
            JSONObject application = new JSONObject(true);
            application.put("meetingUrl", url() + "/api-gateway/");
            data.put("applicationSetting", application);
            JSONObject vpn = new JSONObject(true);
            vpn.put("enable", 1);
            data.put("vpnParam", vpn);
            return ok(data);
        });
        // The portal's pending count (MainPresenter.getPendingCount, jmportal-server): to-dos of the seed that no
        // progress log has been kept for, and schedules nobody has answered. userId comes RSA-encrypted with the
        // app's own fixed key, which this stand-in can't read, so the counts are everyone's.
        routes.put("front/todo/getPendingCount", p -> {
            Set<String> handled = new LinkedHashSet<>();
            for (JSONObject progress : s.todoProgress) {
                handled.add(progress.getString("applyId"));
            }
            int pending = 0;
            for (Object o : s.seed("todo").getJSONArray("pending")) {
                if (!handled.contains(((JSONObject) o).getString("applyId"))) {
                    pending++;
                }
            }
            int schedules = 0;
            for (Object o : s.seed("schedule").getJSONArray("schedules")) {
                JSONArray responses = ((JSONObject) o).getJSONArray("responses");
                if (responses == null || responses.isEmpty()) {
                    schedules++;
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("pendingCount", pending);
            data.put("scheduleCount", schedules);
            return ok(data);
        });
        routes.put("front/app/getImSetting", p -> {
            JSONObject data = new JSONObject(true);
            data.put("aesKey", sm2Encrypt(hex(imPublic), masterPublic));
            data.put("attribute", sm2Encrypt(imPrivate.getD().toString(16), masterPublic));
            data.put("sendInterval", 2000);
            return ok(data);
        });
        routes.put("front/user/sendToken", p -> {
            // type 0 registers the device's push token for the user, 1 (logout) drops it
            JSONObject u = s.users.get(p.get("userId"));
            if (u != null) {
                u.put("pushToken", p.getInt("type", 0) == 0 ? p.get("token") : null);
                u.put("equipmentType", p.get("equipmentType"));
            }
            return ok(null);
        });
        // PC login by QR code (AuthLoginActivity through LoginModel.requestAuthLogin): state 1 the user scanned the
        // code, then 2 authorised or 3 cancelled that login; kept per code with the user and the device
        routes.put("login/qrcodeLogin", p -> {
            if (s.users.get(p.get("userId")) == null) {
                return fail("用户不存在");
            }
            JSONObject scanned = s.qrLogins.get(p.get("codeId"));
            if (!"1".equals(p.get("state")) && (scanned == null || !"1".equals(scanned.getString("state"))
                    || !p.get("userId").equals(scanned.getString("userId")))) {
                return fail("登录已超时");
            }
            JSONObject login = new JSONObject(true);
            for (String k : new String[]{"codeId", "userId", "state", "deviceId", "deviceName"}) {
                login.put(k, p.get(k));
            }
            s.qrLogins.put(p.get("codeId"), login);
            return ok(null);
        });

        // ---- users
        routes.put("front/user/mainPage", p -> {
            // no otherId: the user's own page
            JSONObject page = s.userPage(p.get("myId"), p.get("otherId").isEmpty() ? p.get("myId") : p.get("otherId"));
            if (page == null) {
                return fail("用户不存在");
            }
            // mobile and email SM2-encrypted for the app's key, as getImSetting's keys
            for (String k : new String[]{"mobile", "email"}) {
                page.put(k, sm2Encrypt(page.getString(k), masterPublic));
            }
            JSONObject data = new JSONObject();
            data.put("mainPage", page);
            return ok(data);
        });
        routes.put("front/user/modifyName", p -> {
            JSONObject u = s.users.get(p.get("id"));
            if (u == null) {
                return fail("用户不存在");
            }
            u.put("name", p.get("name"));
            s.version++;
            return ok(null);
        });
        routes.put("front/user/uploadUserAvatar", p -> {
            JSONObject u = s.users.get(p.get("id"));
            if (u == null || !p.files.containsKey("file")) {
                return fail("上传失败");
            }
            String id = s.addFile(p.fileNames.get("file"), p.files.get("file"));
            u.put("icon", fileUrl(id));
            s.version++;
            JSONObject data = new JSONObject();
            data.put("url", fileUrl(id));
            return ok(data);
        });
        routes.put("front/user/getAllUserRemarkAndIcon", p -> {
            String myId = p.get("myId");
            JSONObject data = new JSONObject(true);
            data.put("domain", "");
            data.put("hash", s.version);
            boolean refresh = !String.valueOf(s.version).equals(p.get("hash"));
            data.put("needRefresh", refresh ? 1 : 0);
            if (refresh) {
                JSONObject all = new JSONObject(true);
                for (JSONObject u : s.users.values()) {
                    String id = u.getString("iid");
                    JSONObject rel = s.relation(myId, id);
                    JSONObject r = new JSONObject(true);
                    r.put("realName", u.getString("name"));
                    r.put("icon", s.icon(id));
                    r.put("remark", rel == null ? "" : rel.getString("remark"));
                    r.put("specialAttention", rel == null ? 0 : rel.getIntValue("specialAttention"));
                    r.put("block", rel == null ? 0 : rel.getIntValue("block"));
                    all.put(id, r);
                }
                data.put("data", all);
            }
            return ok(data);
        });
        routes.put("front/user/getRecentUser", p -> {
            String myId = p.get("myId");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject item : s.chatList(myId)) {
                JSONObject u = item.getIntValue("chatType") == 2 ? s.users.get(item.getString("id")) : null;
                if (u != null) {
                    list.add(s.contact(myId, u));
                }
            }
            JSONObject data = new JSONObject();
            data.put("data", list);
            return ok(data);
        });
        routes.put("front/user/search", p -> {
            String me = sessionUser(p);
            String keyword = p.get("keyword").toLowerCase();
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject u : s.users.values()) {
                if (u.getString("name").toLowerCase().contains(keyword) || u.getString("loginName").toLowerCase().contains(keyword)
                        || u.getString("mobile").contains(keyword)) {
                    found.add(s.contact(me, u));
                }
            }
            return ok(page(found, p));
        });
        routes.put("front/user/getMyGroupIdAndName", p -> {
            JSONObject u = s.users.get(p.get("userId"));
            List<JSONObject> list = new ArrayList<>();
            JSONObject org = u == null ? null : s.organisation.get(u.getString("mechanismId"));
            while (org != null) {
                JSONObject e = new JSONObject(true);
                e.put("id", org.getString("iid"));
                e.put("name", org.getString("mechanismName"));
                e.put("parentId", org.getString("pid"));
                list.add(0, e);
                org = s.organisation.get(org.getString("pid"));
            }
            return ok(list);
        });
        routes.put("front/user/setPrivateChatDisturb", p -> {
            toggle(Store.set(s.disturb, p.get("myId")), Store.privateKey(p.get("myId"), p.get("friendId")), "1".equals(p.get("type")));
            return ok(null);
        });

        // the search screen's "search for ..." row (SearchModel.requestOtherPage): the user whose account,
        // mobile or job number is the keyword, as myId sees them; nobody's is a success with no page
        routes.put("front/user/otherPage", p -> {
            String keyword = p.get("keyword").trim();
            for (JSONObject u : s.users.values()) {
                if (!keyword.isEmpty() && (keyword.equalsIgnoreCase(u.getString("loginName"))
                        || keyword.equals(u.getString("mobile")) || keyword.equals(u.getString("jobNumber")))) {
                    JSONObject data = new JSONObject();
                    data.put("mainPage", s.userPage(p.get("myId"), u.getString("iid")));
                    return ok(data);
                }
            }
            return ok(new JSONObject());
        });

        // phone-contact friends (ContactFriendModel): the users whose mobile is among the phone book's numbers
        // (a JSON array), grouped by region, here the user's units
        routes.put("front/user/registerItem", p -> {
            Set<String> mobiles = idList(p.get("mobiles"));
            Map<String, List<JSONObject>> byRegion = new LinkedHashMap<>();
            for (JSONObject u : s.users.values()) {
                if (mobiles.contains(u.getString("mobile")) && !u.getString("iid").equals(p.get("myId"))) {
                    byRegion.computeIfAbsent(s.orgPath(u.getString("mechanismId")), k -> new ArrayList<>())
                            .add(s.userPage(p.get("myId"), u.getString("iid")));
                }
            }
            List<JSONObject> mail = new ArrayList<>();
            for (Map.Entry<String, List<JSONObject>> e : byRegion.entrySet()) {
                JSONObject region = new JSONObject(true);
                region.put("region", e.getKey());
                region.put("brands", e.getValue());
                mail.add(region);
            }
            JSONObject data = new JSONObject();
            data.put("mail", mail);
            return ok(data);
        });

        // ---- organisation
        routes.put("front/mechanism/getMechanismList", p -> {
            String pid = p.get("pid").isEmpty() ? "0" : p.get("pid");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject org : s.organisation.values()) {
                if (pid.equals(org.getString("pid"))) {
                    JSONObject o = (JSONObject) org.clone();
                    o.put("memberNum", memberCount(org.getString("iid")));
                    list.add(o);
                }
            }
            list.sort((a, b) -> Integer.compare(a.getIntValue("ordernum"), b.getIntValue("ordernum")));
            return ok(list);
        });
        routes.put("front/mechanism/getUserByMechanismId", p -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject u : s.users.values()) {
                if (p.get("pid").equals(u.getString("mechanismId"))) {
                    list.add(s.contact(p.get("userId"), u));
                }
            }
            return ok(list);
        });
        // The lives of the learning platform (LiveListModel, through the gateway). Nothing in the app creates one,
        // so they are the seed's ("live"), each tied to organisation units (teamIds, named from the organisation
        // as LiveBean's teamList). A user's lives are those in progress (state 2 or 3, as the message tab reads a
        // live's state) of the user's unit or a unit above it.
        java.util.function.Function<String, List<JSONObject>> livesOf = userId -> {
            Set<String> chain = new LinkedHashSet<>();
            JSONObject user = s.users.get(userId);
            JSONObject org = user == null ? null : s.organisation.get(user.getString("mechanismId"));
            while (org != null && chain.add(org.getString("iid"))) {
                org = s.organisation.get(org.getString("pid"));
            }
            List<JSONObject> list = new ArrayList<>();
            for (Object o : s.seed("live").getJSONArray("lives")) {
                JSONObject live = (JSONObject) o;
                int state = live.getIntValue("state");
                JSONArray teamIds = live.getJSONArray("teamIds");
                if ((state == 2 || state == 3) && teamIds.stream().anyMatch(chain::contains)) {
                    JSONObject item = (JSONObject) live.clone();
                    item.remove("teamIds");
                    JSONArray teams = new JSONArray();
                    for (Object id : teamIds) {
                        JSONObject team = new JSONObject(true);
                        team.put("teamId", id);
                        team.put("teamName", s.organisation.get(id).getString("mechanismName"));
                        teams.add(team);
                    }
                    item.put("teamList", teams);
                    list.add(item);
                }
            }
            return list;
        };
        gateway.put("jlearn-get-live-by-userid", p -> {
            JSONObject data = new JSONObject();
            data.put("liveInfo", livesOf.apply(p.get("userId")));
            return ok(data);
        });
        gateway.put("jlearn-get-live-num-by-userid", p -> {
            JSONObject data = new JSONObject();
            data.put("num", livesOf.apply(p.get("userId")).size());
            return ok(data);
        });
        // Whether a live is full before the app opens its watch page (LiveListModel.requestLiveLimit: liveId
        // only, data's isLimited). Viewers join on the learning platform's page, which is not served, and
        // neither the seed nor the app names a cap, so a seed's live is never full; another id is no live.
        gateway.put("jlearn-limit-check", p -> {
            for (Object o : s.seed("live").getJSONArray("lives")) {
                JSONObject live = (JSONObject) o;
                if (live.getString("liveId").equals(p.get("liveId"))) {
                    JSONObject data = new JSONObject();
                    data.put("isLimited", false);
                    return ok(data);
                }
            }
            return fail("直播不存在");
        });

        // ---- friends
        routes.put("front/relation/apply", p -> {
            String me = p.get("applyId");
            String other = p.get("acceptId");
            if (s.users.get(other) == null || s.users.get(me) == null) {
                return fail("用户不存在");
            }
            JSONObject a = new JSONObject(true);
            a.put("iid", "a-" + (s.applies.size() + 1));
            a.put("applyId", me);
            a.put("acceptId", other);
            a.put("message", p.get("message"));
            a.put("remark", p.get("remark"));
            a.put("showDetail", p.getInt("showDetail", 1));
            a.put("isAgree", 0);
            a.put("read", 0);
            s.applies.add(a);
            notify(other, 27, a);
            return ok(null);
        });
        routes.put("front/relation/applyList", p -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject a : s.applies) {
                if (a.getString("acceptId").equals(p.get("id"))) {
                    JSONObject b = new JSONObject(true);
                    b.put("iid", a.getString("iid"));
                    b.put("applyId", a.getString("applyId"));
                    b.put("acceptId", a.getString("acceptId"));
                    b.put("message", a.getString("message"));
                    b.put("isAgree", a.getIntValue("isAgree"));
                    b.put("icon", s.icon(a.getString("applyId")));
                    b.put("userName", s.name(a.getString("applyId")));
                    list.add(b);
                }
            }
            JSONObject data = new JSONObject();
            data.put("applyList", list);
            return ok(data);
        });
        routes.put("front/relation/applyNum", p -> {
            int n = 0;
            for (JSONObject a : s.applies) {
                if (a.getString("acceptId").equals(p.get("id")) && a.getIntValue("read") == 0) {
                    n++;
                }
            }
            JSONObject data = new JSONObject();
            data.put("applyNum", n);
            return ok(data);
        });
        routes.put("front/relation/readApply", p -> {
            for (JSONObject a : s.applies) {
                if (a.getString("acceptId").equals(p.get("id"))) {
                    a.put("read", 1);
                }
            }
            return ok(null);
        });
        routes.put("front/relation/agreeApply", p -> {
            JSONObject a = null;
            for (JSONObject x : s.applies) {
                if (x.getString("iid").equals(p.get("msgId"))) {
                    a = x;
                }
            }
            if (a == null) {
                return fail("申请不存在");
            }
            a.put("isAgree", 1);
            notify(a.getString("acceptId"), 27, a);
            befriend(a.getString("applyId"), a.getString("acceptId"), a.getString("remark"), a.getIntValue("showDetail"));
            befriend(a.getString("acceptId"), a.getString("applyId"), p.get("acceptRemark"), p.getInt("acceptShowDetail", 1));
            s.version++;
            return ok(null);
        });
        routes.put("front/relation/removeApply", p -> {
            s.applies.removeIf(a -> a.getString("iid").equals(p.get("applyId")));
            return ok(null);
        });
        routes.put("front/relation/removeBulkApply", p -> {
            Set<String> ids = idList(p.get(BODY));
            s.applies.removeIf(a -> ids.isEmpty() ? a.getString("acceptId").equals(p.get("id")) : ids.contains(a.getString("iid")));
            return ok(null);
        });
        routes.put("front/relation/relieveFriendRelation", p -> {
            Store.map(s.friends, p.get("myId")).remove(p.get("friendId"));
            Store.map(s.friends, p.get("friendId")).remove(p.get("myId"));
            s.version++;
            JSONObject data = new JSONObject();
            data.put("userId", p.get("myId"));
            notify(p.get("friendId"), 31, data);
            return ok(null);
        });
        routes.put("front/relation/modifyRemark", p -> relationField(p, "remark", p.get("remark")));
        routes.put("front/relation/specialAttention", p -> relationField(p, "specialAttention", p.getInt("type", 0)));
        routes.put("front/relation/showDetail", p -> relationField(p, "showDetail", p.getInt("type", 0)));
        routes.put("front/relation/block", p -> relationField(p, "block", p.getInt("type", 0)));
        routes.put("front/relation/getSetting", p -> {
            JSONObject rel = s.relation(p.get("myId"), p.get("friendId"));
            JSONObject set = new JSONObject(true);
            set.put("applyId", p.get("myId"));
            set.put("acceptId", p.get("friendId"));
            set.put("iid", rel == null ? "" : rel.getString("id"));
            set.put("friendRemark", rel == null ? "" : rel.getString("remark"));
            set.put("specialAttention", rel == null ? 0 : rel.getIntValue("specialAttention"));
            set.put("showDetail", rel == null ? 1 : rel.getIntValue("showDetail"));
            set.put("block", rel == null ? 0 : rel.getIntValue("block"));
            JSONObject data = new JSONObject();
            data.put("data", set);
            return ok(data);
        });
        routes.put("front/relation/blockList", p -> {
            List<JSONObject> list = new ArrayList<>();
            for (Map.Entry<String, JSONObject> e : Store.map(s.friends, p.get("myId")).entrySet()) {
                if (e.getValue().getIntValue("block") == 1) {
                    JSONObject b = new JSONObject(true);
                    b.put("id", e.getKey());
                    b.put("name", s.name(e.getKey()));
                    b.put("remark", e.getValue().getString("remark"));
                    b.put("icon", s.icon(e.getKey()));
                    list.add(b);
                }
            }
            JSONObject data = new JSONObject();
            data.put("blockList", list);
            return ok(data);
        });

        // ---- groups
        routes.put("front/group/createGroup", p -> {
            String creator = p.get("createUserId");
            if (s.users.get(creator) == null || p.get("groupName").isEmpty()) {
                return fail("创建群组失败");
            }
            Set<String> members = new LinkedHashSet<>();
            members.add(creator);
            members.addAll(idList(p.get("memberIds")));
            for (String gid : idList(p.get("groupIds"))) {
                members.addAll(s.members(gid));
            }
            String icon = null;
            if (p.files.containsKey("file")) {
                icon = fileUrl(s.addFile(p.fileNames.get("file"), p.files.get("file")));
            }
            JSONObject g = s.newGroup(creator, p.get("groupName"), members, icon);
            JSONObject data = new JSONObject();
            data.put("group", s.groupView(g, creator));
            return ok(data);
        });
        routes.put("front/group/groupDetail", p -> {
            JSONObject g = s.groups.get(p.get("groupId"));
            if (g == null) {
                return fail("群组不存在");
            }
            JSONObject data = new JSONObject();
            data.put("group", s.groupView(g, p.get("myId")));
            return ok(data);
        });
        Handler memberList = p -> {
            String keyword = p.get("keyword").toLowerCase();
            List<JSONObject> list = new ArrayList<>();
            for (String id : s.members(p.get("groupId"))) {
                if (keyword.isEmpty() || s.name(id).toLowerCase().contains(keyword)) {
                    list.add(s.groupMember(p.get("groupId"), id));
                }
            }
            return ok(page(list, p));
        };
        routes.put("front/group/groupMemberList", memberList);
        // the @ picker's list: id, name, remark (myId's for the member, else the name), icon and ordernum,
        // the code of the letter its rows are grouped under (here the first letter of the login name), in letter order
        routes.put("front/group/groupNotifyMemberList", p -> {
            String keyword = p.get("keyword").toLowerCase();
            List<JSONObject> list = new ArrayList<>();
            for (String id : s.members(p.get("groupId"))) {
                JSONObject u = s.users.get(id);
                if (u != null && (keyword.isEmpty() || s.name(id).toLowerCase().contains(keyword))) {
                    JSONObject m = new JSONObject(true);
                    m.put("id", id);
                    JSONObject rel = s.relation(p.get("myId"), id);
                    String remark = rel == null ? null : rel.getString("remark");
                    m.put("name", s.name(id));
                    m.put("remark", remark == null || remark.isEmpty() ? s.name(id) : remark);
                    m.put("icon", s.icon(id));
                    m.put("ordernum", (int) Character.toUpperCase(u.getString("loginName").charAt(0)));
                    list.add(m);
                }
            }
            list.sort((a, b) -> a.getIntValue("ordernum") - b.getIntValue("ordernum"));
            return ok(page(list, p));
        });
        routes.put("front/group/getGroupMemberIds", p -> ok(s.members(p.get("groupId"))));
        routes.put("front/group/groupByMySelf", p -> groupList(p.get("userId"), true));
        routes.put("front/group/groupByJoined", p -> groupList(p.get("userId"), false));
        routes.put("manager/group/getMyGroupList", p -> {
            String me = sessionUser(p);
            String keyword = p.get("keyword").toLowerCase();
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject g : s.groups.values()) {
                if (me != null && g.getJSONArray("members").contains(me) && g.getString("groupName").toLowerCase().contains(keyword)) {
                    list.add(groupRemark(g));
                }
            }
            return ok(list);
        });
        routes.put("front/group/search", p -> {
            String me = sessionUser(p);
            String keyword = p.get("keyword").toLowerCase();
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject g : s.groups.values()) {
                if ((me == null || g.getJSONArray("members").contains(me)) && g.getString("groupName").toLowerCase().contains(keyword)) {
                    list.add(s.groupView(g, me));
                }
            }
            return ok(page(list, p));
        });
        routes.put("front/group/getAllGroupById", p -> {
            String myId = p.get("myId");
            JSONObject data = new JSONObject(true);
            data.put("domain", "");
            data.put("hash", s.version);
            boolean refresh = !String.valueOf(s.version).equals(p.get("hash"));
            data.put("needRefresh", refresh ? 1 : 0);
            if (refresh) {
                JSONObject all = new JSONObject(true);
                for (JSONObject g : s.groups.values()) {
                    if (g.getJSONArray("members").contains(myId)) {
                        all.put(g.getString("iid"), groupRemark(g));
                    }
                }
                data.put("group", all);
            }
            return ok(data);
        });
        routes.put("front/group/modifyGroupName", p -> {
            JSONObject g = s.groups.get(p.get("groupId"));
            if (g == null) {
                return fail("群组不存在");
            }
            g.put("groupName", p.get("groupName"));
            s.version++;
            groupChanged(p.get("groupId"), s.members(p.get("groupId")));
            return ok(null);
        });
        routes.put("front/group/uploadGroupAvatar", p -> {
            JSONObject g = s.groups.get(p.get("groupId"));
            if (g == null || !p.files.containsKey("file")) {
                return fail("上传失败");
            }
            g.put("groupNick", fileUrl(s.addFile(p.fileNames.get("file"), p.files.get("file"))));
            s.version++;
            JSONObject data = new JSONObject();
            data.put("url", g.getString("groupNick"));
            return ok(data);
        });
        routes.put("front/group/setGroupDisturb", p -> {
            toggle(Store.set(s.disturb, p.get("myId")), Store.groupKey(p.get("groupId")), "1".equals(p.get("type")));
            return ok(null);
        });
        routes.put("manager/group/inviteMembers", p -> {
            JSONObject g = s.groups.get(p.get("groupId"));
            if (g == null) {
                return fail("群组不存在");
            }
            Set<String> members = new LinkedHashSet<>(s.members(p.get("groupId")));
            members.addAll(idList(p.get("userId")));
            for (String gid : idList(p.get("groupIds"))) {
                members.addAll(s.members(gid));
            }
            g.put("members", new JSONArray(new ArrayList<>(members)));
            s.version++;
            groupChanged(p.get("groupId"), new ArrayList<>(members));
            return ok(null);
        });
        routes.put("manager/group/removeMembers", p -> {
            JSONObject g = s.groups.get(p.get("groupId"));
            if (g == null || !p.get("operationId").equals(g.getString("createUid"))) {
                return fail("无权限操作");
            }
            List<String> before = s.members(p.get("groupId"));
            g.getJSONArray("members").removeAll(idList(p.get("userId")));
            s.version++;
            groupChanged(p.get("groupId"), before);
            return ok(null);
        });
        routes.put("manager/group/quitGroup", p -> {
            JSONObject g = s.groups.get(p.get("groupId"));
            if (g == null) {
                return fail("群组不存在");
            }
            g.getJSONArray("members").remove(p.get("userId"));
            s.version++;
            groupChanged(p.get("groupId"), s.members(p.get("groupId")));
            return ok(null);
        });
        routes.put("manager/group/dissolveGroup", p -> {
            JSONObject g = s.groups.get(p.get("groupId"));
            if (g == null || !p.get("userId").equals(g.getString("createUid"))) {
                return fail("无权限操作");
            }
            List<String> before = s.members(p.get("groupId"));
            s.groups.remove(p.get("groupId"));
            s.version++;
            groupChanged(p.get("groupId"), before);
            return ok(null);
        });

        // ---- conversations and messages
        routes.put("front/app/getChatListByClientType", p -> {
            // the message tab shows a row's content as given: the server reads it with the IM key
            List<JSONObject> rows = s.chatList(p.get("userId"));
            rows.forEach(row -> row.put("content", plain(row.getString("content"))));
            return ok(rows);
        });
        routes.put("front/app/getChatRecord", p -> {
            String me = p.get("from");
            boolean group = p.getInt("chatType", 2) == 1;
            String key = group ? Store.groupKey(p.get("groupId")) : Store.privateKey(me, p.get("to"));
            List<JSONObject> all = s.conversation(me, key);
            long end = p.getLong("endTime", 0);
            boolean newer = "1".equals(p.get("loadType"));
            List<JSONObject> page = new ArrayList<>();
            for (JSONObject m : all) {
                // loadType 1: the page from endTime on (the chat's later messages); otherwise the page up to endTime
                if (end <= 0 || (newer ? m.getLongValue("createTime") >= end : m.getLongValue("createTime") <= end)) {
                    page.add(m);
                }
            }
            List<JSONObject> chat = new ArrayList<>();
            for (JSONObject m : newer ? page.subList(0, Math.min(20, page.size())) : page.subList(Math.max(0, page.size() - 20), page.size())) {
                chat.add(s.chatRecord(me, m));
            }
            JSONObject data = new JSONObject(true);
            data.put("from", me);
            data.put("chat", chat);
            return ok(data);
        });
        routes.put("front/app/readPrivateMsg", p -> {
            s.read(p.get("myId"), Store.privateKey(p.get("myId"), p.get("friendId")), p.get("msgIds"));
            JSONObject read = readNotice(p, 2, "");
            send(p.get("friendId"), frame(28, read), null);
            return ok(null);
        });
        routes.put("front/app/readPublicMsg", p -> {
            s.read(p.get("myId"), Store.groupKey(p.get("groupId")), p.get("msgIds"));
            String frame = frame(28, readNotice(p, 1, p.get("groupId")));
            for (String id : s.members(p.get("groupId"))) {
                if (!id.equals(p.get("myId"))) {
                    send(id, frame, null);
                }
            }
            return ok(null);
        });
        routes.put("front/app/removeRedTipById", p -> {
            String me = p.get("from");
            String key = p.getInt("chatType", 2) == 1 ? Store.groupKey(p.get("msgId")) : Store.privateKey(me, p.get("msgId"));
            Store.map(s.unread, me).remove(key);
            return ok(null);
        });
        routes.put("front/app/removeRedTipByUserId", p -> {
            Store.map(s.unread, p.get("fromId")).remove(Store.privateKey(p.get("fromId"), p.get("toId")));
            return ok(null);
        });
        routes.put("front/app/removeChatList", p -> {
            String me = p.get("userId");
            String key = p.getInt("chatType", 2) == 1 ? Store.groupKey(p.get("msgId")) : Store.privateKey(me, p.get("msgId"));
            long time = p.getLong("time", 0);
            Store.map(s.hiddenUntil, me).put(key, time > 0 ? time : System.currentTimeMillis());
            Store.map(s.unread, me).remove(key);
            // the user's devices drop the row (command 35)
            JSONObject removed = new JSONObject();
            removed.put("id", p.get("msgId"));
            notify(me, 35, removed);
            return ok(null);
        });
        routes.put("front/app/emptyList", p -> {
            String me = p.get("fromId");
            String key = p.getInt("chatType", 2) == 1 ? Store.groupKey(p.get("groupId")) : Store.privateKey(me, p.get("toId"));
            Store.map(s.clearedBefore, me).put(key, System.currentTimeMillis());
            Store.map(s.unread, me).remove(key);
            return ok(null);
        });
        routes.put("front/app/topMessage", p -> {
            String me = p.get("userId");
            String key = "1".equals(p.get("chatType")) ? Store.groupKey(p.get("objectId")) : Store.privateKey(me, p.get("objectId"));
            toggle(Store.set(s.top, me), key, "1".equals(p.get("type")));
            return ok(null);
        });
        routes.put("front/app/getAllDisturbId", p -> {
            String me = p.get("myId");
            List<String> groupIds = new ArrayList<>();
            List<String> userIds = new ArrayList<>();
            for (String key : Store.set(s.disturb, me)) {
                if (key.startsWith("g:")) {
                    groupIds.add(key.substring(2));
                } else {
                    String[] ids = key.substring(2).split(":");
                    userIds.add(ids[0].equals(me) ? ids[1] : ids[0]);
                }
            }
            List<JSONObject> attention = new ArrayList<>();
            for (Map.Entry<String, JSONObject> e : Store.map(s.friends, me).entrySet()) {
                if (e.getValue().getIntValue("specialAttention") == 1) {
                    JSONObject a = new JSONObject();
                    a.put("acceptId", e.getKey());
                    attention.add(a);
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("groupIds", groupIds);
            data.put("userIds", userIds);
            data.put("attentionUserIds", attention);
            return ok(data);
        });
        routes.put("front/app/isOnline", p -> {
            JSONObject data = new JSONObject();
            List<WebSocket> list = sockets.get(p.get("userId"));
            data.put("data", list != null && !list.isEmpty());
            return ok(data);
        });
        routes.put("front/app/withDrawMessage", p -> {
            JSONObject m = s.message(p.get("msgId"));
            if (m == null || !m.getString("from").equals(p.get("from"))) {
                return fail("消息不存在");
            }
            m.put("isWithdraw", 1);
            m.put("withdrawName", p.get("fromName"));
            JSONObject message = new JSONObject(true);
            message.put("msgId", m.getString("id"));
            message.put("name", p.get("fromName"));
            message.put("chatType", m.getIntValue("chatType"));
            message.put("groupId", m.getString("groupId"));
            JSONObject data = new JSONObject(true);
            data.put("userId", p.get("from"));
            data.put("message", message);
            String frame = frame(33, data);
            for (String id : s.recipients(m)) {
                send(id, frame, null);
            }
            return ok(null);
        });
        // A chat's files (FileSettingActivity, FileRepository): the file messages (msgType 10) sent in it
        routes.put("front/app/queryFileList", p -> {
            String me = p.get("myId");
            String key = p.getInt("type", 2) == 1 ? Store.groupKey(p.get("groupId")) : Store.privateKey(me, p.get("friendId"));
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject m : s.conversation(me, key)) {
                if (m.getIntValue("msgType") == 10) {
                    list.add(0, s.fileItem(m, plain(m.getString("content")), list.size() + 1));
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("pageNo", 1);
            data.put("pageSize", list.size());
            data.put("totalCount", list.size());
            data.put("totalPage", 1);
            data.put("list", list);
            return ok(data);
        });
        routes.put("front/app/getPreviewPath", p -> {
            JSONObject m = s.message(p.get("msgId"));
            String file = m == null || m.getIntValue("msgType") != 10 ? null : s.fileId(plain(m.getString("content")));
            if (file == null || !s.files.containsKey(file)) {
                return fail("文件不存在");
            }
            JSONObject data = new JSONObject(true);
            data.put("previewPath", fileUrl(file) + "?msgId=" + m.getString("id"));
            return ok(data);
        });
        routes.put("manager/file/deleteFile", p -> {
            if (sessionUser(p) == null) {
                return fail("登录状态已失效");
            }
            List<JSONObject> found = new ArrayList<>();
            for (String id : idList(p.get("msgId"))) {
                JSONObject m = s.message(id);
                if (m == null || m.getIntValue("msgType") != 10 || !p.get("groupId").equals(m.getString("groupId"))) {
                    return fail("文件不存在");
                }
                found.add(m);
            }
            for (JSONObject m : found) {
                s.deleteFile(m, plain(m.getString("content")));
            }
            return ok(null);
        });
        routes.put("front/app/uploadFile", p -> {
            if (p.files.isEmpty()) {
                return fail("上传失败");
            }
            String field = p.files.keySet().iterator().next();
            String id = s.addFile(p.fileNames.get(field), p.files.get(field));
            JSONObject data = new JSONObject(true);
            data.put("url", fileUrl(id));
            data.put("fileName", p.fileNames.get(field));
            data.put("size", p.files.get(field).length);
            return ok(data);
        });
        // the pages' upload (Weex DHPhotos/DHVoice, JS-SDK ChooseImage/Voice; JMOPEN "mtwjsc"): pictures under
        // picfile, picfile1 ..., a video under videofile, a recording under audiofile; answers the kept files' addresses
        gateway.put("mtwjsc", p -> {
            if (p.files.isEmpty()) {
                return fail("上传失败");
            }
            List<String> pics = new ArrayList<>();
            JSONObject data = new JSONObject(true);
            data.put("result", "true");
            for (Map.Entry<String, byte[]> f : p.files.entrySet()) {
                String url = fileUrl(s.addFile(p.fileNames.get(f.getKey()), f.getValue()));
                if (f.getKey().startsWith("picfile")) {
                    pics.add(url);
                } else if (f.getKey().equals("audiofile")) {
                    data.put("voicejson", url);
                } else {
                    data.put("videojson", url);
                }
            }
            data.put("picjsonArray", String.join(",", pics));
            return ok(data);
        });
        // the pages' file upload (Weex DHUpload, JS-SDK Upload: BASE_URL + newfileup.do, the file under "file"):
        // answers the kept file's address
        routes.put("newfileup.do", p -> {
            byte[] bytes = p.files.get("file");
            if (bytes == null) {
                return fail("上传失败");
            }
            JSONObject data = new JSONObject(true);
            data.put("url", fileUrl(s.addFile(p.fileNames.get("file"), bytes)));
            data.put("fileName", p.fileNames.get("file"));
            data.put("size", bytes.length);
            return ok(data);
        });
        // an attachment's download (InternalMatterNoActivity: POST FILE_DOWN?msgId=&type=, access-token): the file
        // that file message points at
        routes.put("front/app/fileDown", p -> {
            JSONObject m = sessionUser(p) == null ? null : s.message(p.get("msgId"));
            String id = m == null || m.getBooleanValue("fileDeleted") ? null : s.fileId(plain(m.getString("content")));
            return id == null ? json(404, fail("文件不存在")) : file(id);
        });
        // the attachment screens' file operations (InternalMatterModel.saveFileOperation, a JSON array of
        // {userId, state 0 preview / 1 download, fileName, fileSize, fileUrl}), kept per user
        routes.put("front/app/saveFileOperation", p -> {
            JSONArray operations = p.get(BODY).startsWith("[") ? JSON.parseArray(p.get(BODY)) : null;
            if (operations == null) {
                return fail("参数错误");
            }
            for (Object o : operations) {
                if (s.users.get(((JSONObject) o).getString("userId")) == null) {
                    return fail("用户不存在");
                }
            }
            for (Object o : operations) {
                s.fileOperations.computeIfAbsent(((JSONObject) o).getString("userId"), k -> new ArrayList<>()).add((JSONObject) o);
            }
            return ok(null);
        });
        // one conversation's messages that hold the keyword (SearchDetailPresenter: keyword, oppositeId, userId,
        // chatType, pageNo, pageSize), newest first; data is the page itself, each hit {pkValue, data}
        routes.put("front/app/searchDetail", p -> {
            String me = p.get("userId");
            String key = p.getInt("chatType", 2) == 1 ? Store.groupKey(p.get("oppositeId")) : Store.privateKey(me, p.get("oppositeId"));
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject m : hits(me, p.get("keyword"))) {
                if (key.equals(Store.key(m))) {
                    boolean group = m.getIntValue("chatType") == 1;
                    JSONObject g = group ? s.groups.get(m.getString("groupId")) : null;
                    JSONObject data = new JSONObject(true);
                    data.put("fromId", m.getString("from"));
                    data.put("fromName", s.name(m.getString("from")));
                    data.put("toId", group ? m.getString("groupId") : m.getString("to"));
                    data.put("toName", group ? (g == null ? "" : g.getString("groupName")) : s.name(m.getString("to")));
                    data.put("icon", s.icon(m.getString("from")));
                    data.put("messageContent", m.getString("content"));
                    data.put("msgType", String.valueOf(m.getIntValue("msgType")));
                    data.put("createTime", String.valueOf(m.getLongValue("createTime")));
                    data.put("extra", m.getJSONObject("extras").toJSONString());
                    JSONObject item = new JSONObject(true);
                    item.put("pkValue", m.getString("id"));
                    item.put("data", data);
                    found.add(0, item);
                }
            }
            return ok(page(found, p).get("list"));
        });
    }

    /**
     * Work logs (WorkLogConfig.WORK_LOG_URL, work_log/*), the CRM choices (WORK_CRM_URL) and the
     * service items from the seed, and the schedules (ScheduleConfig.JTODO_GATEWAY).
     */
    private void workLogRoutes() {
        Store s = store;
        routes.put("work_log/addWorkLog", p -> {
            JSONObject log = JSON.parseObject(p.get("log"));
            if (log == null || log.getString("userId") == null || log.getString("currentDate") == null) {
                return fail("日志内容不完整");
            }
            log.put("iid", String.valueOf(System.currentTimeMillis() + s.workLogs.size()));
            s.workLogs.put(log.getString("iid"), log);
            return ok(null);
        });
        routes.put("work_log/modifyWorkLog", p -> {
            JSONObject log = JSON.parseObject(p.get("log"));
            if (log == null || s.workLogs.get(log.getString("iid")) == null) {
                return fail("日志不存在");
            }
            s.workLogs.get(log.getString("iid")).putAll(log);
            return ok(null);
        });
        routes.put("work_log/removeWorkLog", p -> s.workLogs.remove(p.get("iid")) == null ? fail("日志不存在") : ok(null));
        routes.put("work_log/findWorkLogDetail", p -> {
            JSONObject log = s.workLogs.get(p.get("iid"));
            if (log == null) {
                return fail("日志不存在");
            }
            // the form sends the day and the times apart (HH:mm); the detail gives the times with their day
            JSONObject detail = named(log);
            detail.put("startTime", log.getString("currentDate") + " " + log.getString("startTime"));
            detail.put("endTime", log.getString("currentDate") + " " + log.getString("endTime"));
            // an after-sales log's service and task type come apart, as its attachment
            if ("afterSales".equals(log.getString("serviceCode"))) {
                JSONObject attach = new JSONObject(true);
                for (String key : new String[] {"serviceId", "serviceName", "jasTaskType", "relatedServiceId", "relatedServiceName"}) {
                    attach.put(key, log.get(key));
                }
                detail.put("logAttachEntity", attach);
            }
            JSONObject data = new JSONObject();
            data.put("worklog", detail);
            return ok(data);
        });
        // the user's logs between start and end as calendar entries (WorkLogListCallback): id, start,
        // end (yyyy-MM-dd HH:mm:ss), title (the log's text), typeName, taskName and workload beside the stored plain fields
        routes.put("work_log/findMyLog", p -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject log : s.workLogs.values()) {
                String date = log.getString("currentDate");
                if (p.get("userId").equals(log.getString("userId"))
                        && (p.get("start").isEmpty() || date.compareTo(p.get("start")) >= 0)
                        && (p.get("end").isEmpty() || date.compareTo(p.get("end")) <= 0)) {
                    JSONObject item = new JSONObject(true);
                    for (Map.Entry<String, Object> e : named(log).entrySet()) {
                        // an entry holds the log's plain values only
                        if (!(e.getValue() instanceof Map) && !(e.getValue() instanceof List)) {
                            item.put(e.getKey(), e.getValue());
                        }
                    }
                    item.put("id", log.getLongValue("iid"));
                    item.put("start", date + " " + log.getString("startTime") + ":00");
                    item.put("end", date + " " + log.getString("endTime") + ":00");
                    item.put("title", log.getString("spec"));
                    item.put("typeName", item.getString("workTypeName"));
                    // the card's task is the task type picked on the form, its workload the hours
                    // from start to end (HH:mm), to a tenth down
                    item.putIfAbsent("taskName", item.getString("taskTypeName"));
                    String[] from = log.getString("startTime").split(":");
                    String[] to = log.getString("endTime").split(":");
                    int minutes = Integer.parseInt(to[0]) * 60 + Integer.parseInt(to[1])
                            - Integer.parseInt(from[0]) * 60 - Integer.parseInt(from[1]);
                    item.put("workload", minutes / 6 / 10.0);
                    list.add(item);
                }
            }
            list.sort((a, b) -> a.getString("start").compareTo(b.getString("start")));
            JSONObject data = new JSONObject();
            data.put("workList", list);
            return ok(data);
        });
        routes.put("work_log/findConfig", p -> {
            JSONObject data = new JSONObject();
            data.put("configData", s.seed("worklog").getJSONObject("config"));
            return ok(data);
        });
        routes.put("work_log/findRoleType", p -> ok(map(filter(s.seed("worklog").getJSONArray("roleTypes"), "workTypeId", p.get("workTypeId"), "name", ""))));
        routes.put("work_log/findTaskType", p -> ok(map(filter(s.seed("worklog").getJSONArray("taskTypes"), "roleTypeId", p.get("roleTypeId"), "name", p.get("name")))));
        routes.put("work_log/findIterationByUserId", p -> {
            List<JSONObject> list = new ArrayList<>();
            for (Object o : s.seed("worklog").getJSONArray("iterations")) {
                JSONObject it = (JSONObject) o;
                if (it.getJSONArray("userIds").contains(p.get("userId"))) {
                    list.add(it);
                }
            }
            JSONObject data = new JSONObject();
            data.put("list", list);
            return ok(data);
        });
        // the service picker (WorkChoiceServiceActivity): contract service items, or start-early items
        routes.put("work_log/findServiceItem", p -> ok(map(filter(s.seed("worklog").getJSONArray("serviceItems"), "serviceName", "", "serviceName", p.get("searchText")))));
        routes.put("work_log/findStartEarlyItem", p -> ok(map(filter(s.seed("worklog").getJSONArray("startEarlyItems"), "serviceName", "", "serviceName", p.get("searchText")))));
        routes.put("customer_info/findCustomer", p -> {
            JSONObject data = new JSONObject();
            data.put("customerList", filter(s.seed("crm").getJSONArray("customers"), "userUid", p.get("userUid"), "customerName", p.get("name")));
            return ok(data);
        });
        routes.put("crm/findContact", p -> {
            JSONObject data = new JSONObject();
            data.put("contactList", filter(s.seed("crm").getJSONArray("contacts"), "customerId", p.get("customerId"), "contactName", p.get("name")));
            return ok(data);
        });
        routes.put("crm/findOppPlanAndProject", p -> {
            JSONObject data = new JSONObject();
            data.put("oppPlanProjectList", filter(s.seed("crm").getJSONArray("opportunities"), "customerId", p.get("customerId"), "name", p.get("taskName")));
            return ok(data);
        });
        routes.put("crm/findWeekPlanDetail", p -> {
            JSONObject data = new JSONObject();
            data.put("weekPlanList", filter(s.seed("crm").getJSONArray("weekPlans"), "userId", p.get("userId"), "taskName", p.get("taskName")));
            return ok(data);
        });
        gateway.put("jtodo-addProgressLog", p -> {
            JSONObject progress = new JSONObject(true);
            progress.put("applyId", p.get("applyId"));
            progress.put("userId", p.get("userId"));
            progress.put("time", System.currentTimeMillis());
            s.todoProgress.add(progress);
            return ok(null);
        });
        // Schedules (ScheduleConfig, through the gateway) from the seed's schedule catalogue. The
        // app sends userId SM2-encrypted with its own fixed public key, which this stand-in can't
        // read, so a day's schedules are everyone's.
        gateway.put("jschedule-findScheduleAndApply", p -> {
            List<JSONObject> list = new ArrayList<>();
            for (Object o : s.seed("schedule").getJSONArray("schedules")) {
                JSONObject schedule = (JSONObject) o;
                if (schedule.getString("currentDate").equals(p.get("period"))) {
                    JSONObject item = (JSONObject) schedule.clone();
                    // the meeting comes with the schedule's detail (jschedule-findSchedule)
                    item.remove("meetingName");
                    list.add(item);
                }
            }
            list.sort((a, b) -> a.getString("start").compareTo(b.getString("start")));
            return ok(list);
        });
        gateway.put("jschedule-findSchedule", p -> {
            for (Object o : s.seed("schedule").getJSONArray("schedules")) {
                JSONObject schedule = (JSONObject) o;
                if (schedule.getString("taskId").equals(p.get("scheduleId"))) {
                    JSONObject data = new JSONObject();
                    data.put("schedule", schedule);
                    return ok(data);
                }
            }
            return fail("日程不存在");
        });
        // search by title, newest first, a page of size before the cursor ctime (the start of the
        // last schedule of the page before)
        gateway.put("jschedule-findScheduleList", p -> {
            List<JSONObject> hits = new ArrayList<>();
            for (Object o : s.seed("schedule").getJSONArray("schedules")) {
                JSONObject schedule = (JSONObject) o;
                if (schedule.getString("title").contains(p.get("keyWord"))
                        && (p.get("ctime").isEmpty() || schedule.getString("start").compareTo(p.get("ctime")) < 0)) {
                    hits.add(schedule);
                }
            }
            hits.sort((a, b) -> b.getString("start").compareTo(a.getString("start")));
            List<JSONObject> page = new ArrayList<>();
            for (JSONObject schedule : hits.subList(0, Math.min(hits.size(), p.getInt("size", 10)))) {
                JSONObject hit = new JSONObject(true);
                hit.put("scheduleId", schedule.getString("taskId"));
                hit.put("relateId", schedule.getString("relateId"));
                hit.put("title", schedule.getString("title"));
                hit.put("startDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").parse(schedule.getString("start")).getTime());
                hit.put("startTime", schedule.getString("start").substring(11));
                hit.put("endTime", schedule.getString("end").substring(11));
                page.add(hit);
            }
            JSONObject data = new JSONObject(true);
            data.put("ctime", page.isEmpty() ? p.get("ctime") : hits.get(page.size() - 1).getString("start"));
            data.put("data", page);
            return ok(data);
        });
        // free/busy: each person's schedules of the day (times HH:mm), less the one being edited
        gateway.put("jschedule-findScheduleByUserAndDate", p -> {
            JSONObject byPerson = new JSONObject(true);
            for (String personId : p.get("personIds").split(",")) {
                List<JSONObject> list = new ArrayList<>();
                for (Object o : s.seed("schedule").getJSONArray("schedules")) {
                    JSONObject schedule = (JSONObject) o;
                    if (schedule.getString("currentDate").equals(p.get("date"))
                            && schedule.getJSONArray("userIds").contains(personId)
                            && !schedule.getString("taskId").equals(p.get("scheduleId"))) {
                        JSONObject busy = new JSONObject(true);
                        busy.put("title", schedule.getString("title"));
                        busy.put("startTime", schedule.getString("start").substring(11));
                        busy.put("endTime", schedule.getString("end").substring(11));
                        list.add(busy);
                    }
                }
                byPerson.put(personId, list);
            }
            JSONObject data = new JSONObject();
            data.put("schedule", byPerson);
            return ok(data);
        });
        // an answer to a schedule notice (accept or decline) is kept with the schedule
        gateway.put("jschedule-responseSchedule", p -> {
            for (Object o : s.seed("schedule").getJSONArray("schedules")) {
                JSONObject schedule = (JSONObject) o;
                if (schedule.getString("taskId").equals(p.get("scheduleId"))) {
                    JSONObject response = new JSONObject(true);
                    response.put("state", p.get("state"));
                    response.put("time", System.currentTimeMillis());
                    JSONArray responses = schedule.getJSONArray("responses");
                    if (responses == null) {
                        responses = new JSONArray();
                        schedule.put("responses", responses);
                    }
                    responses.add(response);
                    return ok(null);
                }
            }
            return fail("日程不存在");
        });
        // the work types of the log form (EditWorkLogActivity's work-type row), from the seed
        routes.put("work_log/findWorkType", p -> ok(map(filter(s.seed("worklog").getJSONArray("workTypes"), "iid", "", "name", ""))));
    }

    /** A kept log with the names of its work type, role and task, from the seed's catalogues by the ids the form sent. */
    private JSONObject named(JSONObject log) {
        JSONObject named = (JSONObject) log.clone();
        String[][] joins = {{"workTypes", "workTypeId", "workTypeName"}, {"roleTypes", "roleTypeId", "roleTypeName"},
                {"taskTypes", "taskTypeId", "taskTypeName"}};
        for (String[] join : joins) {
            for (Object o : store.seed("worklog").getJSONArray(join[0])) {
                if (((JSONObject) o).getString("iid").equals(log.getString(join[1]))) {
                    named.put(join[2], ((JSONObject) o).getString("name"));
                }
            }
        }
        named.put("typeName", named.getString("workTypeName"));
        return named;
    }

    /**
     * Meetings (MeetingConfig: jpaas-jmeeting-web-server/front/live/*, or the gateway's ...kit
     * interfaces when MeetingConfig.isGateway): who is invited, who is in, and the history. The
     * media (LiveKit/WebRTC) is not served.
     */
    private void meetingRoutes() {
        Store s = store;
        both("front/live/createVideoConferencing", p -> {
            String creator = p.get("liveCreatorId");
            if (s.users.get(creator) == null || p.get("liveName").isEmpty()) {
                return fail("创建会议失败");
            }
            Set<String> invited = new LinkedHashSet<>();
            invited.add(creator);
            invited.addAll(idList(p.get("friendIds")));
            for (String gid : idList(p.get("groupIds"))) {
                invited.addAll(s.members(gid));
            }
            for (String orgId : idList(p.get("mechanismId"))) {
                for (JSONObject u : s.users.values()) {
                    if (orgId.equals(u.getString("mechanismId"))) {
                        invited.add(u.getString("iid"));
                    }
                }
            }
            JSONObject m = new JSONObject(true);
            m.put("iid", "live-" + (s.meetings.size() + 1) + "-" + (System.currentTimeMillis() % 100000));
            m.put("liveName", p.get("liveName"));
            m.put("liveCreatorId", creator);
            m.put("liveCreatorName", p.get("liveCreatorName").isEmpty() ? s.name(creator) : p.get("liveCreatorName"));
            m.put("liveType", p.getInt("liveType", 0));
            m.put("liveState", 1);
            m.put("userType", p.getInt("userType", 0));
            m.put("liveMode", p.getInt("liveMode", 0));
            m.put("createTime", System.currentTimeMillis());
            m.put("liveSponsorId", creator);
            m.put("invited", new JSONArray(new ArrayList<>(invited)));
            m.put("joined", new JSONObject(true));
            m.put("everJoined", new JSONObject(true));
            s.meetings.put(m.getString("iid"), m);
            join(m, creator, "true".equals(p.get("audioOpen")), "true".equals(p.get("videoOpen")));
            inviteNotice(m, invited);
            JSONObject data = new JSONObject(true);
            data.put("liveInfo", liveInfo(m));
            data.put("wsUrl", wsUrl());
            data.put("token", m.getString("iid") + ":" + creator);
            data.put("roomId", m.getString("iid"));
            data.put("webrtcCallLink", callLink(m, creator));
            data.put("userBeanList", meetingMembers(m));
            return ok(data);
        }, "createVideoConferencingwebkit");
        both("front/live/getUserLivingMeeting", p -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject m : s.meetings.values()) {
                if (m.getIntValue("liveState") == 1 && m.getJSONArray("invited").contains(p.get("myId"))) {
                    JSONObject t = new JSONObject(true);
                    t.put("liveId", m.getString("iid"));
                    t.put("icon", s.icon(m.getString("liveCreatorId")));
                    t.put("liveName", m.getString("liveName"));
                    t.put("createTime", m.getLongValue("createTime"));
                    t.put("liveSponsorName", m.getString("liveCreatorName"));
                    t.put("liveSponsorId", m.getString("liveCreatorId"));
                    t.put("liveType", m.getIntValue("liveType"));
                    t.put("livingNums", m.getJSONObject("joined").size());
                    list.add(t);
                }
            }
            return ok(list);
        }, "getUserLivingMeetingwebkit");
        both("front/live/getInProcessMeeting", p -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject m : s.meetings.values()) {
                if (m.getIntValue("liveState") == 1 && m.getJSONObject("joined").containsKey(p.get("myId"))) {
                    // the newest first: the app offers the first one to join
                    list.add(0, liveInfo(m));
                }
            }
            return ok(list);
        }, MEETING_IN_PROCESS);
        both("front/live/acceptMeeting", p -> {
            JSONObject m = s.meetings.get(p.get("liveId"));
            if (m == null || m.getIntValue("liveState") != 1) {
                return fail("会议已结束");
            }
            if (!m.getJSONArray("invited").contains(p.get("myId"))) {
                m.getJSONArray("invited").add(p.get("myId"));
            }
            join(m, p.get("myId"), "true".equals(p.get("audioOpen")), "true".equals(p.get("videoOpen")));
            JSONObject data = liveInfo(m);
            data.put("liveUrl", liveKitUrl());
            data.put("token", m.getString("iid") + ":" + p.get("myId"));
            return ok(data);
        }, "acceptMeetingkitweb");
        both("front/live/denyMeeting", p -> {
            JSONObject m = s.meetings.get(p.get("liveId"));
            if (m == null) {
                return fail("会议不存在");
            }
            m.getJSONArray("invited").remove(p.get("myId"));
            return ok(null);
        }, "denyMeetingwebkit");
        both("front/live/clientIsConflict", p -> {
            JSONObject m = s.meetings.get(p.get("liveId"));
            JSONObject data = new JSONObject(true);
            data.put("isClosed", m == null || m.getIntValue("liveState") != 1);
            data.put("isConflict", m != null && m.getJSONObject("joined").containsKey(p.get("myId")));
            return ok(data);
        }, "clientIsConflictwebkit");
        both("front/live/leaveMeeting", p -> {
            JSONObject m = s.meetings.get(p.get("liveId"));
            if (m == null) {
                return fail("会议不存在");
            }
            m.getJSONObject("joined").remove(p.get("myId"));
            return ok(null);
        }, "leaveMeetingwebkit");
        both("front/live/closeMeeting", p -> {
            JSONObject m = s.meetings.get(p.get("liveId"));
            if (m == null || !p.get("myId").equals(m.getString("liveCreatorId"))) {
                return fail("只有主持人可以结束会议");
            }
            m.put("liveState", 2);
            m.put("closeTime", System.currentTimeMillis());
            m.getJSONObject("joined").clear();
            return ok(null);
        }, "closeMeetingwebkit");
        both("front/live/getMeetingUsers", p -> {
            JSONObject m = s.meetings.get(p.get("liveId"));
            return m == null ? fail("会议不存在") : ok(meetingMembers(m));
        }, "getMeetingUserskit");
        both("front/live/addMeetingPeople", p -> {
            JSONObject m = s.meetings.get(p.get("liveId"));
            if (m == null || m.getIntValue("liveState") != 1) {
                return fail("会议已结束");
            }
            Set<String> invited = new LinkedHashSet<>(m.getJSONArray("invited").toJavaList(String.class));
            invited.addAll(idList(p.get("friendIds")));
            for (String gid : idList(p.get("groupIds"))) {
                invited.addAll(s.members(gid));
            }
            for (String orgId : idList(p.get("mechanismId"))) {
                for (JSONObject u : s.users.values()) {
                    if (orgId.equals(u.getString("mechanismId"))) {
                        invited.add(u.getString("iid"));
                    }
                }
            }
            Set<String> added = new LinkedHashSet<>(invited);
            added.removeAll(m.getJSONArray("invited").toJavaList(String.class));
            m.put("invited", new JSONArray(new ArrayList<>(invited)));
            inviteNotice(m, added);
            return ok(null);
        }, "addMeetingPeoplekit");
        both("front/live/getUserHistoryMeeting", p -> {
            String me = p.get("myId");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject m : s.meetings.values()) {
                JSONObject joinedAt = m.getJSONObject("everJoined");
                if (joinedAt.containsKey(me)) {
                    JSONObject h = new JSONObject(true);
                    h.put("liveId", m.getString("iid"));
                    h.put("icon", s.icon(m.getString("liveCreatorId")));
                    h.put("liveName", m.getString("liveName"));
                    h.put("joinTime", joinedAt.getLongValue(me));
                    h.put("joinNum", joinedAt.size());
                    h.put("userLiveState", m.getIntValue("liveState"));
                    list.add(h);
                }
            }
            list.sort((a, b) -> Long.compare(b.getLongValue("joinTime"), a.getLongValue("joinTime")));
            return ok(page(list, p));
        }, "getUserHistoryMeetingwebkit");
        both("front/live/meetingSetting", p -> {
            JSONObject setting = new JSONObject();
            setting.put("maxUser", 50);
            JSONObject data = new JSONObject();
            data.put("meetingSetting", setting);
            return ok(data);
        }, "meetingSettingwebkit");
        both("front/live/changeLiveMode", p -> {
            JSONObject m = s.meetings.get(p.get("liveId"));
            if (m == null) {
                return fail("会议不存在");
            }
            m.put("liveMode", p.getInt("liveMode", 0));
            return ok(liveInfo(m));
        }, "changeLiveModewebkit");
        both("front/live/getLiveHistoryInfo", p -> {
            JSONObject m = s.meetings.get(p.get("liveId"));
            if (m == null) {
                return fail("会议不存在");
            }
            List<JSONObject> remarks = new ArrayList<>();
            for (String id : m.getJSONObject("everJoined").keySet()) {
                JSONObject r = new JSONObject(true);
                r.put("id", id);
                r.put("remark", s.name(id));
                r.put("icon", s.icon(id));
                remarks.add(r);
            }
            long end = m.getLongValue("closeTime") > 0 ? m.getLongValue("closeTime") : System.currentTimeMillis();
            JSONObject data = new JSONObject(true);
            data.put("liveName", m.getString("liveName"));
            data.put("liveCreatorName", m.getString("liveCreatorName"));
            java.text.SimpleDateFormat shown = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
            long seconds = (end - m.getLongValue("createTime")) / 1000;
            data.put("ctimeStr", shown.format(new java.util.Date(m.getLongValue("createTime"))));
            data.put("closeTimeStr", m.getLongValue("closeTime") > 0 ? shown.format(new java.util.Date(end)) : "");
            data.put("meetingDuration", String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
            data.put("joinNum", remarks.size());
            data.put("liveType", m.getIntValue("liveType"));
            data.put("remarkList", remarks);
            return ok(data);
        }, "getLiveHistoryInfowebkit");
        // the notice API (MeetingConfig.getHost() + middle/..., list/...) answers as the live calls do
        routes.put("acceptliveNoticeweb", routes.get("front/live/acceptMeeting"));
        routes.put("acceptConflictliveNoticeweb", routes.get("front/live/denyMeeting"));
        routes.put("isConflictliveNoticeweb", routes.get("front/live/clientIsConflict"));
        routes.put("getConflictliveList", routes.get("front/live/getInProcessMeeting"));
        meetingRoomRoutes();
    }

    /** The invitation (IM command 38, type 0) on the sockets of each invited user but the creator, as the main screen parses it. */
    private void inviteNotice(JSONObject m, Set<String> invited) {
        JSONObject info = new JSONObject(true);
        info.put("liveId", m.getString("iid"));
        for (String k : new String[]{"liveName", "liveCreatorId", "liveCreatorName", "liveType"}) {
            info.put(k, m.get(k));
        }
        JSONObject url = new JSONObject(true);
        url.put("wsUrl", wsUrl());
        JSONObject data = new JSONObject(true);
        data.put("type", 0);
        data.put("liveInfo", info);
        data.put("meetingUrl", url);
        data.put("isReCall", false);
        for (String id : invited) {
            if (!id.equals(m.getString("liveCreatorId"))) {
                url.put("token", m.getString("iid") + ":" + id);
                send(id, frame(38, data), null);
            }
        }
    }

    // ---- the WebRTC meeting room (MeetingRoomActivity): its gateway calls, signalling socket and media API

    /** The room's signalling socket: ?liveId=...&userId=... */
    private static final String MEETING_SIGNAL = "/meeting-signal";
    private static final int MAX_BITRATE_BPS = 300 * 1000;
    /** The key pair the accept answer (acceptMeetingweb) is SM2-encrypted with; the app holds the private key as MeetingConfig.MEETING_SM2_PRIVATE_KEY. */
    private AsymmetricCipherKeyPair meetingKeys;
    /** liveId -> userId -> the open signalling sockets. */
    private final Map<String, Map<String, WebSocket>> meetingSockets = new ConcurrentHashMap<>();

    /** The SM2 private key (hex) that the app's MeetingConfig.MEETING_SM2_PRIVATE_KEY must hold to read the room's accept answer. */
    public static String meetingPrivateKey() {
        return ((ECPrivateKeyParameters) running.meetingKeys.getPrivate()).getD().toString(16);
    }

    /** The signalling address a user of the meeting is handed (webrtcCallLink.wsUrl). */
    private JSONObject callLink(JSONObject m, String userId) {
        JSONObject link = new JSONObject(true);
        link.put("wsUrl", url().replace("http://", "ws://") + MEETING_SIGNAL + "?liveId=" + m.getString("iid") + "&userId=" + userId);
        link.put("token", m.getString("iid") + ":" + userId);
        link.put("roomId", m.getString("iid"));
        link.put("userBeanList", meetingMembers(m));
        return link;
    }

    private void meetingRoomRoutes() {
        Store s = store;
        meetingKeys = sm2Pair();
        gateway.put("acceptMeetingweb", p -> {
            JSONObject m = s.meetings.get(p.get("liveId"));
            if (m == null || m.getIntValue("liveState") != 1) {
                return fail("会议已结束");
            }
            if (!m.getJSONArray("invited").contains(p.get("myId"))) {
                m.getJSONArray("invited").add(p.get("myId"));
            }
            join(m, p.get("myId"), "true".equals(p.get("audioOpen")), "true".equals(p.get("videoOpen")));
            JSONObject bean = new JSONObject(true);
            bean.put("liveInfo", liveInfo(m));
            bean.put("webrtcCallLink", callLink(m, p.get("myId")));
            JSONObject data = new JSONObject();
            data.put("data", sm2Encrypt(bean.toJSONString(), (ECPublicKeyParameters) meetingKeys.getPublic()));
            return ok(data);
        });
        gateway.put("modifyMeetingStatusweb", p -> {
            JSONObject m = s.meetings.get(p.get("liveId"));
            JSONObject state = m == null ? null : m.getJSONObject("joined").getJSONObject(p.get("userId"));
            if (state == null) {
                return fail("成员不在会议中");
            }
            state.put("audioOpen", "true".equals(p.get("audioOpen")));
            state.put("videoOpen", "true".equals(p.get("videoOpen")));
            JSONObject change = new JSONObject(true);
            change.put("userId", p.get("userId"));
            change.put("audioOpen", state.getBooleanValue("audioOpen"));
            change.put("videoOpen", state.getBooleanValue("videoOpen"));
            JSONObject notice = notice("change");
            notice.getJSONObject("data").put("userMeetingState", change);
            signal(m, notice, p.get("userId"));
            return ok(null);
        });
        gateway.put("leaveMeetingweb", p -> {
            JSONObject m = s.meetings.get(p.get("liveId"));
            if (m == null) {
                return fail("会议不存在");
            }
            String me = p.get("myId");
            m.getJSONObject("joined").remove(me);
            JSONObject notice = notice("leave");
            notice.getJSONObject("data").put("userId", me);
            if (me.equals(m.getString("liveSponsorId")) && !m.getJSONObject("joined").isEmpty()) {
                m.put("liveSponsorId", m.getJSONObject("joined").keySet().iterator().next());
                notice.getJSONObject("data").put("ownerId", m.getString("liveSponsorId"));
            }
            signal(m, notice, me);
            return ok(null);
        });
        gateway.put("closeMeetingweb", p -> {
            JSONObject m = s.meetings.get(p.get("liveId"));
            if (m == null || !p.get("myId").equals(m.getString("liveSponsorId"))) {
                return fail("只有主持人可以结束会议");
            }
            m.put("liveState", 2);
            m.put("closeTime", System.currentTimeMillis());
            m.getJSONObject("joined").clear();
            signal(m, notice("close"), p.get("myId"));
            return ok(null);
        });
        // the media server's WebRTC API (MeetingConfig.MEETING_HTTP_HOST:PORT/rtc/v1/...): a stream is
        // published under webrtc://host/ROOM/USER and can then be played; the media itself is not carried
        routes.put("rtc/v1/publish/", p -> {
            String[] stream = stream(p.get("streamurl"));
            JSONObject m = s.meetings.get(stream[0]);
            JSONObject state = m == null ? null : m.getJSONObject("joined").getJSONObject(stream[1]);
            if (state == null) {
                return rtc(400, null);
            }
            state.put("publishing", true);
            return rtc(0, answer(p.get("sdp")));
        });
        routes.put("rtc/v1/play/", p -> {
            String[] stream = stream(p.get("streamurl"));
            JSONObject m = s.meetings.get(stream[0]);
            JSONObject state = m == null ? null : m.getJSONObject("joined").getJSONObject(stream[1]);
            if (state == null || !state.getBooleanValue("publishing")) {
                return rtc(400, null);
            }
            return rtc(0, answer(p.get("sdp")));
        });
    }

    private static JSONObject notice(String event) {
        JSONObject data = new JSONObject(true);
        data.put("action", "notify");
        data.put("event", event);
        JSONObject o = new JSONObject(true);
        o.put("data", data);
        return o;
    }

    /** Sends a room message to the members of the meeting on its signalling socket, but skip. */
    private void signal(JSONObject m, JSONObject message, String skip) {
        Map<String, WebSocket> room = meetingSockets.get(m.getString("iid"));
        if (room == null) {
            return;
        }
        String text = message.toJSONString();
        for (Map.Entry<String, WebSocket> e : room.entrySet()) {
            if (!e.getKey().equals(skip)) {
                e.getValue().send(text);
            }
        }
    }

    /** [room, user] of webrtc://host:port/ROOM/USER?vhost=... */
    private static String[] stream(String url) {
        String path = url.contains("?") ? url.substring(0, url.indexOf('?')) : url;
        String[] parts = path.split("/");
        return parts.length < 2 ? new String[]{"", ""} : new String[]{parts[parts.length - 2], parts[parts.length - 1]};
    }

    private static JSONObject rtc(int code, String sdp) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        if (sdp != null) {
            o.put("sdp", sdp);
            o.put("sessionid", Long.toHexString(System.nanoTime()));
        }
        return o;
    }

    /** The answer to an offer: the same media sections, each turned to the opposite direction. */
    private static String answer(String offer) {
        // Only the direction lines are swapped, through a placeholder, so a sendrecv section stays
        // as it is and the offer's ICE credentials, DTLS fingerprint and candidates come back
        // unchanged, whereas a real WebRTC media server such as LiveKit or SRS answers with its
        // own.
        return offer.replace("a=sendonly", "a=_recv").replace("a=recvonly", "a=sendonly").replace("a=_recv", "a=recvonly");
    }

    private MockResponse meetingSocket(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String liveId = url == null ? null : url.queryParameter("liveId");
        String userId = url == null ? null : url.queryParameter("userId");
        JSONObject m;
        synchronized (store) {
            m = liveId == null ? null : store.meetings.get(liveId);
        }
        if (m == null || userId == null) {
            return json(404, fail("会议不存在"));
        }
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                meetingSockets.computeIfAbsent(liveId, k -> new ConcurrentHashMap<>()).put(userId, webSocket);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                synchronized (store) {
                    onSignal(m, userId, webSocket, JSON.parseObject(text));
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                meetingSockets.getOrDefault(liveId, new HashMap<>()).remove(userId, webSocket);
                webSocket.close(1000, null);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                meetingSockets.getOrDefault(liveId, new HashMap<>()).remove(userId, webSocket);
            }
        });
    }

    /**
     * type 1: the member publishes (the others are told to play it; the first time also that it
     * joined); type 2: heartbeat with the member list the app holds, answered with "living": the
     * sponsor, members it lacks (addList) and the states it has wrong (correctList).
     */
    private void onSignal(JSONObject m, String userId, WebSocket from, JSONObject in) {
        if (in == null) {
            return;
        }
        JSONObject state = m.getJSONObject("joined").getJSONObject(userId);
        if (in.getIntValue("type") == 1 && state != null) {
            JSONObject mine = null;
            for (JSONObject member : meetingMembers(m)) {
                if (member.getString("userId").equals(userId)) {
                    mine = member;
                }
            }
            if (!state.getBooleanValue("announced")) {
                state.put("announced", true);
                JSONObject join = notice("join");
                join.getJSONObject("data").put("peer", mine.toJSONString());
                signal(m, join, userId);
            }
            JSONObject publish = notice("publish");
            publish.getJSONObject("data").put("peer", mine);
            signal(m, publish, userId);
        } else if (in.getIntValue("type") == 2) {
            Map<String, JSONObject> held = new HashMap<>();
            JSONArray check = in.getJSONArray("checkDataBean");
            for (int i = 0; check != null && i < check.size(); i++) {
                held.put(check.getJSONObject(i).getString("userId"), check.getJSONObject(i));
            }
            List<JSONObject> add = new ArrayList<>();
            List<JSONObject> correct = new ArrayList<>();
            for (JSONObject member : meetingMembers(m)) {
                JSONObject h = held.get(member.getString("userId"));
                if (h == null) {
                    add.add(member);
                } else if (h.getBooleanValue("audioOpen") != member.getBooleanValue("audioOpen")
                        || h.getBooleanValue("videoOpen") != member.getBooleanValue("videoOpen")
                        || h.getIntValue("state") != member.getIntValue("state")) {
                    correct.add(member);
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("action", "living");
            data.put("sponsorId", m.getString("liveSponsorId"));
            data.put("addList", add);
            data.put("correctList", correct);
            JSONObject o = new JSONObject(true);
            o.put("data", data);
            from.send(o.toJSONString());
        }
    }

    // ---- the LiveKit meeting room (MeetingService, MeetingRoomKitActivity): the room's signal socket

    /** The LiveKit signal socket (the app's LiveKit client connects to liveUrl + "/rtc?access_token=..."). */
    private static final String LIVEKIT_SIGNAL = "/livekit/rtc";
    /** liveId -> userId -> the member's place in the LiveKit room. */
    private final Map<String, Map<String, LiveKitPeer>> liveKitRooms = new ConcurrentHashMap<>();

    /** A member in a LiveKit room: its socket, its participant sid and the tracks it published (sid -> info). */
    private static final class LiveKitPeer {
        final WebSocket socket;
        final String sid;
        final long joinedAt = System.currentTimeMillis() / 1000;
        final Map<String, livekit.LivekitModels.TrackInfo> tracks = new LinkedHashMap<>();
        int version;

        LiveKitPeer(WebSocket socket, String sid) {
            this.socket = socket;
            this.sid = sid;
        }
    }

    /** The address the accept answer hands the app for the room (MeetingConfig.MEETING_WS_URL). */
    private static String liveKitUrl() {
        return url().replace("http://", "ws://") + LIVEKIT_SIGNAL.substring(0, LIVEKIT_SIGNAL.length() - "/rtc".length());
    }

    /** The token is the one the accept answer gave: "liveId:userId". */
    private MockResponse liveKitSocket(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String token = url == null ? null : url.queryParameter("access_token");
        String[] grant = token == null ? new String[0] : token.split(":", 2);
        JSONObject m;
        synchronized (store) {
            m = grant.length < 2 ? null : store.meetings.get(grant[0]);
        }
        if (m == null || m.getIntValue("liveState") != 1 || !m.getJSONObject("joined").containsKey(grant[1])) {
            return json(401, fail("会议不存在"));
        }
        String liveId = grant[0];
        String userId = grant[1];
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                synchronized (store) {
                    liveKitJoin(m, userId, webSocket);
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, okio.ByteString bytes) {
                try {
                    livekit.LivekitRtc.SignalRequest in = livekit.LivekitRtc.SignalRequest.parseFrom(bytes.toByteArray());
                    synchronized (store) {
                        onLiveKitSignal(liveId, userId, in);
                    }
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    webSocket.close(1003, "bad signal");
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(1000, null);
                synchronized (store) {
                    liveKitLeave(liveId, userId, webSocket);
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                synchronized (store) {
                    liveKitLeave(liveId, userId, webSocket);
                }
            }
        });
    }

    private livekit.LivekitModels.ParticipantInfo liveKitInfo(String userId, LiveKitPeer peer, boolean gone) {
        return livekit.LivekitModels.ParticipantInfo.newBuilder()
                .setSid(peer.sid)
                .setIdentity(userId)
                .setName(store.name(userId))
                .setState(gone ? livekit.LivekitModels.ParticipantInfo.State.DISCONNECTED : livekit.LivekitModels.ParticipantInfo.State.ACTIVE)
                .addAllTracks(peer.tracks.values())
                .setJoinedAt(peer.joinedAt)
                .setVersion(++peer.version)
                .setIsPublisher(!peer.tracks.isEmpty())
                .build();
    }

    private static void liveKitSend(WebSocket socket, livekit.LivekitRtc.SignalResponse.Builder response) {
        socket.send(okio.ByteString.of(response.build().toByteArray()));
    }

    /** Tells the other members of the room of a member's new state. */
    private void liveKitUpdate(String liveId, String userId, LiveKitPeer peer, boolean gone) {
        livekit.LivekitRtc.ParticipantUpdate update = livekit.LivekitRtc.ParticipantUpdate.newBuilder()
                .addParticipants(liveKitInfo(userId, peer, gone)).build();
        for (Map.Entry<String, LiveKitPeer> e : liveKitRooms.getOrDefault(liveId, new HashMap<>()).entrySet()) {
            if (!e.getKey().equals(userId)) {
                liveKitSend(e.getValue().socket, livekit.LivekitRtc.SignalResponse.newBuilder().setUpdate(update));
            }
        }
    }

    /** The join answer: the room, the member itself and who is in already; the others learn of it. */
    private void liveKitJoin(JSONObject m, String userId, WebSocket socket) {
        String liveId = m.getString("iid");
        Map<String, LiveKitPeer> room = liveKitRooms.computeIfAbsent(liveId, k -> new ConcurrentHashMap<>());
        LiveKitPeer old = room.remove(userId);
        if (old != null) {
            liveKitUpdate(liveId, userId, old, true);
            old.socket.close(1000, "joined elsewhere");
        }
        LiveKitPeer peer = new LiveKitPeer(socket, "PA_" + Long.toHexString(System.nanoTime()));
        livekit.LivekitRtc.JoinResponse.Builder join = livekit.LivekitRtc.JoinResponse.newBuilder()
                .setRoom(livekit.LivekitModels.Room.newBuilder().setSid("RM_" + liveId).setName(liveId)
                        .setNumParticipants(room.size() + 1).setCreationTime(m.getLongValue("createTime") / 1000))
                .setParticipant(liveKitInfo(userId, peer, false))
                .setServerVersion("1.0.0")
                .setSubscriberPrimary(false);
        for (Map.Entry<String, LiveKitPeer> e : room.entrySet()) {
            join.addOtherParticipants(liveKitInfo(e.getKey(), e.getValue(), false));
        }
        room.put(userId, peer);
        liveKitSend(socket, livekit.LivekitRtc.SignalResponse.newBuilder().setJoin(join));
        liveKitUpdate(liveId, userId, peer, false);
    }

    private void liveKitLeave(String liveId, String userId, WebSocket socket) {
        Map<String, LiveKitPeer> room = liveKitRooms.get(liveId);
        LiveKitPeer peer = room == null ? null : room.get(userId);
        if (peer != null && peer.socket == socket) {
            room.remove(userId);
            liveKitUpdate(liveId, userId, peer, true);
        }
    }

    /** offer: answered with the same media; addTrack: published under a new sid; mute: kept and told; leave. */
    private void onLiveKitSignal(String liveId, String userId, livekit.LivekitRtc.SignalRequest in) {
        LiveKitPeer peer = liveKitRooms.getOrDefault(liveId, new HashMap<>()).get(userId);
        if (peer == null) {
            return;
        }
        switch (in.getMessageCase()) {
            case OFFER:
                liveKitSend(peer.socket, livekit.LivekitRtc.SignalResponse.newBuilder().setAnswer(
                        livekit.LivekitRtc.SessionDescription.newBuilder().setType("answer").setSdp(answer(in.getOffer().getSdp()))));
                break;
            case ADD_TRACK: {
                livekit.LivekitRtc.AddTrackRequest add = in.getAddTrack();
                livekit.LivekitModels.TrackInfo track = livekit.LivekitModels.TrackInfo.newBuilder()
                        .setSid("TR_" + Long.toHexString(System.nanoTime()))
                        .setName(add.getName()).setType(add.getType()).setSource(add.getSource())
                        .setMuted(add.getMuted()).setWidth(add.getWidth()).setHeight(add.getHeight()).build();
                peer.tracks.put(track.getSid(), track);
                liveKitSend(peer.socket, livekit.LivekitRtc.SignalResponse.newBuilder().setTrackPublished(
                        livekit.LivekitRtc.TrackPublishedResponse.newBuilder().setCid(add.getCid()).setTrack(track)));
                liveKitUpdate(liveId, userId, peer, false);
                break;
            }
            case MUTE: {
                livekit.LivekitModels.TrackInfo track = peer.tracks.get(in.getMute().getSid());
                if (track != null) {
                    peer.tracks.put(track.getSid(), track.toBuilder().setMuted(in.getMute().getMuted()).build());
                    liveKitUpdate(liveId, userId, peer, false);
                }
                break;
            }
            case LEAVE:
                liveKitLeave(liveId, userId, peer.socket);
                peer.socket.close(1000, null);
                break;
            default:
                break;
        }
    }

    /**
     * Attendance (AttendanceConfig.baseUrl + jpaas-jsam-api-server/interface/attendance/*): the
     * group's setting from the seed, and fast punches kept as they come. The user id header and the
     * punch are SM2-encrypted to the real server's key, which the stand-in doesn't hold, so a punch
     * is judged by the time of day alone.
     */
    private void attendanceRoutes() {
        Store s = store;
        routes.put("attendance/find-user-setting", p -> ok(s.seed("attendance")));
        routes.put("attendance/fast-punch", p -> {
            JSONObject set = s.seed("attendance");
            JSONObject punch = new JSONObject(true);
            punch.put("userId", p.headers == null ? "" : p.headers.get("userId"));
            punch.put("punch", p.get("punch"));
            punch.put("time", System.currentTimeMillis());
            s.punches.add(punch);
            java.time.LocalTime now = java.time.LocalTime.now();
            java.time.LocalTime on = java.time.LocalTime.parse(set.getString("groupWorkTime"));
            java.time.LocalTime off = java.time.LocalTime.parse(set.getString("groupOffWorkTime"));
            String code;
            if (set.getIntValue("isWorkFast") != 1 && set.getIntValue("isWorkOffFast") != 1) {
                code = "201";
            } else if (set.getIntValue("isWorkFast") == 1 && !now.isBefore(on.minusMinutes(set.getIntValue("workFastStart")))
                    && !now.isAfter(on.plusMinutes(set.getIntValue("workFastEnd")))) {
                code = "200";
            } else if (set.getIntValue("isWorkOffFast") == 1 && !now.isBefore(off.minusMinutes(set.getIntValue("workOffFastStart")))
                    && !now.isAfter(off.plusMinutes(set.getIntValue("workOffFastEnd")))) {
                code = "205";
            } else {
                code = "204";
            }
            JSONObject data = new JSONObject(true);
            data.put("isFastShock", set.getIntValue("isFastShock"));
            data.put("punchAddress", "");
            data.put("punchCode", code);
            return ok(data);
        });
    }

    /** A catalogue of the seed as the stand-in holds it (attendance, appVersion ...); a test may change it while it runs. */
    public static JSONObject seed(String name) {
        return running.store.seed(name);
    }

    /** The fast punches the stand-in was sent, oldest first. */
    public static List<JSONObject> punches() {
        synchronized (running.store) {
            return new ArrayList<>(running.store.punches);
        }
    }

    /** The push token the user's device registered (front/user/sendToken), or null. */
    public static String pushToken(String userId) {
        synchronized (running.store) {
            JSONObject u = running.store.users.get(userId);
            return u == null ? null : u.getString("pushToken");
        }
    }

    /** What the app last sent for a PC login code (login/qrcodeLogin): codeId, userId, state, device; or null. */
    public static JSONObject qrLogin(String codeId) {
        synchronized (running.store) {
            return running.store.qrLogins.get(codeId);
        }
    }

    /** The file operations the user's attachment screens reported (front/app/saveFileOperation), oldest first. */
    public static List<JSONObject> fileOperations(String userId) {
        synchronized (running.store) {
            return new ArrayList<>(running.store.fileOperations.getOrDefault(userId, new ArrayList<>()));
        }
    }

    /** App update, login checks, push and read settings, read receipts. */
    private void appRoutes() {
        Store s = store;
        routes.put("front/app/getVersionInfo", p -> ok(s.seed("appVersion")));
        gateway.put("getSameVersionFlag", p -> {
            // the offline web bundle: the files under stubs/server/weex, zipped into the kept files and served
            // at zipUrl; weexOffline ends in the folder the zip holds the pages in; the version follows the files
            JSONObject data = new JSONObject(true);
            data.put("buildType", "release");
            Path dir = Paths.get(System.getProperty("stubserver.weex", "stubs/server/weex"));
            java.io.ByteArrayOutputStream zip = new java.io.ByteArrayOutputStream();
            MessageDigest digest = MessageDigest.getInstance("MD5");
            try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(zip);
                 java.util.stream.Stream<Path> walk = Files.walk(dir)) {
                for (Path f : (Iterable<Path>) walk.filter(Files::isRegularFile).sorted()::iterator) {
                    String name = dir.relativize(f).toString().replace('\\', '/');
                    byte[] bytes = Files.readAllBytes(f);
                    out.putNextEntry(new java.util.zip.ZipEntry(name));
                    out.write(bytes);
                    out.closeEntry();
                    digest.update(name.getBytes(StandardCharsets.UTF_8));
                    digest.update(bytes);
                }
            }
            s.files.put("weex-offline", zip.toByteArray());
            data.put("weexOffline", "weex/dist/");
            data.put("flag", "workbench");
            data.put("zipUrl", fileUrl("weex-offline") + ".zip");
            data.put("weeksVersion", Hex.toHexString(digest.digest()).substring(0, 8));
            return ok(data);
        });
        gateway.put("findAllSiteByMobileId", p -> {
            // the units of the organisation; the flag changes when they do
            JSONObject data = new JSONObject(true);
            data.put("siteflag", "sites-" + s.organisation.size());
            data.put("list", new ArrayList<>(s.organisation.values()));
            return ok(data);
        });
        gateway.put("checkLogin", p -> {
            JSONObject o = s.sessions.containsKey(p.get("accessToken")) ? ok(null) : fail("登录状态已失效");
            // the shape the app's GetUCenterTokenResponse reads: the code as text, and the class of the answer
            o.put("code", String.valueOf(o.get("code")));
            o.put("class", "checkLogin");
            return o;
        });
        routes.put("front/user/getUserState", p -> {
            JSONObject u = s.users.get(p.get("userId"));
            if (u == null) {
                return fail("用户不存在");
            }
            JSONObject data = new JSONObject();
            data.put("state", u.getString("state") == null ? "0" : u.getString("state"));
            return ok(data);
        });
        routes.put("front/user/resetUserState", p -> {
            JSONObject u = s.users.get(p.get("userId"));
            if (u != null) {
                u.put("state", "0");
            }
            return ok(null);
        });
        routes.put("front/user/openMsgPush", p -> userSetting(p, "msgPush", 48));
        routes.put("front/user/showMsgDetail", p -> userSetting(p, "msgDetail", 49));
        routes.put("front/user/getReadPeople", p -> readPeople(p, true));
        routes.put("front/user/getUnReadPeople", p -> readPeople(p, false));
        routes.put("front/app/confirmMessage", p -> {
            JSONObject m = s.message(p.get("msgId"));
            if (m == null) {
                return fail("消息不存在");
            }
            JSONArray confirmed = m.getJSONArray("confirmInfoList");
            if (confirmed == null) {
                confirmed = new JSONArray();
                m.put("confirmInfoList", confirmed);
            }
            JSONObject c = new JSONObject(true);
            c.put("userId", p.get("userId"));
            c.put("userName", p.get("userName"));
            c.put("confirmType", p.get("confirmType"));
            confirmed.add(c);
            return ok(null);
        });
        routes.put("front/uba/add", p -> {
            s.usage.add(new JSONObject(new LinkedHashMap<>(p.fields)));
            return ok(null);
        });
    }

    /** Dings (front/app/createDing): pushed to the chosen users on the IM socket (command 44) and kept until ignored. */
    private void dingRoutes() {
        Store s = store;
        routes.put("front/app/createDing", p -> {
            JSONObject ding = JSON.parseObject(p.get(BODY));
            if (ding == null || ding.getJSONObject("chatBody") == null) {
                return fail("提醒内容不完整");
            }
            JSONObject chat = ding.getJSONObject("chatBody");
            JSONObject notice = new JSONObject(true);
            notice.putAll(chat);
            notice.put("fromId", ding.getString("initiatorId"));
            notice.put("from", ding.getString("initiatorId"));
            notice.put("fromName", ding.getString("fromName"));
            notice.put("messageContent", chat.getString("content"));
            notice.put("dingType", ding.getIntValue("dingType"));
            notice.put("createTime", System.currentTimeMillis());
            // the dinged message keeps who was dinged; the notice names them, and the one who dinged gets it
            // too, so that the chat marks the message (ConversationActivity.updateDingHistoryMsg)
            if (notice.getJSONObject("extras") != null) {
                notice.getJSONObject("extras").put("joinUserIds", ding.getJSONArray("joinUserIds"));
            }
            JSONObject dinged = s.message(chat.getString("id"));
            if (dinged != null) {
                dinged.put("ding", 2);
            }
            String frame = frame(44, notice);
            for (String userId : ding.getJSONArray("joinUserIds").toJavaList(String.class)) {
                Store.map(s.dings, userId).put(ding.getString("initiatorId") + ":" + chat.getString("id"), notice);
                send(userId, frame, null);
            }
            send(ding.getString("initiatorId"), frame, null);
            return ok(null);
        });
        routes.put("front/app/getMyDing", p -> {
            Map<String, JSONObject> mine = Store.map(s.dings, p.get("userId"));
            return ok(mine.isEmpty() ? null : mine.values().iterator().next());
        });
        routes.put("front/app/ignoreDing", p -> {
            String me = p.get("userId");
            String from = p.get("objectId");
            Store.map(s.dings, me).keySet().removeIf(k -> from.equals(me) || k.startsWith(from + ":"));
            return ok(null);
        });
        routes.put("front/user/getUserGroupRelation", p -> {
            JSONObject g = s.groups.get(p.get("groupId"));
            JSONObject data = new JSONObject(true);
            data.put("inGroup", g != null && g.getJSONArray("members").contains(p.get("userId")));
            data.put("unseal", g == null ? 0 : g.getIntValue("groupState"));
            return ok(data);
        });
        routes.put("front/user/getAllUserIdsByGroups", p -> {
            Set<String> ids = new LinkedHashSet<>();
            for (String gid : idList(p.get(BODY))) {
                ids.addAll(s.members(gid));
            }
            JSONObject data = new JSONObject();
            data.put("userIds", new ArrayList<>(ids));
            return ok(data);
        });
        // the chat records of the search screen (SearchModel.requestAppSearch, the "聊天记录" rows): each conversation
        // with messages that hold the keyword, latest hit first, with its count and its latest hit
        routes.put("front/app/search", p -> {
            String me = p.get("userId");
            Map<String, List<JSONObject>> chats = new LinkedHashMap<>();
            for (JSONObject m : hits(me, java.net.URLDecoder.decode(p.get("keyword"), StandardCharsets.UTF_8))) {
                chats.computeIfAbsent(Store.key(m), k -> new ArrayList<>()).add(m);
            }
            List<JSONObject> found = new ArrayList<>();
            for (List<JSONObject> chat : chats.values()) {
                JSONObject m = chat.get(chat.size() - 1);
                JSONObject row = new JSONObject(true);
                if (m.getIntValue("chatType") == 1) {
                    JSONObject g = s.groups.get(m.getString("groupId"));
                    row.put("id", m.getString("groupId"));
                    row.put("name", g == null ? "" : g.getString("groupName"));
                    row.put("icon", g == null ? "" : g.getString("groupNick"));
                    row.put("chatType", 1);
                } else {
                    String peer = m.getString("from").equals(me) ? m.getString("to") : m.getString("from");
                    JSONObject user = s.userPage(me, peer);
                    row.putAll(user == null ? new JSONObject() : user);
                    row.put("id", peer);
                    row.put("chatType", 2);
                }
                row.put("msgId", m.getString("id"));
                row.put("content", m.getString("content"));
                row.put("extra", m.getJSONObject("extras").toJSONString());
                row.put("time", m.getLongValue("createTime"));
                row.put("chatNum", chat.size());
                found.add(row);
            }
            found.sort((a, b) -> Long.compare(b.getLongValue("time"), a.getLongValue("time")));
            return ok(page(found, p));
        });
        routes.put("front/app/getForwardMsg", p -> {
            List<JSONObject> list = new ArrayList<>();
            for (String id : idList(p.get("forwardIds"))) {
                JSONObject m = s.message(id);
                if (m != null) {
                    list.add(s.chatRecord("", m));
                }
            }
            JSONObject data = new JSONObject();
            data.put("list", list);
            return ok(data);
        });
        // the portal's first-level channels of the site (ChannelModel: the main screen's message and workbench tabs)
        gateway.put("channelfirst", p -> {
            JSONObject portal = s.seed("portal");
            JSONObject data = new JSONObject(true);
            data.put("flag", portal.getString("flag"));
            data.put("channels", portal.getJSONArray("channels"));
            return ok(data);
        });
        // the address of the work-notice web app (WorkNoticeActivity adds #/hList?serviceId=...)
        gateway.put("h5Page", p -> {
            JSONObject data = new JSONObject(true);
            data.put("url", url() + s.seed("portal").getString("noticePage"));
            return ok(data);
        });
        // the message tab's quick apps (WorkBenchModel.reqeustHomeFastAPP: GET on the bare gateway address with
        // siteId and channelId): the seed's apps of that channel, in the portal's component shape
        routes.put("", p -> {
            JSONArray apps = new JSONArray();
            for (Object o : s.seed("portal").getJSONArray("quickApps")) {
                if (p.get("channelId").equals(((JSONObject) o).getString("channelId"))) {
                    apps.add(o);
                }
            }
            JSONObject component = new JSONObject(true);
            component.put("contentConfigs", apps);
            JSONArray lists = new JSONArray();
            lists.add(component);
            JSONObject data = new JSONObject(true);
            data.put("lists", lists);
            return ok(data);
        });
    }

    private JSONObject userSetting(Params p, String key, int command) {
        JSONObject u = store.users.get(p.get("userId"));
        if (u == null) {
            return fail("用户不存在");
        }
        u.put(key, p.get("type"));
        JSONObject data = new JSONObject();
        data.put("type", p.get("type"));
        notify(p.get("userId"), command, data);
        return ok(null);
    }

    /** Pushes a command to every open socket of userId. */
    private void notify(String userId, int command, Object data) {
        send(userId, frame(command, data), null);
    }

    /** Tells the members of a group that it changed (command 29: the group screens reload it). */
    private void groupChanged(String groupId, List<String> members) {
        JSONObject data = new JSONObject();
        data.put("groupId", groupId);
        for (String id : members) {
            notify(id, 29, data);
        }
    }

    private JSONObject readPeople(Params p, boolean read) {
        JSONObject m = store.message(p.get("msgId"));
        if (m == null) {
            return fail("消息不存在");
        }
        List<String> ids = new ArrayList<>();
        JSONArray readIds = m.getJSONArray("readIds");
        for (String id : store.members(p.get("groupId"))) {
            if (!id.equals(m.getString("from")) && readIds.contains(id) == read) {
                ids.add(id);
            }
        }
        JSONObject data = new JSONObject();
        data.put(read ? "ReadPeople" : "UnReadPeople", ids);
        return ok(data);
    }

    private static final String MEETING_IN_PROCESS = "getInProcessMeetingkit";

    /** One handler under its HTTP path and its gateway interface id. */
    private void both(String route, Handler h, String interfaceId) {
        routes.put(route, h);
        gateway.put(interfaceId, h);
    }

    private void join(JSONObject m, String userId, boolean audio, boolean video) {
        JSONObject state = new JSONObject(true);
        state.put("audioOpen", audio);
        state.put("videoOpen", video);
        m.getJSONObject("joined").put(userId, state);
        m.getJSONObject("everJoined").put(userId, System.currentTimeMillis());
    }

    private JSONObject liveInfo(JSONObject m) {
        JSONObject i = new JSONObject(true);
        for (String k : new String[]{"iid", "liveName", "liveCreatorId", "liveCreatorName", "liveType", "liveState", "userType", "liveMode", "createTime", "liveSponsorId"}) {
            i.put(k, m.get(k));
        }
        i.put("liveSponsorName", store.name(m.getString("liveSponsorId")));
        i.put("maxBitrateBps", MAX_BITRATE_BPS);
        return i;
    }

    /** The invited users with their state (MemberBean, and id/remark/icon for the member list). */
    private List<JSONObject> meetingMembers(JSONObject m) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : m.getJSONArray("invited")) {
            String id = String.valueOf(o);
            JSONObject state = m.getJSONObject("joined").getJSONObject(id);
            JSONObject u = new JSONObject(true);
            u.put("id", id);
            u.put("userId", id);
            u.put("name", store.name(id));
            u.put("remark", store.name(id));
            u.put("icon", store.icon(id));
            u.put("audioOpen", state != null && state.getBooleanValue("audioOpen"));
            u.put("videoOpen", state != null && state.getBooleanValue("videoOpen"));
            u.put("state", state != null ? 1 : 0);
            u.put("publishing", state != null && state.getBooleanValue("publishing"));
            u.put("userType", id.equals(m.getString("liveCreatorId")) ? 1 : 0);
            list.add(u);
        }
        return list;
    }

    /** The entries whose key equals value (any when value is empty) and whose nameKey contains name. */
    private static List<JSONObject> filter(JSONArray all, String key, String value, String nameKey, String name) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : all) {
            JSONObject e = (JSONObject) o;
            if ((value.isEmpty() || value.equals(e.getString(key)))
                    && (name.isEmpty() || String.valueOf(e.getString(nameKey)).contains(name))) {
                list.add(e);
            }
        }
        return list;
    }

    /** data.map, the form the work-log choice lists read. */
    private static JSONObject map(List<JSONObject> list) {
        JSONObject data = new JSONObject();
        data.put("map", list);
        return data;
    }

    /** What a read receipt (command 28) tells the others: who read, where, and from which message to which. */
    private static JSONObject readNotice(Params p, int chatType, String groupId) {
        JSONObject read = new JSONObject(true);
        read.put("from", p.get("myId"));
        read.put("groupId", groupId);
        read.put("chatType", chatType);
        // the app sends the read span as times (start, end) and the read messages' ids (msgIds):
        // the notice names the span's first and last message
        List<String> ids = new ArrayList<>(idList(p.get("msgIds")));
        read.put("startId", ids.isEmpty() ? "" : ids.get(0));
        read.put("endId", ids.isEmpty() ? "" : ids.get(ids.size() - 1));
        return read;
    }

    private int memberCount(String orgId) {
        int n = 0;
        for (JSONObject u : store.users.values()) {
            if (orgId.equals(u.getString("mechanismId"))) {
                n++;
            }
        }
        for (JSONObject org : store.organisation.values()) {
            if (orgId.equals(org.getString("pid"))) {
                n += memberCount(org.getString("iid"));
            }
        }
        return n;
    }

    private static JSONObject page(List<JSONObject> all, Params p) {
        int pageNo = Math.max(1, p.getInt("pageNo", 1));
        int pageSize = Math.max(1, p.getInt("pageSize", 20));
        int from = Math.min(all.size(), (pageNo - 1) * pageSize);
        JSONObject data = new JSONObject(true);
        data.put("list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize))));
        data.put("total", all.size());
        data.put("pageNo", pageNo);
        data.put("pageSize", pageSize);
        return data;
    }

    private JSONObject groupList(String userId, boolean created) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject g : store.groups.values()) {
            boolean mine = userId.equals(g.getString("createUid"));
            if (g.getJSONArray("members").contains(userId) && mine == created) {
                list.add(store.groupView(g, userId));
            }
        }
        JSONObject data = new JSONObject();
        data.put("group", list);
        return ok(data);
    }

    private static JSONObject groupRemark(JSONObject g) {
        JSONObject r = new JSONObject(true);
        r.put("iid", g.getString("iid"));
        r.put("groupName", g.getString("groupName"));
        r.put("groupNick", g.getString("groupNick"));
        r.put("memberNum", g.getJSONArray("members").size());
        return r;
    }

    private void befriend(String me, String other, String remark, int showDetail) {
        JSONObject rel = new JSONObject(true);
        rel.put("id", "r-" + me + "-" + other);
        rel.put("remark", remark == null ? "" : remark);
        rel.put("specialAttention", 0);
        rel.put("block", 0);
        rel.put("showDetail", showDetail);
        rel.put("friend", true);
        Store.map(store.friends, me).put(other, rel);
    }

    private JSONObject relationField(Params p, String field, Object value) {
        JSONObject rel = store.relation(p.get("myId"), p.get("friendId"));
        if (rel == null) {
            befriendless(p.get("myId"), p.get("friendId"));
            rel = store.relation(p.get("myId"), p.get("friendId"));
        }
        rel.put(field, value);
        store.version++;
        return ok(null);
    }

    /** A remark or setting on someone who is no friend is still kept, as a relation without friendship. */
    private void befriendless(String me, String other) {
        befriend(me, other, "", 1);
        store.relation(me, other).put("friend", false);
    }

    private static void toggle(Set<String> set, String key, boolean on) {
        if (on) {
            set.add(key);
        } else {
            set.remove(key);
        }
    }

    /**
     * The messages userId still sees (not withdrawn, not cleared) whose text, or a file's name, holds the
     * keyword, oldest first: what the search screens find (front/app/search, front/app/searchDetail).
     */
    private List<JSONObject> hits(String userId, String keyword) {
        List<JSONObject> hits = new ArrayList<>();
        String word = keyword.trim().toLowerCase();
        for (JSONObject m : store.messages) {
            int type = m.getIntValue("msgType");
            String text = type == 0 || type == 5 || type == 9 ? plain(m.getString("content")) : null;
            if (type == 10) {
                HttpUrl file = HttpUrl.parse(plain(m.getString("content")));
                text = file == null ? null : file.queryParameter("fileName");
            }
            if (!word.isEmpty() && text != null && text.toLowerCase().contains(word) && m.getIntValue("isWithdraw") == 0
                    && store.recipients(m).contains(userId)
                    && m.getLongValue("createTime") > Store.map(store.clearedBefore, userId).getOrDefault(Store.key(m), 0L)) {
                hits.add(m);
            }
        }
        return hits;
    }
}
