/*
 * Makes two blocking calls through HttpUtils.callForString with the same headers. The first posts
 * the common parameters as a form to get a sign; the second posts them again with the sign added,
 * and its data field becomes the result. The biz_content and timestamp are computed once, so both
 * steps send identical values. parse and message turn bad or failed replies into ApiException.
 */
package com.eldero.android.http.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.base.BaseConfig;
import com.eldero.android.complat.EncryptUtils;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.http.exception.ApiException;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A call through the JPaaS gateway. The form fields (upForms) travel as the JSON biz_content:
 * first createsign.do gives the sign, then gateway.do (multipart when files are added) answers;
 * its data is the result. With isDecrypt and a secret, data comes AES-encrypted as hex and is
 * decrypted with the secret (EncryptUtils).
 */
public class JPaasRequest extends BaseRequest<JPaasRequest, String> {

    /**
     * Both names are appended directly to jpaasUrl, so that URL needs its trailing separator.
     */
    public static final String CREATE_SIGN_API = "createsign.do";
    public static final String GATEWAY_API = "gateway.do";

    private final String appId;
    private final String interfaceId;
    private final String secret;
    private final boolean isDecrypt;
    /**
     * Serialised in insertion order into the biz_content JSON.
     */
    private final Map<String, Object> forms = new LinkedHashMap<>();
    /**
     * Any entry here turns the gateway.do body into multipart.
     */
    private final Map<String, File> files = new LinkedHashMap<>();

    public JPaasRequest(String jpaasUrl, String appId, String interfaceId, String secret, boolean isDecrypt) {
        super(jpaasUrl, null);
        this.appId = appId;
        this.interfaceId = interfaceId;
        this.secret = secret;
        this.isDecrypt = isDecrypt;
    }

    public JPaasRequest upForms(String key, Object value) {
        forms.put(key, value);
        return this;
    }

    public JPaasRequest upForms(Map<String, ?> params) {
        if (params != null) {
            forms.putAll(params);
        }
        return this;
    }

    public JPaasRequest addFile(String key, File file) {
        files.put(key, file);
        return this;
    }

    public JPaasRequest addFiles(Map<String, File> map) {
        if (map != null) {
            files.putAll(map);
        }
        return this;
    }

    /**
     * Returns a fresh map each time, so adding "sign" to the second copy does not touch the first.
     * version, charset and origin are fixed values.
     */
    private Map<String, Object> commonParams(String bizContent, String timestamp) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("app_id", appId);
        p.put("interface_id", interfaceId);
        p.put("version", "1.0");
        p.put("biz_content", bizContent);
        p.put("charset", "UTF-8");
        p.put("timestamp", timestamp);
        p.put("origin", "1");
        return p;
    }

    @Override
    protected String call() throws Exception {
        String bizContent = JSON.toJSONString(forms);
        String timestamp = String.valueOf(System.currentTimeMillis());

        Map<String, Object> signParams = commonParams(bizContent, timestamp);
        JSONObject signReply = parse(HttpUtils.callForString(
                new Request.Builder().url(url + CREATE_SIGN_API).post(form(signParams)), headers));
        JSONObject signData = signReply.getJSONObject("data");
        // A missing data object or an empty sign stops before gateway.do, with the reply's message
        // or the generic one.
        String sign = signData == null ? null : signData.getString("sign");
        if (sign == null || sign.isEmpty()) {
            throw new ApiException(-1, message(signReply));
        }

        Map<String, Object> params = commonParams(bizContent, timestamp);
        params.put("sign", sign);
        // UploadRequest.buildBody also turns null values into "", so a form body and a multipart
        // body carry the same fields.
        RequestBody body = files.isEmpty() ? form(params) : UploadRequest.buildBody(params, files);
        JSONObject reply = parse(HttpUtils.callForString(
                new Request.Builder().url(url + GATEWAY_API).post(body), headers));
        Object data = reply.get("data");
        if (data == null) {
            // fastjson's getIntValue gives 0 when code is absent, so 0 is mapped to -1. For
            // example, {"code":500,"message":"x"} with no data throws ApiException(500, "x").
            throw new ApiException(reply.getIntValue("code") == 0 ? -1 : reply.getIntValue("code"), message(reply));
        }
        // Object or array data is serialised back to JSON text; {"data":{"id":1}} gives
        // "{\"id\":1}".
        String result = data instanceof String ? (String) data : JSON.toJSONString(data);
        // Decryption needs both the flag and a non-empty secret; otherwise the text is returned as
        // is.
        if (isDecrypt && secret != null && !secret.isEmpty()) {
            result = EncryptUtils.decryptHexStringAES(result, secret, "");
        }
        return result;
    }

    private static RequestBody form(Map<String, Object> params) {
        FormBody.Builder fb = new FormBody.Builder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            fb.add(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
        }
        return fb.build();
    }

    private static JSONObject parse(String text) throws ApiException {
        try {
            // parseObject returns null for blank text and throws on malformed JSON; both become
            // the generic -1 error.
            JSONObject o = JSON.parseObject(text);
            if (o == null) {
                throw new ApiException(-1, BaseConfig.MSG_REQUEST_ERROR);
            }
            return o;
        } catch (com.alibaba.fastjson.JSONException e) {
            throw new ApiException(-1, BaseConfig.MSG_REQUEST_ERROR);
        }
    }

    private static String message(JSONObject reply) {
        // "message" takes priority over "msg"; with neither, the generic text is used.
        String msg = reply.getString("message");
        if (msg == null) {
            msg = reply.getString("msg");
        }
        return msg == null ? BaseConfig.MSG_REQUEST_ERROR : msg;
    }
}
