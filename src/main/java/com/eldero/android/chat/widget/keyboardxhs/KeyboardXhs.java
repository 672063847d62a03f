/*
 * Describes one icon-and-label entry and builds the standard list of entries, where two flags
 * decide whether the optional entries are included.
 */
package com.eldero.android.chat.widget.keyboardxhs;

import com.eldero.android.chat.R;

import java.util.ArrayList;
import java.util.List;

public class KeyboardXhs {

    private int imageid;
    private String imageurl;
    private String name;

    public KeyboardXhs(int imageid, String imageurl, String name) {
        this.imageid = imageid;
        this.imageurl = imageurl;
        this.name = name;
    }

    /**
     * The ic_chosephoto, ic_takephoto and ic_choosefile entries are always added. ic_callphone
     * goes third when isShowVideo is true, and ic_videomeet goes last when isShowMeet is true. For
     * example, (true, false) gives four items with ic_callphone at index 2, while (false, false)
     * gives three items. imageurl is always empty here.
     */
    public static List<KeyboardXhs> getKeyboardXhsList(boolean isShowVideo, boolean isShowMeet) {
        List<KeyboardXhs> list = new ArrayList<>();
        list.add(new KeyboardXhs(R.drawable.ic_chosephoto, "", "相册"));
        list.add(new KeyboardXhs(R.drawable.ic_takephoto, "", "拍摄"));
        if (isShowVideo) list.add(new KeyboardXhs(R.drawable.ic_callphone, "", "视频通话"));
        list.add(new KeyboardXhs(R.drawable.ic_choosefile, "", "文件"));
        if (isShowMeet) list.add(new KeyboardXhs(R.drawable.ic_videomeet, "", "视频会议"));
        return list;
    }

    public int getImageid() {
        return imageid;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImageid(int imageid) {
        this.imageid = imageid;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

}
