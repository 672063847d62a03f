/*
 * Parcelable bean for one entry of the @-mention picker, so whole lists can be passed between
 * Android components. Writing and reading the parcel must use the same field order, and equality
 * depends on the id alone.
 */
package com.eldero.android.chat.atselect;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;
import java.util.Objects;

/**
 * A group member that can be @-mentioned. ordernum is the letter code of its index group; rows with an empty id are index headers. Two beans are equal when their ids are.
 */
@Keep
public class AtMemberBean implements Parcelable {

    private String id;
    private String name;
    private String remark;
    private String icon;
    private int ordernum;
    private boolean selected;

    public AtMemberBean() {
    }

    /** A row the list makes itself (everyone, a letter header): its one text is both its name and the remark the header shows. */
    public AtMemberBean(String id, String name) {
        this.id = id;
        this.name = name;
        this.remark = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(int ordernum) {
        this.ordernum = ordernum;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them; swapping two lines in either
     * method would put values into the wrong fields.
     */
    protected AtMemberBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        remark = in.readString();
        icon = in.readString();
        ordernum = in.readInt();
        // selected travels as one byte, 1 or 0, and any nonzero byte reads back as true.
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(remark);
        dest.writeString(icon);
        dest.writeInt(ordernum);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AtMemberBean> CREATOR = new Creator<AtMemberBean>() {
        @Override
        public AtMemberBean createFromParcel(Parcel in) {
            return new AtMemberBean(in);
        }

        @Override
        public AtMemberBean[] newArray(int size) {
            return new AtMemberBean[size];
        }
    };

    /**
     * Compares only id, so the same member with a different selected flag or name still counts as
     * equal, and beans whose ids are both null are equal too; list lookups such as contains and
     * remove therefore match by id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AtMemberBean)) return false;
        return Objects.equals(id, ((AtMemberBean) o).id);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: hashes only the id, and a null id hashes to 0.
        return Objects.hashCode(id);
    }

}
