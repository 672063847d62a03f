/*
 * Dismiss listener that can be stored in a Bundle because it is Parcelable but holds no state.
 * writeToParcel writes nothing, and CREATOR rebuilds a listener that does nothing.
 */
package com.eldero.android.platform.architecture.ui.fragment.dialog

import android.content.DialogInterface
import android.os.Parcel
import android.os.Parcelable

abstract class OnDialogDismissListener : DialogInterface.OnDismissListener, Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {}
    override fun describeContents(): Int {
        return 0
    }

    constructor()

    constructor(source: Parcel)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnDialogDismissListener> = object : Parcelable.Creator<OnDialogDismissListener> {
            override fun createFromParcel(source: Parcel): OnDialogDismissListener {
                // After a parcel round trip, the subclass's onDismiss is not kept; the restored
                // instance ignores dismiss events.
                return object : OnDialogDismissListener(source) {
                    override fun onDismiss(dialog: DialogInterface) {}
                }
            }

            override fun newArray(size: Int): Array<OnDialogDismissListener?> {
                return arrayOfNulls(size)
            }
        }
    }
}
