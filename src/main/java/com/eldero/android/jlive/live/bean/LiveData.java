/*
 * Holds one live session record as plain mutable fields: text, int flags, long times and counts,
 * and several stream paths. Values arrive either through the 39-argument constructor, which copies
 * each argument into the field of the same name, or through the no-argument constructor followed
 * by setters. Each getter returns its field unchanged. No method validates, converts or derives
 * anything, so whatever a caller stores is exactly what later reads return.
 */
package com.eldero.android.jlive.live.bean;

import androidx.annotation.Keep;

/**
 * The androidx Keep annotation tells build-time minification not to remove this class.
 */
@Keep
public class LiveData {

    /**
     * Every String field may be null, since no constructor or setter rejects null.
     */
    private String iid;
    private String subjectName;
    private String subjectTitle;
    private String subjectDesc;
    /**
     * This and the other "is"-prefixed fields are int rather than boolean, and nothing here limits
     * them to 0 or 1, so any int round-trips unchanged.
     */
    private int isValid;
    /**
     * The int is stored and returned as-is; no code in this class gives its values any meaning.
     */
    private int state;
    /**
     * The time fields are independent longs; nothing checks that endTime is not earlier than
     * beginTime, and this class fixes no unit for them.
     */
    private long beginTime;
    private long endTime;
    private String mediaPath;
    private int isGuest;
    private int isArt;
    private int isClose;
    private String picturePath;
    /**
     * Both fields are single Strings, so any splitting into separate entries is left to the code
     * that reads them.
     */
    private String vipiids;
    private String vips;
    /**
     * A long, so large counts do not overflow here; setHits accepts negative values too.
     */
    private long hits;
    private int isOpenArea;
    private int isOpenVideo;
    private int isOpenChat;
    private int isLandscape;
    private String livePushPath;
    /**
     * The general pull path and the three graded pull paths are separate fields; none falls back
     * to another when it is null.
     */
    private String livePullPath;
    private String livePullPathLow;
    private String livePullPathMedium;
    private String livePullPathHigh;
    private String livePath;
    private int isVideoLive;
    /**
     * Both this int and videoConvertState are opaque codes; no branch in this class reads them.
     */
    private int liveType;
    private String videoStreamPath;
    private String videoPrePath;
    private String jisUserid;
    private int isSubscribe;
    private String kindName;
    private String webName;
    private String kindId;
    private String webId;
    private int videoConvertState;
    private String stream;
    private String liveServer;

    /**
     * Parameters follow the field declaration order exactly. Many neighbouring parameters share a
     * type, such as the five adjacent pull and live path Strings or the int flags, so swapping two
     * arguments still compiles and silently stores values in the wrong fields. Check the position
     * of each argument against the field list when calling this.
     */
    public LiveData(String iid, String subjectName, String subjectTitle, String subjectDesc, int isValid, int state, long beginTime, long endTime, String mediaPath, int isGuest, int isArt, int isClose, String picturePath, String vipiids, String vips, long hits, int isOpenArea, int isOpenVideo, int isOpenChat, int isLandscape, String livePushPath, String livePullPath, String livePullPathLow, String livePullPathMedium, String livePullPathHigh, String livePath, int isVideoLive, int liveType, String videoStreamPath, String videoPrePath, String jisUserid, int isSubscribe, String kindName, String webName, String kindId, String webId, int videoConvertState, String stream, String liveServer) {
        this.iid = iid;
        this.subjectName = subjectName;
        this.subjectTitle = subjectTitle;
        this.subjectDesc = subjectDesc;
        this.isValid = isValid;
        this.state = state;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.mediaPath = mediaPath;
        this.isGuest = isGuest;
        this.isArt = isArt;
        this.isClose = isClose;
        this.picturePath = picturePath;
        this.vipiids = vipiids;
        this.vips = vips;
        this.hits = hits;
        this.isOpenArea = isOpenArea;
        this.isOpenVideo = isOpenVideo;
        this.isOpenChat = isOpenChat;
        this.isLandscape = isLandscape;
        this.livePushPath = livePushPath;
        this.livePullPath = livePullPath;
        this.livePullPathLow = livePullPathLow;
        this.livePullPathMedium = livePullPathMedium;
        this.livePullPathHigh = livePullPathHigh;
        this.livePath = livePath;
        this.isVideoLive = isVideoLive;
        this.liveType = liveType;
        this.videoStreamPath = videoStreamPath;
        this.videoPrePath = videoPrePath;
        this.jisUserid = jisUserid;
        this.isSubscribe = isSubscribe;
        this.kindName = kindName;
        this.webName = webName;
        this.kindId = kindId;
        this.webId = webId;
        this.videoConvertState = videoConvertState;
        this.stream = stream;
        this.liveServer = liveServer;
    }

    /**
     * Leaves every String null and every number 0. For example, new LiveData().getLiveType()
     * returns 0 and getStream() returns null, rather than throwing.
     */
    public LiveData() {
    }

    /**
     * Getters are pure reads with no defaulting, so an unset field shows up as 0 or null.
     */
    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getHits() {
        return hits;
    }

