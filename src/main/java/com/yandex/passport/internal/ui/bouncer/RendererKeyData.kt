/*
 * Parcelable pair of a mode string and an index. toKey joins them into a single string key.
 * writeToParcel and createFromParcel must handle the two strings in the same order.
 */
package com.yandex.passport.internal.ui.bouncer

import android.os.Parcel
import android.os.Parcelable

internal data class RendererKeyData(
    val stringMode: String,
    private val index: String
) : Parcelable {
    companion object {
        /**
         * Android looks up a static CREATOR field, so JvmField exposes this as a plain Java static
         * field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RendererKeyData> = RendererKeyDataCreator()
    }

    fun toKey(): String {
        // For example, stringMode "a" and index "b" give "a|b".
        return "$stringMode|$index"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(stringMode)
            writeString(index)
        }
    }

    class RendererKeyDataCreator : Parcelable.Creator<RendererKeyData> {
        /**
         * Reads the strings in the order they were written. Either `!!` throws if a null string
         * comes back.
         */
        override fun createFromParcel(parcel: Parcel): RendererKeyData =
            RendererKeyData(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<RendererKeyData?> = arrayOfNulls(size)
    }
}
