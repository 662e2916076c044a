/*
 * Holds an app's package name, display name and icon bitmap as a Parcelable value, which
 * writeToParcel and the nested creator write and read back in the same fixed order.
 */
package com.yandex.passport.internal.ui.domik.openwith

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

data class OpenWithItem(
    val packageName: String,
    val name: String,
    val icon: Bitmap
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(packageName)
        out.writeString(name)
        out.writeParcelable(icon, flags)
    }

    class OpenWithItemCreator : Parcelable.Creator<OpenWithItem> {
        override fun createFromParcel(parcel: Parcel): OpenWithItem {
            // Reads the two strings and then the bitmap, in the order writeToParcel wrote them, so
            // that no value shifts into the wrong field.
            return OpenWithItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable<Bitmap>(OpenWithItem::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<OpenWithItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OpenWithItem> = OpenWithItemCreator()
    }
}
