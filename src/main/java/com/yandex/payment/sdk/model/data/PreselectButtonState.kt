/*
 * Holds an active flag, a total and an optional subtotal, and writes them to a Parcel for passing
 * between components. The write order in writeToParcel must match the read order in the creator.
 * The nullable subtotal is sent as a presence int, followed by the double only when it is present.
 */
package com.yandex.payment.sdk.model.data

import android.os.Parcel
import android.os.Parcelable

data class PreselectButtonState(
    val active: Boolean,
    val total: Double,
    val subTotal: Double?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeDouble(total)
        val subTotal = subTotal
        // A null subtotal writes just 0, so the reader sees 0 and skips reading a double. A
        // subtotal of 12.5 writes 1 and then 12.5.
        if (subTotal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(subTotal)
        }
    }

    class PreselectButtonStateCreator : Parcelable.Creator<PreselectButtonState> {
        override fun createFromParcel(parcel: Parcel): PreselectButtonState {
            return PreselectButtonState(
                active = parcel.readInt() != 0,
                total = parcel.readDouble(),
                subTotal = if (parcel.readInt() == 0) null else parcel.readDouble(),
            )
        }

        override fun newArray(size: Int): Array<PreselectButtonState?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreselectButtonState> = PreselectButtonStateCreator()
    }
}
