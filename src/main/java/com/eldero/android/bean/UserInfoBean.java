/*
 * Holds a user's account, identity, certification and company details and can be passed between
 * Android components as a Parcel. writeToParcel writes the twenty-three fields in one fixed order,
 * and the Parcel constructor reads them back in that order when CREATOR rebuilds the object. The
 * no-argument constructor keeps the field defaults, while the many-argument constructor sets every
 * field from its parameters.
 */
package com.eldero.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * Keep stops code shrinking from removing or renaming the class, its members and CREATOR.
 */
@Keep
public class UserInfoBean implements Parcelable {

    /**
     * Most string fields start as an empty string, so getters on a new bean return "" rather than
     * null. These defaults hold only with the no-argument constructor, since the other two
     * constructors overwrite every field, possibly with null.
     */
    private String uuid="";//应用用户唯一ID
    private String loginname="";//登陆账号
    private String name="";//用户姓名
    private String headurl="";//用户头像 url
    private String mobile="";//手机号
    private String email="";//邮箱
    /**
     * usertype is the only int field. It defaults to 0 and travels through the Parcel with
     * writeInt and readInt rather than as a string.
     */
    private int usertype=0;//用户类型
    private String token="";//用户 token
    private String isauthuser="";//是否实名用户
    private String authlevel="";//实名认证等级
    private String papersnumber="";//用户证件号码
    private String paperstype="";//证件类型
    private String post="";//岗位信息
    private String areacode="";//认证区域编码
    private String cardsafecode="";//加密认证卡号
    private String cortype="";
    private String corusercardid="";
    private String corusername="";
    private String corusermobile="";
    /**
     * Unlike the fields above, these last four have no initializer. On a bean built with the
     * no-argument constructor, getCorrole, getCornumber, getCorname and getCardid therefore return
     * null.
     */
    private String corrole;//法人类型
    private String cornumber;//企业统一信用代码
    private String corname;//企业名称
    private String cardid;//身份证号码

    /**
     * Leaves every field at its declared default: empty strings, usertype 0, and null for corrole,
     * cornumber, corname and cardid.
     */
    public UserInfoBean() {
    }


    @Override
    public int describeContents() {
        // Returns 0 because only strings and one int are written, with no file descriptors.
        return 0;
    }


    public String getAreacode() {
        return areacode;
    }

    public String getAuthlevel() {
        return authlevel;
    }

    public String getCardid() {
        return cardid;
    }

    public String getCardsafecode() {
        return cardsafecode;
    }

    public String getCorname() {
        return corname;
    }

    public String getCornumber() {
        return cornumber;
    }

    public String getCorrole() {
        return corrole;
    }

    public String getCortype() {
        return cortype;
    }

    public String getCorusercardid() {
        return corusercardid;
    }

    public String getCorusermobile() {
        return corusermobile;
    }

    public String getCorusername() {
        return corusername;
    }

    public String getEmail() {
        return email;
    }

    public String getHeadurl() {
        return headurl;
    }

    public String getIsauthuser() {
        return isauthuser;
    }

