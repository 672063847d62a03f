/*
 * Shares one lazily built OkHttpClient across every request type and gives factory methods for
 * request builders, whose constructors pass their URL through resolveUrl. Their call methods send
 * text replies through callForString, which applies headers, blocks on execution and turns non-2xx
 * statuses into ApiException. The same client also backs the Retrofit returned by custom, and the
 * cache methods forward to RequestModle.
 */
package com.eldero.android.http;

import com.eldero.android.base.BaseConfig;
import com.eldero.android.http.exception.ApiException;
import com.eldero.android.http.request.DownloadListener;
import com.eldero.android.http.request.DownloadRequest;
import com.eldero.android.http.request.GetRequest;
import com.eldero.android.http.request.JPaasRequest;
import com.eldero.android.http.request.PostRequest;
import com.eldero.android.http.request.RequestBean;
import com.eldero.android.http.request.RequestModle;
import com.eldero.android.http.request.UploadRequest;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The app's HTTP entry. A URL without a scheme is taken relative to BaseConfig.JPAAS_URL (the IM
 * web server behind the gateway). Each call returns a request to fill in and execute.
 */
public final class HttpUtils {

    /**
     * volatile is needed for the double-checked lock in getClient; without it, another thread
     * could see a reference to a client that is only partly built.
     */
    private static volatile OkHttpClient client;

    private HttpUtils() {
    }

    /**
     * The first caller builds the client with a 30 s connect timeout and 60 s read and write
     * timeouts. Every later call returns the same instance, so all requests share its connection
     * pool.
     */
    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (HttpUtils.class) {
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(60, TimeUnit.SECONDS)
                            .writeTimeout(60, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return client;
    }

    /** The gateway root, BASE_SITE_URL + /api-gateway/. */
    public static String getBaseUrl() {
        return BaseConfig.BASE_URL;
    }

    public static String resolveUrl(String url) {
        if (url == null) {
            url = "";
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return BaseConfig.JPAAS_URL + url;
    }

    /** Runs the call; a reply other than 2xx fails with its status. */
    public static String callForString(Request.Builder builder, Map<String, String> headers) throws IOException, ApiException {
        // A null map is allowed. Entries with a null key or value are skipped, and header()
        // replaces any earlier value of the same name on the builder.
        if (headers != null) {
            for (Map.Entry<String, String> h : headers.entrySet()) {
                if (h.getKey() != null && h.getValue() != null) {
                    builder.header(h.getKey(), h.getValue());
                }
            }
        }
        // Blocks the calling thread, so it must run off the Android main thread; the request
        // classes get there through BaseRequest's io scheduler. try-with-resources closes the
        // response once the body is read.
        try (Response response = getClient().newCall(builder.build()).execute()) {
            ResponseBody body = response.body();
            // The body is read before the status check, and on failure its text is discarded; only
            // the status and reason reach the exception.
            String text = body == null ? "" : body.string();
            if (!response.isSuccessful()) {
                // HTTP/2 replies carry no reason phrase, so an empty message falls back to
                // MSG_REQUEST_ERROR.
                throw new ApiException(response.code(), response.message().isEmpty() ? BaseConfig.MSG_REQUEST_ERROR : response.message());
            }
            return text;
        }
    }

    /**
     * The overloads without headers pass null, which BaseRequest ignores.
     */
    public static PostRequest post(String url) {
        return new PostRequest(url, null);
    }

    public static PostRequest post(String url, Map<String, String> headers) {
        return new PostRequest(url, headers);
    }

    public static GetRequest get(String url) {
        return new GetRequest(url, null);
    }

    public static GetRequest get(String url, Map<String, String> headers) {
        return new GetRequest(url, headers);
    }

    public static UploadRequest upload(String url) {
        return new UploadRequest(url, null);
    }

    public static UploadRequest upload(String url, Map<String, String> headers) {
        return new UploadRequest(url, headers);
    }

    /**
     * With no listener, the download reports nothing until its result or error.
     */
    public static DownloadRequest downLoad(String url) {
        return new DownloadRequest(url, null, null);
    }

    public static DownloadRequest downLoad(String url, DownloadListener listener) {
        return new DownloadRequest(url, null, listener);
    }

    public static DownloadRequest downLoad(String url, Map<String, String> headers, DownloadListener listener) {
        return new DownloadRequest(url, headers, listener);
    }

    /** A gateway call on the portal's JPaaS address. */
    public static JPaasRequest jpaasPost(String appId, String interfaceId) {
        // Uses the portal URL with an empty secret and isDecrypt false, so the gateway's data
        // comes back as received.
        return new JPaasRequest(BaseConfig.JMPORTAL_JPAAS_URL, appId, interfaceId, "", false);
    }

    public static JPaasRequest jpaasPost(String jpaasUrl, String appId, String interfaceId, String secret, boolean isDecrypt) {
        return new JPaasRequest(jpaasUrl, appId, interfaceId, secret, isDecrypt);
    }

    /** A gateway call with files, on the portal's JPaaS address. */
    public static JPaasRequest jpaasUpload(String appId, String interfaceId) {
        // Builds the same request as jpaasPost; files added later with addFile make its gateway.do
        // step multipart.
        return new JPaasRequest(BaseConfig.JMPORTAL_JPAAS_URL, appId, interfaceId, "", false);
    }

    /** Keeps data under flag in the local request cache (RequestDatabase); FALSE when the flag is already stored. */
    public static Observable<Boolean> insertBean(String flag, String data) {
        return new RequestModle().insertBean(flag, data);
    }

    /** The cached row of flag. */
    public static Observable<RequestBean> queryBean(String flag) {
        return new RequestModle().queryBean(flag);
    }

    /** Retrofit on the same client, for service interfaces that return Observable&lt;String&gt;. */
    public static Retrofit custom() {
        // resolveUrl("") gives JPAAS_URL. It is used as the base only when it starts with "http";
        // otherwise a placeholder localhost base lets the builder still succeed, and service
        // methods then need absolute URLs.
        return new Retrofit.Builder()
                .baseUrl(resolveUrl("").startsWith("http") ? resolveUrl("") : "http://localhost/")
                .client(getClient())
                .addConverterFactory(new StringConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /** Bodies as plain text, both ways. */
    private static final class StringConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Returns null for other types so Retrofit falls back to its built-in converters.
            if (type == String.class) {
                return ResponseBody::string;
            }
            return null;
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            if (type == String.class) {
                // String parameters annotated @Body are sent as text/plain in UTF-8.
                return (Converter<String, RequestBody>) value -> RequestBody.create(value, okhttp3.MediaType.parse("text/plain; charset=utf-8"));
            }
            return null;
        }

        @Override
        public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Parameters annotated @Query, @Path and @Header are rendered with String.valueOf, so
            // an Integer 5 becomes "5".
            return String::valueOf;
        }
    }
}
