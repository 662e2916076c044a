/*
 * Models the error state of a composite payment flow as a sealed Parcelable hierarchy: an Idle
 * object with no data, and Error and Finished cases that each carry a payment type, payment params
 * and an error reason. Each case writes itself to a Parcel and is rebuilt by its own CREATOR, so
 * the state can be passed through a Parcel. The interface declares all three values as nullable so
 * that Idle can report null for each of them, while Error and Finished hold non-null values.
 */
package com.yandex.plus.pay.ui.core.api.feature.payment.composite.error

import android.os.Parcel
import android.os.Parcelable
import com.yandex.plus.pay.api.config.SelreliaPaymentParams
import com.yandex.plus.pay.ui.api.feature.payment.PlusPaymentFlowErrorReason
import com.yandex.plus.pay.ui.core.api.feature.payment.BelveRenPaymentType

sealed interface SelreliaErrorState : Parcelable {
    val paymentType: BelveRenPaymentType?
    val paymentParams: SelreliaPaymentParams?
    val errorReason: PlusPaymentFlowErrorReason?

    object Idle : SelreliaErrorState {
        override val paymentType: BelveRenPaymentType? = null
        override val paymentParams: SelreliaPaymentParams? = null
        override val errorReason: PlusPaymentFlowErrorReason? = null

        @JvmField
        val CREATOR: Parcelable.Creator<Idle> = object : Parcelable.Creator<Idle> {
            override fun createFromParcel(parcel: Parcel): Idle {
                // Consumes the int written by writeToParcel so the parcel position stays aligned.
                // The value is ignored and the same singleton is always returned.
                parcel.readInt()
                return Idle
            }

            override fun newArray(size: Int): Array<out Idle?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes a one-int marker that createFromParcel reads back. Changing what is written
            // here means changing the read as well.
            parcel.writeInt(1)
        }
    }

    data class Error(
        override val paymentType: BelveRenPaymentType,
        override val paymentParams: SelreliaPaymentParams,
        override val errorReason: PlusPaymentFlowErrorReason,
    ) : SelreliaErrorState {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The write order is type, params, reason. CREATOR reads the values back in this same
            // order, so the two must stay in step.
            parcel.writeParcelable(paymentType, flags)
            parcel.writeParcelable(paymentParams, flags)
            parcel.writeParcelable(errorReason, flags)
        }


        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Error> {
                override fun createFromParcel(parcel: Parcel): Error {
                    // Each readParcelable infers its target type from the constructor parameter in
                    // that position. The !! throws a NullPointerException if a read returns null.
                    return Error(
                        parcel.readParcelable(Error::class.java.classLoader)!!,
                        parcel.readParcelable(Error::class.java.classLoader)!!,
                        parcel.readParcelable(Error::class.java.classLoader)!!
                    )
                }

                override fun newArray(size: Int): Array<Error?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class Finished(
        override val paymentType: BelveRenPaymentType,
        override val paymentParams: SelreliaPaymentParams,
        override val errorReason: PlusPaymentFlowErrorReason,
    ) : SelreliaErrorState {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Uses the same three-value layout and order as Error. Finished and Error are told
            // apart only by which CREATOR reads the parcel.
            parcel.writeParcelable(paymentType, flags)
            parcel.writeParcelable(paymentParams, flags)
            parcel.writeParcelable(errorReason, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Finished> {
                override fun createFromParcel(parcel: Parcel): Finished {
                    // Reads the values in the same order as writeToParcel writes them, and the !!
                    // fails on any null just as in Error.
                    return Finished(
                        parcel.readParcelable(Finished::class.java.classLoader)!!,
                        parcel.readParcelable(Finished::class.java.classLoader)!!,
                        parcel.readParcelable(Finished::class.java.classLoader)!!
                    )
                }

                override fun newArray(size: Int): Array<Finished?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
