// Stand-in for Qiniu short-video's PLVideoSaveListener (com.qiniu.pili.droid.shortvideo, native SDK, not served).
package com.qiniu.pili.droid.shortvideo;

public interface PLVideoSaveListener {
    void onSaveVideoSuccess(String path);

    void onSaveVideoFailed(int errorCode);

    void onSaveVideoCanceled();

    void onProgressUpdate(float percentage);
}