    public String getLoginname() {
        return loginname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getPapersnumber() {
        return papersnumber;
    }

    public String getPaperstype() {
        return paperstype;
    }

    public String getPost() {
        return post;
    }

    public String getToken() {
        return token;
    }

    public int getUsertype() {
        return usertype;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAreacode(String areacode) {
        this.areacode = areacode;
    }

    public void setAuthlevel(String authlevel) {
        this.authlevel = authlevel;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public void setCardsafecode(String cardsafecode) {
        this.cardsafecode = cardsafecode;
    }

    public void setCorname(String corname) {
        this.corname = corname;
    }

    public void setCornumber(String cornumber) {
        this.cornumber = cornumber;
    }

    public void setCorrole(String corrole) {
        this.corrole = corrole;
    }

    public void setCortype(String cortype) {
        this.cortype = cortype;
    }

    public void setCorusercardid(String corusercardid) {
        this.corusercardid = corusercardid;
    }

    public void setCorusermobile(String corusermobile) {
        this.corusermobile = corusermobile;
    }

    public void setCorusername(String corusername) {
        this.corusername = corusername;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public void setIsauthuser(String isauthuser) {
        this.isauthuser = isauthuser;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPapersnumber(String papersnumber) {
        this.papersnumber = papersnumber;
    }

    public void setPaperstype(String paperstype) {
        this.paperstype = paperstype;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUsertype(int usertype) {
        this.usertype = usertype;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel stores values without names, so this order is the format. It differs from the
        // declaration order: token is written after cardid, and cortype comes before the other
        // company fields. The Parcel constructor must read the same sequence, so moving or adding
        // a write in only one method shifts every later value into the wrong field.
        dest.writeString(this.uuid);
        dest.writeString(this.loginname);
        dest.writeString(this.name);
        dest.writeString(this.headurl);
        dest.writeString(this.mobile);
        dest.writeString(this.email);
        // The int sits between strings, so the seventh read must be readInt; reading it as a
        // string would misalign everything after it.
        dest.writeInt(this.usertype);
        dest.writeString(this.isauthuser);
        dest.writeString(this.authlevel);
        dest.writeString(this.papersnumber);
        dest.writeString(this.paperstype);
        dest.writeString(this.cortype);
        dest.writeString(this.corrole);
        dest.writeString(this.cornumber);
        dest.writeString(this.corname);
        dest.writeString(this.corusercardid);
        dest.writeString(this.corusername);
        dest.writeString(this.corusermobile);
        dest.writeString(this.cardid);
        dest.writeString(this.token);
        dest.writeString(this.post);
        dest.writeString(this.areacode);
        dest.writeString(this.cardsafecode);
    }


    /**
     * Sets every field from its 23 parameters, replacing the declared defaults even when null is
     * passed. The parameter order follows neither the field declarations nor the Parcel order:
     * token comes right after usertype, and cortype comes after cardsafecode. Since nearly all
     * parameters are Strings, swapping two arguments still compiles, so callers must match
     * positions by hand.
     */
    public UserInfoBean(String uuid, String loginname, String name, String headurl, String mobile,
                        String email, int usertype,String token,String isauthuser,String authlevel,String papersnumber,
                        String paperstype,String post,String areacode,String cardsafecode,String cortype,
                        String corrole,String cornumber,String corname,String corusercardid,String corusername,
                        String corusermobile,String cardid) {
        this.uuid = uuid;
        this.loginname = loginname;
        this.name = name;
        this.headurl = headurl;
        this.mobile = mobile;
        this.email = email;
        this.usertype = usertype;
        this.token = token;
        this.isauthuser = isauthuser;
        this.authlevel = authlevel;
        this.papersnumber = papersnumber;
        this.paperstype = paperstype;
        this.post = post;
        this.areacode = areacode;
        this.cardsafecode = cardsafecode;
        this.cortype = cortype;
        this.corrole = corrole;
        this.cornumber = cornumber;
        this.corname = corname;
        this.corusercardid = corusercardid;
        this.corusername = corusername;
        this.corusermobile = corusermobile;
        this.cardid = cardid;

    }

    /**
     * Mirrors writeToParcel position by position. For example, after cardid as the 19th value
     * comes token as the 20th, then post, areacode and cardsafecode, just as they were written.
     */
    public UserInfoBean(Parcel in) {
        this.uuid = in.readString();
        this.loginname = in.readString();
        this.name = in.readString();
        this.headurl = in.readString();
        this.mobile = in.readString();
        this.email = in.readString();
        this.usertype = in.readInt();
        this.isauthuser = in.readString();
        this.authlevel = in.readString();
        this.papersnumber = in.readString();
        this.paperstype = in.readString();
        this.cortype = in.readString();
        this.corrole = in.readString();
        this.cornumber = in.readString();
        this.corname = in.readString();
        this.corusercardid = in.readString();
        this.corusername = in.readString();
        this.corusermobile = in.readString();
        this.cardid = in.readString();

        this.token = in.readString();
        this.post = in.readString();
        this.areacode = in.readString();
        this.cardsafecode = in.readString();
    }

    /**
     * The framework finds this public static field by the name CREATOR and uses it to rebuild
     * UserInfoBean objects, and arrays of them, from a Parcel.
     */
    public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel source) {
            return new UserInfoBean(source);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            // Returns an array of size slots, all null, for the caller to fill.
            return new UserInfoBean[size];
        }
    };
}
