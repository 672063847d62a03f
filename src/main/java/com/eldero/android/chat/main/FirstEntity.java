/*
 * Describes one navigation entry as a normal icon resource, a pressed icon resource, an image URL
 * and a label. It also builds the fixed list of four entries (消息, 工作台, 通讯录, 我的) in the order they
 * are added.
 */
package com.eldero.android.chat.main;

import com.eldero.android.chat.R;

import java.util.ArrayList;
import java.util.List;

public class FirstEntity {
    /**
     * imageid and pressedid hold drawable ids from R: the plain icon and its _pressed variant, for
     * example ic_chat and ic_chat_pressed.
     */
    private int imageid;
    private int pressedid;
    private String imageurl;
    private String name;

    public FirstEntity(int imageid, int pressedid, String imageurl, String name) {
        this.imageid = imageid;
        this.pressedid = pressedid;
        this.imageurl = imageurl;
        this.name = name;
    }

    /**
     * Builds a new ArrayList on every call, so a caller may change its copy without affecting
     * other callers. List position follows the add order: 消息 at index 0 through 我的 at index 3.
     * Every entry passes "" as imageurl.
     */
    public static List<FirstEntity> getFirstEntityList() {
        List<FirstEntity> list = new ArrayList<>();

        list.add(new FirstEntity(R.drawable.ic_chat,
                R.drawable.ic_chat_pressed,
                "",
                "消息"));
        list.add(new FirstEntity(R.drawable.ic_work_bench,
                R.drawable.ic_work_bench_pressed,
                "",
                "工作台"));
        list.add(new FirstEntity(R.drawable.ic_address_book,
                R.drawable.ic_address_book_pressed,
                "",
                "通讯录"));
        list.add(new FirstEntity(R.drawable.ic_mine,
                R.drawable.ic_mine_pressed,
                "",
                "我的"));

        return list;
    }
    /**
     * The setters allow a built entry to be changed after creation; the list factory itself never
     * calls them.
     */
    public int getImageid() {
        return imageid;
    }
    public String getImageurl() {
        return imageurl;
    }
    public String getName() {
        return name;
    }
    public int getPressedid() {
        return pressedid;
    }
    public void setImageid(int imageid) {
        this.imageid = imageid;
    }
    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setPressedid(int pressedid) {
        this.pressedid = pressedid;
    }
}
