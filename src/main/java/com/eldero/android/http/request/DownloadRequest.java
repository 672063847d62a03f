/*
 * Downloads a GET reply to a file. call wraps download so that any failure is posted to the
 * listener and then rethrown to BaseRequest's error path, so both the listener and RequestCallBack
 * hear it. download streams the body in 8 KB chunks and posts start and percent events through a
 * main-looper Handler.
 */
package com.eldero.android.http.request;

import com.eldero.android.complat.SDCardUtils;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.http.exception.ApiException;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * GET that saves the body to dirName/fileName (default: the app's Download folder and the last
 * part of the URL). The saved File is the result; the listener hears start, percent and failure on
 * the main thread.
 */
public class DownloadRequest extends BaseRequest<DownloadRequest, File> {

    /**
     * Created at class load and bound to the main looper, so listener calls made from the io
     * thread are posted there instead of run in place.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final DownloadListener listener;
    /**
     * A null dirName or a null or empty fileName means the default is used in download.
     */
    private String dirName;
    private String fileName;

    public DownloadRequest(String url, Map<String, String> headers, DownloadListener listener) {
        super(url, headers);
        this.listener = listener;
    }

    public DownloadRequest setDirName(String dirName) {
        this.dirName = dirName;
        return this;
    }

    public DownloadRequest setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    @Override
    protected File call() throws Exception {
        try {
            return download();
        } catch (Exception e) {
            if (listener != null) {
                // The message is captured before posting and may be null.
                final String msg = e.getMessage();
                MAIN.post(() -> listener.onFail(msg));
            }
            // Rethrown so that BaseRequest still reports onFail to the RequestCallBack.
            throw e;
        }
    }

    private File download() throws Exception {
        Request.Builder builder = new Request.Builder().url(url).get();
        for (Map.Entry<String, String> h : headers.entrySet()) {
            builder.header(h.getKey(), h.getValue());
        }
        try (Response response = HttpUtils.getClient().newCall(builder.build()).execute()) {
            ResponseBody body = response.body();
            // A non-2xx status or a missing body fails with the status and reason phrase, before
            // any directory or file is touched.
            if (!response.isSuccessful() || body == null) {
                throw new ApiException(response.code(), response.message());
            }
            // Without dirName, the folder comes from SDCardUtils.getCachePath for
            // Environment.DIRECTORY_DOWNLOADS.
            File dir = new File(dirName != null ? dirName : SDCardUtils.getCachePath(Environment.DIRECTORY_DOWNLOADS));
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String name = fileName;
            if (name == null || name.isEmpty()) {
                // Taken from the final request after any redirects. For example, a path
                // "/files/report.pdf" gives "report.pdf"; the path stays percent-encoded, so "%20"
                // remains in the name.
                String path = response.request().url().encodedPath();
                name = path.substring(path.lastIndexOf('/') + 1);
            }
            File file = new File(dir, name);
            // This is -1 when the length is unknown; onStartDownload then gets -1 and no progress
            // is ever posted.
            final long total = body.contentLength();
            if (listener != null) {
                MAIN.post(() -> listener.onStartDownload(total));
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                long done = 0;
                int lastPercent = -1;
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    if (listener != null && total > 0) {
                        // The multiply is done in long, so large files do not overflow. For
                        // example, 8192 of 20000 bytes gives 40. A post is made only when the
                        // whole percent changes, so there are at most about 101.
                        final int percent = (int) (done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            MAIN.post(() -> listener.onProgress(percent));
                        }
                    }
                }
            }
            // FileOutputStream replaces any existing file of the same name.
            return file;
        }
    }
}
