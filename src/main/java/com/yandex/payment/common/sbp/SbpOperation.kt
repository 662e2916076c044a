/*
 * Names which SBP operation a payment screen runs, so the choice can travel through a Parcel.
 * Token binding carries an optional redirect URL, which it writes and reads by hand. The two
 * operations without arguments are parcelled by @Parcelize.
 */
package com.yandex.payment.common.sbp

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class SbpOperation : Parcelable {

    data class BindSbpToken(val redirectUrl: String?) : SbpOperation() {
        companion object CREATOR : Parcelable.Creator<BindSbpToken> {
            override fun createFromParcel(parcel: Parcel): BindSbpToken {
                // Reads the one string that writeToParcel wrote. A null redirect URL comes back as
                // null.
                return BindSbpToken(parcel.readString())
            }

            override fun newArray(size: Int): Array<BindSbpToken?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(redirectUrl)
        }
    }

    @Parcelize
    object NewTokenPay : SbpOperation()

    @Parcelize
    object Pay : SbpOperation()
}
