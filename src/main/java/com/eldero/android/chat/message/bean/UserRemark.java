/*
 * Plain data holder for one user's id, remark, real name, icon and two integer flags, filled
 * either by the six-argument constructor or by the empty constructor plus setters.
 */
package com.eldero.android.chat.message.bean;

import androidx.annotation.Keep;

@Keep
public class UserRemark {
    private String id;
    private String remark;
    private String realName;
    private String icon;
    /**
     * Stored as a plain int; neither the constructor nor the setter checks its range, so any value
     * is kept as given.
     */
    private int specialAttention;
    /**
     * Same as specialAttention: an unchecked int that is returned exactly as it was set.
     */
    private int block;

    public UserRemark(String id, String remark,String realName,String icon,int specialAttention,int block) {
        this.id = id;
        this.remark = remark;
        this.realName = realName;
        this.icon = icon;
        this. specialAttention = specialAttention;
        this.block = block;
    }

    public UserRemark() {
    }

    public int getBlock() {
        return block;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getRealName() {
        return realName;
    }

    public String getRemark() {
        return remark;
    }

    public int getSpecialAttention() {
        return specialAttention;
    }

    public void setBlock(int block) {
        this.block = block;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSpecialAttention(int specialAttention) {
        this. specialAttention = specialAttention;
    }
}
