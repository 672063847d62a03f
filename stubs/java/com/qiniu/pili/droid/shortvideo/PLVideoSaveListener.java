// Stand-in for Qiniu short-video's PLVideoSaveListener (com.qiniu.pili.droid.shortvideo, native SDK, not served;
// the app also names it yb.c_2).
package com.qiniu.pili.droid.shortvideo;

public interface PLVideoSaveListener {
    void onSaveVideoSuccess(String path);

    void onSaveVideoFailed(int errorCode);

    void onSaveVideoCanceled();

    void onProgressUpdate(float percentage);
}
