/*
 * Holds a minimum and maximum aspect-ratio bound that can be passed through a Parcel. By default
 * the range is open, from 0 up to Float.MAX_VALUE.
 */
package com.yandex.attachments.base.config

import android.os.Parcel
import android.os.Parcelable

/**
 * Minimal and maximal aspect ratio values allowed in crop state.
 */
data class ForcedCropAspectRatio(
    val minAspectRatio: Float = 0.0f,
    val maxAspectRatio: Float = Float.MAX_VALUE
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeFloat(minAspectRatio)
            writeFloat(maxAspectRatio)
        }
    }

    class CropAspectRatioCreator : Parcelable.Creator<ForcedCropAspectRatio> {
        /**
         * Kotlin evaluates arguments left to right, so the first readFloat becomes minAspectRatio,
         * which matches the write order in writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = ForcedCropAspectRatio(parcel.readFloat(), parcel.readFloat())
        override fun newArray(size: Int) = arrayOfNulls<ForcedCropAspectRatio>(size)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ForcedCropAspectRatio> = CropAspectRatioCreator()
    }
}
