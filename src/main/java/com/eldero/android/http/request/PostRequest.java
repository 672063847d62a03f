/*
 * Sends a POST whose body is either the upJson text or a form built from the upForms entries, and
 * returns the reply text through HttpUtils.callForString.
 */
package com.eldero.android.http.request;

import com.eldero.android.http.HttpUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/** POST of form fields (upForms), or of a JSON body (upJson). The reply body is the result. */
public class PostRequest extends BaseRequest<PostRequest, String> {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private final Map<String, Object> forms = new LinkedHashMap<>();
    /**
     * Once set to a non-null value, this JSON body replaces the form fields entirely.
     */
    private String json;

    public PostRequest(String url, Map<String, String> headers) {
        super(url, headers);
    }

    public PostRequest upForms(String key, Object value) {
        forms.put(key, value);
        return this;
    }

    public PostRequest upForms(Map<String, ?> params) {
        if (params != null) {
            forms.putAll(params);
        }
        return this;
    }

    public PostRequest upJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    protected String call() throws Exception {
        RequestBody body;
        // Any upForms entries are ignored on this branch.
        if (json != null) {
            body = RequestBody.create(json, JSON);
        } else {
            // With no fields, this still posts an empty form body.
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : forms.entrySet()) {
                // A null value is sent as an empty field rather than being dropped.
                form.add(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
            }
            body = form.build();
        }
        Request.Builder builder = new Request.Builder().url(url).post(body);
        return HttpUtils.callForString(builder, headers);
    }
}
