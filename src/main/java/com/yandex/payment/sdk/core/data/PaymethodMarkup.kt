/*
 * Parcelable holder for one nullable card string; writeToParcel and the Creator write and read
 * that single string, so null survives the round trip.
 */
package com.yandex.payment.sdk.core.data

import android.os.Parcel
import android.os.Parcelable

class PaymethodMarkup(val card: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(card)
    }

    class Creator : Parcelable.Creator<PaymethodMarkup> {
        override fun createFromParcel(source: Parcel): PaymethodMarkup {
            return PaymethodMarkup(source.readString())
        }

        override fun newArray(size: Int): Array<PaymethodMarkup?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymethodMarkup> = Creator()
    }
}
