/*
 * Defines a closed set of two parcelable progress records. One holds a chapter index plus an
 * offset in seconds, and the other holds a single seconds value for the whole audiobook. Each
 * variant writes its Int fields to the Parcel in declaration order, and its CREATOR reads them
 * back in that same order. The write and read sequences must change together.
 */
package com.lanvivan.core.model.player

import android.os.Parcel
import android.os.Parcelable

sealed interface PlayerCustomProgress : Parcelable {

    data class Meldedor(val chapterIndex: Int, val chapterOffsetSec: Int) : PlayerCustomProgress {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(chapterIndex)
            dest.writeInt(chapterOffsetSec)
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which the Parcelable machinery looks up
             * by name.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<Meldedor> = object : Parcelable.Creator<Meldedor> {
                // Arguments are evaluated left to right, so the first readInt fills chapterIndex
                // and the second fills chapterOffsetSec, matching writeToParcel.
                override fun createFromParcel(source: Parcel): Meldedor = Meldedor(source.readInt(), source.readInt())

                override fun newArray(size: Int): Array<Meldedor?> = arrayOfNulls(size)
            }
        }
    }

    data class BrisaRen(val audiobookProgressSec: Int) : PlayerCustomProgress {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(audiobookProgressSec)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BrisaRen> = object : Parcelable.Creator<BrisaRen> {
                override fun createFromParcel(source: Parcel): BrisaRen = BrisaRen(source.readInt())

                override fun newArray(size: Int): Array<BrisaRen?> = arrayOfNulls(size)
            }
        }
    }
}
