/*
 * Holds the payment options offered to a session, namely a list of method parcelables plus five
 * availability flags, and carries them across Android Parcels. writeToParcel and the nested
 * creator must agree on one field order: the method count, each method in turn, then the flags as
 * ints in constructor order. toBuilder copies every field into an AvailableMethodsBuilder so that
 * a changed copy can be made from an existing instance.
 */
package com.yandex.xplat.payment.sdk

import android.os.Parcel
import android.os.Parcelable

/**
 * Available payment methods for payment session
 */
public open class AvailableMethods internal constructor(
    public val paymentMethods: List<Parcelable>,
    public val isApplePayAvailable: Boolean,
    public val isGooglePayAvailable: Boolean,
    public val isSpbQrAvailable: Boolean,
    public val isNewSbpTokenAvailable: Boolean,
    public val isCashAvailable: Boolean,
) : Parcelable {

    public open fun toBuilder(): AvailableMethodsBuilder {
        return AvailableMethodsBuilder()
            .methods(paymentMethods)
            .applePay(isApplePayAvailable).googlePay(isGooglePayAvailable)
            .sbpQr(isSpbQrAvailable).newSbpToken(isNewSbpTokenAvailable)
            .cash(isCashAvailable)
    }

    override fun describeContents(): Int = 0

    /**
     * The count goes first so the reader knows how many parcelables follow, and each boolean is
     * written as the int 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(paymentMethods.size)
        paymentMethods.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(if (isApplePayAvailable) 1 else 0)
        parcel.writeInt(if (isGooglePayAvailable) 1 else 0)
        parcel.writeInt(if (isSpbQrAvailable) 1 else 0)
        parcel.writeInt(if (isNewSbpTokenAvailable) 1 else 0)
        parcel.writeInt(if (isCashAvailable) 1 else 0)
    }

    internal class AvailableMethodsCreator : Parcelable.Creator<AvailableMethods> {
        override fun createFromParcel(parcel: Parcel): AvailableMethods {
            val size = parcel.readInt()
            val paymentMethods = ArrayList<Parcelable?>(size)
            for (i in 0 until size) {
                // Each entry is read with this class's class loader, and an entry may come back
                // null, which the nullable list allows until the cast below.
                paymentMethods.add(parcel.readParcelable(AvailableMethods::class.java.classLoader))
            }
            // The five flag reads must stay in the same order as the writes; zero becomes false
            // and any other value becomes true.
            @Suppress("UNCHECKED_CAST")
            return AvailableMethods(
                paymentMethods as List<Parcelable>,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AvailableMethods?> {
            return arrayOfNulls(size)
        }
    }

    public companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is the form the Android Parcelable
         * machinery looks up.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<AvailableMethods> = AvailableMethodsCreator()

        private val EMPTY = AvailableMethods(ArrayList(), false,
            false, false, false, false)
    }
}