    public String getIid() {
        return iid;
    }

    public int getIsArt() {
        return isArt;
    }

    public int getIsClose() {
        return isClose;
    }

    public int getIsGuest() {
        return isGuest;
    }

    public int getIsLandscape() {
        return isLandscape;
    }

    public int getIsOpenArea() {
        return isOpenArea;
    }

    public int getIsOpenChat() {
        return isOpenChat;
    }

    public int getIsOpenVideo() {
        return isOpenVideo;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public int getIsValid() {
        return isValid;
    }

    public int getIsVideoLive() {
        return isVideoLive;
    }

    public String getJisUserid() {
        return jisUserid;
    }

    public String getKindId() {
        return kindId;
    }

    public String getKindName() {
        return kindName;
    }

    public String getLivePath() {
        return livePath;
    }

    /**
     * Returns the general pull path only; callers that want a particular quality must call the
     * Low, Medium or High getter themselves.
     */
    public String getLivePullPath() {
        return livePullPath;
    }

    public String getLivePullPathHigh() {
        return livePullPathHigh;
    }

    public String getLivePullPathLow() {
        return livePullPathLow;
    }

    public String getLivePullPathMedium() {
        return livePullPathMedium;
    }

    public String getLivePushPath() {
        return livePushPath;
    }

    public String getLiveServer() {
        return liveServer;
    }

    public int getLiveType() {
        return liveType;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public int getState() {
        return state;
    }

    public String getStream() {
        return stream;
    }

    public String getSubjectDesc() {
        return subjectDesc;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getSubjectTitle() {
        return subjectTitle;
    }

    public int getVideoConvertState() {
        return videoConvertState;
    }

    public String getVideoPrePath() {
        return videoPrePath;
    }

    public String getVideoStreamPath() {
        return videoStreamPath;
    }

    public String getVipiids() {
        return vipiids;
    }

    public String getVips() {
        return vips;
    }

    public String getWebId() {
        return webId;
    }

    public String getWebName() {
        return webName;
    }

    /**
     * Setters overwrite without checks. For example, setBeginTime(10) followed by setEndTime(5)
     * leaves an end before the begin, and both values are kept.
     */
    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setHits(long hits) {
        this.hits = hits;
    }

    public void setIid(String iid) {
        this.iid = iid;
    }

    public void setIsArt(int isArt) {
        this.isArt = isArt;
    }

    public void setIsClose(int isClose) {
        this.isClose = isClose;
    }

    public void setIsGuest(int isGuest) {
        this.isGuest = isGuest;
    }

    public void setIsLandscape(int isLandscape) {
        this.isLandscape = isLandscape;
    }

    public void setIsOpenArea(int isOpenArea) {
        this.isOpenArea = isOpenArea;
    }

    public void setIsOpenChat(int isOpenChat) {
        this.isOpenChat = isOpenChat;
    }

    public void setIsOpenVideo(int isOpenVideo) {
        this.isOpenVideo = isOpenVideo;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public void setIsVideoLive(int isVideoLive) {
        this.isVideoLive = isVideoLive;
    }

    public void setJisUserid(String jisUserid) {
        this.jisUserid = jisUserid;
    }

    public void setKindId(String kindId) {
        this.kindId = kindId;
    }

    public void setKindName(String kindName) {
        this.kindName = kindName;
    }

    public void setLivePath(String livePath) {
        this.livePath = livePath;
    }

    public void setLivePullPath(String livePullPath) {
        this.livePullPath = livePullPath;
    }

    /**
     * Setting one quality path leaves the other pull paths untouched, so they can fall out of step
     * with one another.
     */
    public void setLivePullPathHigh(String livePullPathHigh) {
        this.livePullPathHigh = livePullPathHigh;
    }

    public void setLivePullPathLow(String livePullPathLow) {
        this.livePullPathLow = livePullPathLow;
    }

    public void setLivePullPathMedium(String livePullPathMedium) {
        this.livePullPathMedium = livePullPathMedium;
    }

    public void setLivePushPath(String livePushPath) {
        this.livePushPath = livePushPath;
    }

    public void setLiveServer(String liveServer) {
        this.liveServer = liveServer;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public void setSubjectDesc(String subjectDesc) {
        this.subjectDesc = subjectDesc;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setSubjectTitle(String subjectTitle) {
        this.subjectTitle = subjectTitle;
    }

    public void setVideoConvertState(int videoConvertState) {
        this.videoConvertState = videoConvertState;
    }

    public void setVideoPrePath(String videoPrePath) {
        this.videoPrePath = videoPrePath;
    }

    public void setVideoStreamPath(String videoStreamPath) {
        this.videoStreamPath = videoStreamPath;
    }

    public void setVipiids(String vipiids) {
        this.vipiids = vipiids;
    }

    public void setVips(String vips) {
        this.vips = vips;
    }

    public void setWebId(String webId) {
        this.webId = webId;
    }

    public void setWebName(String webName) {
        this.webName = webName;
    }
}
