/*
 * Plain data holder for one live broadcast. LiveListModel fills it from each element of the
 * liveInfo array through fastjson's toJavaList, which maps JSON keys onto these properties.
 * LiveListAdapter reads it to draw a row, and LiveListActivity reads its liveId when the row is
 * tapped.
 */
package com.eldero.android.chat.live;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The Keep annotation stops the shrinker from renaming or removing the class and its getters and
 * setters, because fastjson matches JSON keys to property names when it fills instances.
 */
@Keep
public class LiveBean {
    private String anchorName;//主播名

    private String beginTime;//开始时间

    /**
     * Boxed Integer, so a key missing from the response leaves it null rather than 0.
     */
    private Integer isSyncChatMsg;//是否同步直播间聊天记录

    private String liveCoverPic;//直播封面图

    private String liveDetailUrl;//直播地址

    private String liveId;//直播ID

    private String liveTitle;//直播名

    private Integer state;//直播状态

    /**
     * May be null when the response has no team list; LiveListAdapter checks for null and for an
     * empty list before building its suffix.
     */
    private List<LiveTeamBean> teamList;//关联的组织机构

    public String getAnchorName() {
        return anchorName;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public Integer getIsSyncChatMsg() {
        return isSyncChatMsg;
    }

    public String getLiveCoverPic() {
        return liveCoverPic;
    }

    public String getLiveDetailUrl() {
        return liveDetailUrl;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public Integer getState() {
        return state;
    }

    public List<LiveTeamBean> getTeamList() {
        return teamList;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setIsSyncChatMsg(Integer isSyncChatMsg) {
        this.isSyncChatMsg = isSyncChatMsg;
    }

    public void setLiveCoverPic(String liveCoverPic) {
        this.liveCoverPic = liveCoverPic;
    }

    public void setLiveDetailUrl(String liveDetailUrl) {
        this.liveDetailUrl = liveDetailUrl;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setTeamList(List<LiveTeamBean> teamList) {
        this.teamList = teamList;
    }
}
