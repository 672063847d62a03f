/*
 * Abstract Parcelable callback handed a dialog's binding and the BaseDialogFragment; it writes no
 * parcel data.
 */
package com.eldero.android.platform.architecture.ui.fragment.dialog

import android.os.Parcel
import android.os.Parcelable
import androidx.viewbinding.ViewBinding

abstract class ViewHandlerListener : Parcelable {
    /**
     * The binding arrives typed only as ViewBinding, so implementations cast it to their concrete
     * binding.
     */
    abstract fun convertView(binding: ViewBinding, dialog: BaseDialogFragment<*, *>)
    constructor()
    constructor(source: Parcel)
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ViewHandlerListener>? = null
    }
}
