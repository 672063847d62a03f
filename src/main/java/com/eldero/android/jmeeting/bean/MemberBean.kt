/*
 * Describes one meeting participant with media flags, state and type, and is Parcelable so it can
 * be passed between Android components.
 */
package com.eldero.android.jmeeting.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class MemberBean(var userId: String, var name: String?, var icon: String?, var audioOpen: Boolean, var videoOpen: Boolean, var state: Int, var userType: Int = 0, var publishing: Boolean = false): Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are stored as 1 or 0 ints, and the field order here must match the read order in
     * createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userId)
        out.writeString(name)
        out.writeString(icon)
        out.writeInt(if (audioOpen) 1 else 0)
        out.writeInt(if (videoOpen) 1 else 0)
        out.writeInt(state)
        out.writeInt(userType)
        out.writeInt(if (publishing) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<MemberBean> {

        override fun createFromParcel(parcel: Parcel): MemberBean {
            // userId is asserted non-null with !!, so a parcel whose first string is null throws;
            // a stored 0 reads back as false and any other int as true.
            return MemberBean(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MemberBean?> {
            return arrayOfNulls(size)
        }
    }

}
