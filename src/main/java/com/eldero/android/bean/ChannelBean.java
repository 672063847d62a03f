/*
 * Carries one channel's data as twenty-four string fields and can be passed between Android
 * components as a Parcel. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor reads them back in that same order when CREATOR rebuilds the object. The getters and
 * setters only read and store fields. Flags such as havenew, islogin and issearch are kept as
 * strings, so callers compare their text rather than a boolean.
 */
package com.eldero.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * Keep stops code shrinking from removing or renaming this class, its fields and CREATOR. The
 * Android runtime looks up the CREATOR field by name when unparcelling.
 */
@Keep
public class ChannelBean implements Parcelable {

    /**
     * Every field starts as null. A null field survives a round trip through the Parcel because
     * writeString and readString both accept null.
     */
    private String id;//栏目ID
    private String havenew;//栏目是否有新内容
    private String channeltype;//栏目类型

    private String firstpic;//栏目的图片
    private String compoundPic;//组合图片

    private String name;//栏目名称
    private String orderid;//排序ID
    /**
     * coltype and type share the same existing comment but are separate fields, each written and
     * read at its own slot in the Parcel.
     */
    private String coltype;//栏目类别
    private String type;//栏目类别
    private String islogin;//是否需要登录
    private String hudongtype;//互动类型
    private String hudongurl;//互动 url
    private String inventtype;//互动 url 形式
    private String hudongname;//互动名称
    private String remark;//备注
    private String cateimgurl;//栏目分类图片
    private String lightappurl;//轻应用地址
    private String issearch;//是否在搜索中出现
    private String bannerid;
    private String weibotype;
    private String commontype;//公共服务类型

    private String weexOffline;
    private String weexurl;

    private String propertyContent;

    /**
     * Leaves all fields null; the bean is then filled through the setters.
     */
    public ChannelBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written to the Parcel, with no file descriptors.
        return 0;
    }

    /**
     * Getters return the stored reference directly. The value is null if it was never set or if
     * null was read back from the Parcel.
     */
    public String getBannerid() {
        return bannerid;
    }

    public String getCateimgurl() {
        return cateimgurl;
    }

    public String getChanneltype() {
        return channeltype;
    }

    public String getColtype() {
        return coltype;
    }

    public String getCommontype() {
        return commontype;
    }

    public String getCompoundPic() {
        return compoundPic;
    }

    public String getFirstpic() {
        return firstpic;
    }

    public String getHavenew() {
        return havenew;
    }

    public String getHudongname() {
        return hudongname;
    }

    public String getHudongtype() {
        return hudongtype;
    }

    public String getHudongurl() {
        return hudongurl;
    }

    public String getId() {
        return id;
    }

    public String getInventtype() {
        return inventtype;
    }

    public String getIslogin() {
        return islogin;
    }

    public String getIssearch() {
        return issearch;
    }

    public String getLightappurl() {
        return lightappurl;
    }

    public String getName() {
        return name;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getPropertyContent() {
        return propertyContent;
    }

    public String getRemark() {
        return remark;
    }

    public String getType() {
        return type;
    }

    public String getWeexOffline() {
        return weexOffline;
    }

    public String getWeexurl() {
        return weexurl;
    }

    public String getWeibotype() {
        return weibotype;
    }

    public void setBannerid(String bannerid) {
        this.bannerid = bannerid;
    }

    public void setCateimgurl(String cateimgurl) {
        this.cateimgurl = cateimgurl;
    }

    public void setChanneltype(String channeltype) {
        this.channeltype = channeltype;
    }

    public void setColtype(String coltype) {
        this.coltype = coltype;
    }

    public void setCommontype(String commontype) {
        this.commontype = commontype;
    }

    public void setCompoundPic(String compoundPic) {
        this.compoundPic = compoundPic;
    }

    public void setFirstpic(String firstpic) {
        this.firstpic = firstpic;
    }

    public void setHavenew(String havenew) {
        this.havenew = havenew;
    }

    public void setHudongname(String hudongname) {
        this.hudongname = hudongname;
    }

    public void setHudongtype(String hudongtype) {
        this.hudongtype = hudongtype;
    }

    public void setHudongurl(String hudongurl) {
        this.hudongurl = hudongurl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInventtype(String inventtype) {
        this.inventtype = inventtype;
    }

    public void setIslogin(String islogin) {
        this.islogin = islogin;
    }

    public void setIssearch(String issearch) {
        this.issearch = issearch;
    }

    public void setLightappurl(String lightappurl) {
        this.lightappurl = lightappurl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setPropertyContent(String propertyContent) {
        this.propertyContent = propertyContent;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWeexOffline(String weexOffline) {
        this.weexOffline = weexOffline;
    }

    public void setWeexurl(String weexurl) {
        this.weexurl = weexurl;
    }

    public void setWeibotype(String weibotype) {
        this.weibotype = weibotype;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format. The Parcel holds values with no names, so the
        // Nth writeString must match the Nth readString in the Parcel constructor. A new field
        // must be added at the same position in both methods, or every later value is read into
        // the wrong member.
        dest.writeString(this.id);
        dest.writeString(this.havenew);
        dest.writeString(this.channeltype);
        dest.writeString(this.firstpic);
        dest.writeString(this.compoundPic);
        dest.writeString(this.name);
        dest.writeString(this.orderid);
        dest.writeString(this.coltype);
        dest.writeString(this.type);
        dest.writeString(this.islogin);
        dest.writeString(this.hudongtype);
        dest.writeString(this.hudongurl);
        dest.writeString(this.inventtype);
        dest.writeString(this.hudongname);
        dest.writeString(this.remark);
        dest.writeString(this.cateimgurl);
        dest.writeString(this.lightappurl);
        dest.writeString(this.issearch);
        dest.writeString(this.bannerid);
        dest.writeString(this.weibotype);
        dest.writeString(this.commontype);
        dest.writeString(this.weexOffline);
        dest.writeString(this.weexurl);
        // propertyContent is the 24th and last string written, so it must also be the last one
        // read.
        dest.writeString(this.propertyContent);
    }

    /**
     * Reads the 24 strings in exactly the order writeToParcel wrote them. For example, the third
     * value read goes to channeltype because channeltype was written third.
     */
    public ChannelBean(Parcel in) {
        this.id = in.readString();
        this.havenew = in.readString();
        this.channeltype = in.readString();
        this.firstpic = in.readString();
        this.compoundPic = in.readString();
        this.name = in.readString();
        this.orderid = in.readString();
        this.coltype = in.readString();
        this.type = in.readString();
        this.islogin = in.readString();
        this.hudongtype = in.readString();
        this.hudongurl = in.readString();
        this.inventtype = in.readString();
        this.hudongname = in.readString();
        this.remark = in.readString();
        this.cateimgurl = in.readString();
        this.lightappurl = in.readString();
        this.issearch = in.readString();
        this.bannerid = in.readString();
        this.weibotype = in.readString();
        this.commontype = in.readString();
        this.weexOffline = in.readString();
        this.weexurl = in.readString();
        this.propertyContent = in.readString();
    }

    /**
     * The Android framework finds this public static field by the name CREATOR and uses it to
     * rebuild ChannelBean objects, and arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<ChannelBean> CREATOR = new Parcelable.Creator<ChannelBean>() {
        @Override
        public ChannelBean createFromParcel(Parcel source) {
            return new ChannelBean(source);
        }

        @Override
        public ChannelBean[] newArray(int size) {
            // Returns an array of size slots, all null, for the caller to fill.
            return new ChannelBean[size];
        }
    };
}
