/*
 * Defines the two argument shapes a CVV screen can receive, each written to and rebuilt from an
 * Android Parcel. Challenge carries digits plus card system and suffix strings, while ForceCvv
 * wraps a whole card.
 */
package com.yandex.payment.evsanix.cvv_confirm

import android.os.Parcel
import android.os.Parcelable
import com.yandex.payment.sdk.core.data.PaymentMethod

/**
 * Sealed, so a when over these arguments can be exhaustive.
 */
internal sealed class CvvScreenArguments : Parcelable {

    internal class Challenge(
        private val digits: Int,
        val cardSystem: String,
        val cardSuffix: String
    ) : CvvScreenArguments() {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Fields are written in the order createFromParcel reads them, so reordering one side
         * alone misassigns values.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(digits)
            dest.writeString(cardSystem)
            dest.writeString(cardSuffix)
        }

        /**
         * Android finds the creator through the static CREATOR field that this named companion
         * produces.
         */
        companion object CREATOR : Parcelable.Creator<Challenge> {
            /**
             * The !! throws if a null string comes back, which writeToParcel never writes.
             */
            override fun createFromParcel(parcel: Parcel): Challenge {
                return Challenge(
                    digits = parcel.readInt(),
                    cardSystem = parcel.readString()!!,
                    cardSuffix = parcel.readString()!!
                )

            }

            override fun newArray(size: Int): Array<Challenge?> {
                return arrayOfNulls(size)
            }
        }
    }

    internal class ForceCvv(
        val card: PaymentMethod.Card
    ) : CvvScreenArguments() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(card, flags)
        }

        companion object CREATOR : Parcelable.Creator<ForceCvv> {
            /**
             * The card is read with this class's loader, and the !! throws if the parcel held
             * null.
             */
            override fun createFromParcel(parcel: Parcel): ForceCvv {
                return ForceCvv(
                    card = parcel.readParcelable<PaymentMethod.Card>(ForceCvv::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<ForceCvv?> {
                return arrayOfNulls(size)
            }
        }
    }
}
