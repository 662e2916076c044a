/*
 * Holds an optional card string read from a JSON map and carries it across Android Parcels. parse
 * reads the optional card key. writeToParcel writes that one string, and CREATOR reads it back. A
 * new field must be written and read in the same order in both places.
 */
package com.yandex.xplat.payment.sdk

import android.os.Parcel
import android.os.Parcelable
import com.yandex.xplat.common.ExpressionWrapper
import com.yandex.xplat.common.JSONFormatter
import com.yandex.xplat.common.JSONItem

open class PaymethodMarkup(
    val card: String?
) : Parcelable {
    companion object {
        fun parse(item: JSONItem): ExpressionWrapper<PaymethodMarkup> =
            JSONFormatter.decodeJSONItem(item) {
                val map = it.requireMap()
                val card = map.tryGetString("card")
                PaymethodMarkup(card)
            }

        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymethodMarkup> {
            override fun createFromParcel(parcel: Parcel) =
                PaymethodMarkup(parcel.readString())

            override fun newArray(size: Int): Array<PaymethodMarkup?> =
                arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(card)
    }
}
