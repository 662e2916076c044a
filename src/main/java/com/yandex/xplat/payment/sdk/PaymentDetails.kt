/*
 * Pairs the available methods with the payment settings and moves both through a Parcel as nested
 * Parcelables. Writing and reading both go in the order methods, then settings.
 */
package com.yandex.xplat.payment.sdk

import android.os.Parcel
import android.os.Parcelable

open class PaymentDetails(
    val methods: AvailableMethods,
    val settings: PaymentSettings,
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The order must match createFromParcel, which reads methods first.
        out.writeParcelable(methods, flags)
        out.writeParcelable(settings, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentDetails> = PaymentDetailsCreator()
    }

    class PaymentDetailsCreator : Parcelable.Creator<PaymentDetails> {
        override fun createFromParcel(parcel: Parcel): PaymentDetails {
            // Both objects are read with this class's loader. The !! holds because the constructor
            // never accepts null for either field.
            return PaymentDetails(
                methods = parcel.readParcelable(PaymentDetails::class.java.classLoader)!!,
                settings = parcel.readParcelable(PaymentDetails::class.java.classLoader)!!,
            )
        }

        override fun newArray(size: Int): Array<PaymentDetails?> {
            return arrayOfNulls(size)
        }
    }
}
