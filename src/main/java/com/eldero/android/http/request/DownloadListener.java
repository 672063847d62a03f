/*
 * Callbacks that DownloadRequest posts to the main thread; fileSize is the body's content length,
 * or -1 when the server gives none.
 */
package com.eldero.android.http.request;

/** Progress of a download: its size at the start, percent done, and a failure. */
public interface DownloadListener {
    void onStartDownload(long fileSize);

    void onProgress(int progress);

    void onFail(String msg);
}
