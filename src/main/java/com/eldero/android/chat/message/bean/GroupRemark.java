/*
 * Carries one group's locally kept name, nickname and member count as four mutable fields with
 * plain accessors; with only the implicit default constructor, the strings start null and
 * memberNum starts at 0.
 */
package com.eldero.android.chat.message.bean;

import androidx.annotation.Keep;

/**
 * A group's name and nickname as stored locally (table "group_remark", GroupRemarkDao).
 */
@Keep
public class GroupRemark {

    private String iid;
    private String groupName;
    private String groupNick;
    /**
     * A memberNum of 0 looks the same whether the count was stored or never set.
     */
    private int memberNum;

    public String getIid() {
        return iid;
    }

    public void setIid(String iid) {
        this.iid = iid;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupNick() {
        return groupNick;
    }

    public void setGroupNick(String groupNick) {
        this.groupNick = groupNick;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }
}
