/*
 * Represents the outcome of a payment flow as one of four cases: success, error, cancel carrying
 * data, and a data-free cancel singleton. Each data case writes its fields to a Parcel in a fixed
 * order: the trace list goes as a count followed by its elements, and booleans go as ints. Its
 * CREATOR companion reads the fields back in that same order. Consumers branch on the subtype and
 * can read paymentType and paymentParams from any case; both are null for CancelWithoutData.
 */
package com.yandex.plus.pay.ui.core.internal.feature.payment.composite

import android.os.Parcel
import android.os.Parcelable
import com.yandex.plus.core.paytrace.PayTraceHolder
import com.yandex.plus.pay.api.config.SelreliaPaymentParams
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import com.yandex.plus.pay.ui.api.feature.payment.PlusPaymentFlowErrorReason
import com.yandex.plus.pay.ui.core.api.feature.payment.BelveRenPaymentType

/**
 * Result of a selrelia payment flow, passed between components as a Parcelable; each subtype
 * writes and reads its own fields by hand, so write and read order must match exactly.
 */
internal sealed interface SelreliaPaymentResultInternal : Parcelable {
    /**
     * Nullable here because Error, Cancel and CancelWithoutData allow a missing type; Success
     * narrows it to non-null.
     */
    val paymentType: BelveRenPaymentType?
    val paymentParams: SelreliaPaymentParams?

    data class Success(
        val originalOffer: BelveRenCompositeOffers.Offer,
        override val paymentType: BelveRenPaymentType,
        override val paymentParams: SelreliaPaymentParams,
        override val trace: List<Parcelable>,
        val successScreenSkipped: Boolean,
    ): SelreliaPaymentResultInternal, PayTraceHolder {
        // Returns the same list the trace property holds, not a copy.
        fun getPayTrace(): List<Parcelable> {
            return trace
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(originalOffer, flags)
            parcel.writeParcelable(paymentType, flags)
            parcel.writeParcelable(paymentParams, flags)
            // The size is written before the elements so the reader knows how many to read; a
            // trace of 3 writes 3 and then three parcelables, and an empty trace writes only 0.
            parcel.writeInt(trace.size)
            trace.forEach {
                parcel.writeParcelable(it, flags)
            }
            // Stored as 1 or 0; the reader treats any nonzero int as true.
            parcel.writeInt(if (successScreenSkipped) 1 else 0)
        }

        // Naming the companion CREATOR gives the class the static CREATOR field that Android's
        // Parcel looks up when recreating a Success.
        companion object CREATOR: Parcelable.Creator<Success> {
            override fun createFromParcel(parcel: Parcel): Success {
                // Every field is read with !!, so a null in the parcel for any of them throws
                // instead of producing a Success with missing data.
                return Success(
                    originalOffer = parcel.readParcelable(Success::class.java.classLoader)!!,
                    paymentType = parcel.readParcelable(Success::class.java.classLoader)!!,
                    paymentParams = parcel.readParcelable(Success::class.java.classLoader)!!,
                    trace = List(parcel.readInt()) {
                        parcel.readParcelable(Success::class.java.classLoader)!!
                    },
                    successScreenSkipped = parcel.readInt() != 0
                )
            }

            /**
             * Required by Parcelable.Creator; returns an array of the requested size filled with
             * nulls.
             */
            override fun newArray(size: Int): Array<Success?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Error(
        val originalOffer: BelveRenCompositeOffers.Offer,
        override val paymentType: BelveRenPaymentType?,
        override val paymentParams: SelreliaPaymentParams,
        override val trace: List<Parcelable>,
        val errorScreenSkipped: Boolean,
        val reason: PlusPaymentFlowErrorReason,
    ): SelreliaPaymentResultInternal, PayTraceHolder {
        fun getPayTrace(): List<Parcelable> {
            return trace
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(originalOffer, flags)
            parcel.writeParcelable(paymentType, flags)
            parcel.writeParcelable(paymentParams, flags)
            parcel.writeInt(trace.size)
            trace.forEach {
                parcel.writeParcelable(it, flags)
            }
            parcel.writeInt(if (errorScreenSkipped) 1 else 0)
            // The reason is written last, after the boolean, and must stay last to match the read
            // order.
            parcel.writeParcelable(reason, flags)
        }

        companion object CREATOR: Parcelable.Creator<Error> {
            override fun createFromParcel(parcel: Parcel): Error {
                return Error(
                    originalOffer = parcel.readParcelable(Error::class.java.classLoader)!!,
                    paymentType = parcel.readParcelable(Error::class.java.classLoader),
                    paymentParams = parcel.readParcelable(Error::class.java.classLoader)!!,
                    trace = List(parcel.readInt()) {
                        // Each element is asserted non-null, mirroring the non-null element type
                        // of trace.
                        parcel.readParcelable(Error::class.java.classLoader)!!
                    },
                    errorScreenSkipped = parcel.readInt() != 0,
                    reason = parcel.readParcelable(Error::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<Error?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Cancel(
        override val paymentType: BelveRenPaymentType?,
        override val paymentParams: SelreliaPaymentParams?,
        override val trace: List<Parcelable>,
    ): SelreliaPaymentResultInternal, PayTraceHolder {
        fun getPayTrace(): List<Parcelable> {
            return trace
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Cancel writes no offer, so the parcel begins directly with the nullable type and
            // params; neither is asserted on read.
            parcel.writeParcelable(paymentType, flags)
            parcel.writeParcelable(paymentParams, flags)
            parcel.writeInt(trace.size)
            trace.forEach {
                parcel.writeParcelable(it, flags)
            }
        }

        companion object CREATOR: Parcelable.Creator<Cancel> {
            override fun createFromParcel(parcel: Parcel): Cancel {
                return Cancel(
                    paymentType = parcel.readParcelable(Cancel::class.java.classLoader),
                    paymentParams = parcel.readParcelable(Cancel::class.java.classLoader),
                    trace = List(parcel.readInt()) {
                        parcel.readParcelable(Cancel::class.java.classLoader)!!
                    }
                )
            }

            override fun newArray(size: Int): Array<Cancel?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A stateless singleton for a cancellation that has no type, params or trace.
     */
    object CancelWithoutData: SelreliaPaymentResultInternal {
        override val paymentParams: Nothing?
            get() = null
        override val paymentType: Nothing?
            get() = null

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes one int so the parcel is not empty; createFromParcel reads it and discards
            // the value.
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CancelWithoutData> = object : Parcelable.Creator<CancelWithoutData> {
            override fun createFromParcel(parcel: Parcel): CancelWithoutData {
                parcel.readInt()
                // Always returns the one shared instance, whatever int was read.
                return CancelWithoutData
            }

            override fun newArray(size: Int): Array<CancelWithoutData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
