// Stand-in for Huawei HMS Scan Kit's HmsScan (not served): the parcelable scan result the app reads.
package com.huawei.hms.ml.scan;

import android.os.Parcel;
import android.os.Parcelable;

public class HmsScan implements Parcelable {
    private final String showResult;

    public HmsScan(String showResult) {
        this.showResult = showResult;
    }

    /**
     * This stub reads one string only, unlike Scan Kit's parcel of many fields.
     */
    protected HmsScan(Parcel in) {
        showResult = in.readString();
    }

    public String getShowResult() {
        return showResult;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(showResult);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HmsScan> CREATOR = new Creator<HmsScan>() {
        @Override
        public HmsScan createFromParcel(Parcel in) {
            return new HmsScan(in);
        }

        @Override
        public HmsScan[] newArray(int size) {
            return new HmsScan[size];
        }
    };
}
