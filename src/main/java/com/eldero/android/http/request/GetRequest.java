/*
 * Sends a GET whose query string is built from addParam entries onto the already resolved URL and
 * returns the reply text through HttpUtils.callForString.
 */
package com.eldero.android.http.request;

import com.eldero.android.http.HttpUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/** GET with query parameters. The reply body is the result. */
public class GetRequest extends BaseRequest<GetRequest, String> {

    /**
     * Query order follows insertion; putting the same key again replaces its value instead of
     * repeating the parameter.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();

    public GetRequest(String url, Map<String, String> headers) {
        super(url, headers);
    }

    public GetRequest addParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public GetRequest addParams(Map<String, ?> map) {
        if (map != null) {
            params.putAll(map);
        }
        return this;
    }

    @Override
    protected String call() throws Exception {
        // HttpUrl.get throws IllegalArgumentException for a malformed URL. Inside fromCallable,
        // that reaches onFail as code -1 with its message.
        HttpUrl parsed = HttpUrl.get(url);
        HttpUrl.Builder ub = parsed.newBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            // Null values are left out. Others go through String.valueOf, so 3 becomes "3", and
            // addQueryParameter percent-encodes them.
            if (e.getValue() != null) {
                ub.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return HttpUtils.callForString(new Request.Builder().url(ub.build()).get(), headers);
    }
}
