/*
 * Builds one multipart form from the field and file maps through buildBody and posts it through
 * HttpUtils.callForString. buildBody is package-private and static, so JPaasRequest reuses it for
 * its gateway step.
 */
package com.eldero.android.http.request;

import com.eldero.android.http.HttpUtils;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Multipart POST of fields and files. The reply body is the result. */
public class UploadRequest extends BaseRequest<UploadRequest, String> {

    private static final MediaType OCTET = MediaType.parse("application/octet-stream");
    /**
     * Field parts keep insertion order; a repeated key replaces its value.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();

    public UploadRequest(String url, Map<String, String> headers) {
        super(url, headers);
    }

    public UploadRequest addParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /**
     * Same as addParam.
     */
    public UploadRequest upForms(String key, Object value) {
        return addParam(key, value);
    }

    public UploadRequest addFile(String key, File file) {
        files.put(key, file);
        return this;
    }

    public UploadRequest addFiles(Map<String, File> map) {
        if (map != null) {
            files.putAll(map);
        }
        return this;
    }

    @Override
    protected String call() throws Exception {
        return HttpUtils.callForString(new Request.Builder().url(url).post(buildBody(params, files)), headers);
    }

    /**
     * Field parts come first, then file parts, each in insertion order.
     */
    static MultipartBody buildBody(Map<String, Object> params, Map<String, File> files) {
        MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> e : params.entrySet()) {
            // A null value becomes an empty part rather than being left out.
            mb.addFormDataPart(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
        }
        for (Map.Entry<String, File> e : files.entrySet()) {
            File f = e.getValue();
            // Null files are skipped without error.
            if (f != null) {
                // Every file is sent as application/octet-stream under its own name, whatever its
                // extension. The file is read when the body is written, not here.
                mb.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(f, OCTET));
            }
        }
        // MultipartBody.Builder.build throws when there are no parts, so one empty part keeps an
        // empty request valid.
        if (params.isEmpty() && files.isEmpty()) {
            mb.addFormDataPart("", "");
        }
        return mb.build();
    }
}
