/*
 * Holds a meeting's summary fields (name, creator, times, duration, join count, type) and its list
 * of remarks; only the nested remark type can be written to a Parcel and rebuilt from one.
 */
package com.eldero.android.jmeeting.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class MeetingDetailBean (
    var liveName: String,
    var liveCreatorName: String,
    var ctimeStr: String,
    var meetingDuration: String,
    var joinNum: Int,
    var closeTimeStr: String,
    var liveType: Int,
    var remarkList: MutableList<RemarkBean>
        ) {

        @Keep
        data class RemarkBean(var id: String?, var remark: String?, var icon: String?): Parcelable {

                override fun describeContents(): Int {
                        return 0
                }

                /**
                 * Writes the three nullable strings in id, remark, icon order, and
                 * createFromParcel must read them back in exactly this order.
                 */
                override fun writeToParcel(out: Parcel, flags: Int) {
                        out.writeString(id)
                        out.writeString(remark)
                        out.writeString(icon)
                }

                companion object CREATOR : Parcelable.Creator<RemarkBean> {

                        override fun createFromParcel(parcel: Parcel): RemarkBean {
                                return RemarkBean(parcel.readString(), parcel.readString(),parcel.readString())
                        }

                        override fun newArray(size: Int): Array<RemarkBean?> {
                                // Returns a null-filled array of the requested size, as the
                                // Parcelable contract expects.
                                return arrayOfNulls(size)
                        }
                }
        }
}
