package com.ixlevik.android.worklog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The work-log gateway for the tests, on 127.0.0.1: it keeps the logs it is sent (addWorkLog,
 * modifyWorkLog, removeWorkLog) and answers findMyLog and findWorkLogDetail from them. Service
 * items are what the test puts in services.
 */
public final class WorkLogGateway implements AutoCloseable {
    public final List<JSONObject> logs = new ArrayList<>();
    public final JSONArray services = new JSONArray();
    private final HttpServer server;
    private long nextId = 1;

    public WorkLogGateway() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("worklog.gateway", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        JSONObject reply = new JSONObject();
        reply.put("success", true);
        JSONObject data = new JSONObject();
        if (path.endsWith("work_log/addWorkLog")) {
            JSONObject log = JSON.parseObject(form.get("log"));
            log.put("iid", nextId++);
            logs.add(log);
        } else if (path.endsWith("work_log/modifyWorkLog")) {
            JSONObject log = JSON.parseObject(form.get("log"));
            JSONObject old = find(log.getLongValue("iid"));
            if (old == null) reply.put("success", false); else old.putAll(log);
        } else if (path.endsWith("work_log/removeWorkLog")) {
            reply.put("success", logs.remove(find(Long.parseLong(form.get("iid")))));
        } else if (path.endsWith("work_log/findMyLog")) {
            JSONArray list = new JSONArray();
            for (JSONObject log : logs) {
                String day = log.getString("currentDate");
                if (day.compareTo(form.get("start")) >= 0 && day.compareTo(form.get("end")) <= 0
                        && form.get("userId").equals(log.getString("userId"))) {
                    JSONObject item = new JSONObject();
                    item.put("id", log.getLongValue("iid"));
                    item.put("currentDate", day);
                    item.put("start", day + " " + log.getString("startTime") + ":00");
                    item.put("end", day + " " + log.getString("endTime") + ":00");
                    item.put("title", log.getString("spec"));
                    item.put("typeName", log.getString("workTypeName"));
                    item.put("serviceCode", log.getString("serviceCode"));
                    list.add(item);
                }
            }
            data.put("workList", list.toJSONString());
        } else if (path.endsWith("work_log/findWorkLogDetail")) {
            JSONObject log = find(Long.parseLong(form.get("iid")));
            if (log == null) {
                reply.put("success", false);
                reply.put("message", "无日志详情！");
            } else {
                JSONObject detail = new JSONObject(log);
                detail.put("startTime", log.getString("currentDate") + " " + log.getString("startTime"));
                detail.put("endTime", log.getString("currentDate") + " " + log.getString("endTime"));
                data.put("worklog", detail);
            }
        } else if (path.endsWith("work_log/findConfig")) {
            JSONObject config = new JSONObject();
            config.put("logWriteLimit", "5");
            data.put("configData", config);
        } else if (path.endsWith("work_log/findServiceItem")) {
            data.put("map", services.toJSONString());
        } else {
            reply.put("success", false);
            reply.put("message", "no such interface: " + path);
        }
        reply.put("data", data);
        byte[] body = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject find(long iid) {
        for (JSONObject log : logs) {
            if (log.getLongValue("iid") == iid) return log;
        }
        return null;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> map = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    @Override
    public void close() {
        server.stop(0);
        System.clearProperty("worklog.gateway");
    }
}
