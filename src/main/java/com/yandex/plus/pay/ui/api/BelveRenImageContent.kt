/*
 * A closed set of two image sources, either a URL string or a drawable resource id, each
 * Parcelable so it can travel inside an Intent or a Bundle. Each variant writes only its single
 * field, and its CREATOR reads that field back. Because no variant marker is written, a reader
 * must already know which CREATOR to use.
 */
package com.yandex.plus.pay.ui.api

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.DrawableRes

sealed interface BelveRenImageContent : Parcelable {

    data class Url(
        val url: String
    ) : BelveRenImageContent {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(url)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Url> = object : Parcelable.Creator<Url> {
                override fun createFromParcel(source: Parcel): Url {
                    // readString returns a nullable value, so a parcel holding a null string
                    // throws here instead of producing a Url.
                    return Url(source.readString()!!)
                }

                override fun newArray(size: Int): Array<Url?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class Resource(
        @DrawableRes val resourceId: Int
    ) : BelveRenImageContent {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(resourceId)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Resource> = object : Parcelable.Creator<Resource> {
                override fun createFromParcel(source: Parcel): Resource {
                    // Reads back the single int written by writeToParcel, so the two must stay in
                    // the same order and type.
                    return Resource(source.readInt())
                }

                override fun newArray(size: Int): Array<Resource?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
