/*
 * Parcelable pair of a Cfi position and an audio URL. The parcel constructor reads the fields in
 * the same order that writeToParcel writes them, and CREATOR uses that constructor to rebuild
 * instances.
 */
package com.lanvivan.core.model.reader.synthesis

import android.os.Parcel
import android.os.Parcelable
import com.lanvivan.feature.cfi.Cfi

data class SynthesisSegment(
    val cfi: Cfi,
    val audioUrl: String,
) : Parcelable {

    /**
     * Reads cfi first and then audioUrl; the !! makes a missing value throw NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(SynthesisSegment::class.java.classLoader)!!,
        parcel.readString()!!,
    )

    /**
     * This write order must stay in step with the read order in the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(cfi, flags)
        parcel.writeString(audioUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SynthesisSegment> {

        override fun createFromParcel(parcel: Parcel): SynthesisSegment {
            return SynthesisSegment(parcel)
        }

        override fun newArray(size: Int): Array<SynthesisSegment?> {
            return arrayOfNulls(size)
        }
    }
}
