/*
 * Carries payment display settings for a communication and writes them to and reads them from an
 * Android Parcel, field by field in one fixed order.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional

import android.os.Parcel
import android.os.Parcelable

data class PaymentInfo(
    val doNotUseSilentPayment: Boolean,
    val plusButtonTextMode: PlusButtonTextMode,
    val legalsTariff: String,
) : Parcelable {

    enum class PlusButtonTextMode(val mode: String) {
        TAKE_FROM_CRM("takeFromCrm"),
        ONE_LINE("oneLine"),
        TWO_LINES("twoLines");

        companion object {
            /**
             * Looks up the constant whose mode string equals the value exactly; an unmatched
             * string makes first throw NoSuchElementException.
             */
            fun fromMode(value: String) = values().first { it.mode == value }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (doNotUseSilentPayment) 1 else 0)
        // Writes the constant's name, not its mode string, because createFromParcel rebuilds it
        // with valueOf.
        dest.writeString(plusButtonTextMode.name)
        dest.writeString(legalsTariff)
    }

    companion object CREATOR : Parcelable.Creator<PaymentInfo> {
        override fun createFromParcel(parcel: Parcel) = PaymentInfo(
            doNotUseSilentPayment = parcel.readInt() != 0,
            plusButtonTextMode = PlusButtonTextMode.valueOf(parcel.readString()!!),
            legalsTariff = parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<PaymentInfo>(size)
    }

}
