/*
 * Defines two payment outcome records for a composite offer: a failure that carries the start
 * reason and the flow error reason, and a success that carries the offer and start reason. Each
 * record writes its fields to a Parcel in a fixed order, and its nested creator reads them back in
 * that same order. Equality and hashing cover every constructor field.
 */
package com.yandex.plus.home.pay.composite

import android.os.Parcel
import android.os.Parcelable
import com.yandex.plus.core.paytrace.PlusPayOperation
import com.yandex.plus.pay.adapter.api.PlusPaySdkAdapter
import kotlinx.serialization.Serializable

interface CompositeNativePayButtonOperation {

    @Serializable
    class PaymentError(
        private val offer: PlusPaySdkAdapter.CompositeOffer,
        private val reason: PaymentStartReason,
        private val errorReason: PlusPaySdkAdapter.PaymentFlowErrorReason,
    ) : PlusPayOperation {

        override fun describeContents(): Int = 0

        /**
         * Two errors are equal only when offer, reason and errorReason all match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PaymentError) return false

            if (offer != other.offer) return false
            if (reason != other.reason) return false
            if (errorReason != other.errorReason) return false

            return true
        }

        override fun hashCode(): Int {
            // Folds the field hashes in declaration order with multiplier 31, which keeps it
            // consistent with equals. For example, hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026.
            var result = offer.hashCode()
            result = 31 * result + reason.hashCode()
            result = 31 * result + errorReason.hashCode()
            return result
        }

        override fun toString(): String {
            return "PaymentError(offer=$offer, reason=$reason, errorReason=$errorReason)"
        }

        /**
         * The write order here (offer, reason name, errorReason) must match the read order in
         * createFromParcel, or fields are read into the wrong slots.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(offer, flags)
            // The enum is stored by its constant name, so renaming a constant makes valueOf throw
            // IllegalArgumentException when reading a parcel that holds the old name.
            dest.writeString(reason.name)
            dest.writeParcelable(errorReason, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PaymentError> = PaymentErrorCreator()
        }

        class PaymentErrorCreator : Parcelable.Creator<PaymentError> {

            override fun createFromParcel(parcel: Parcel): PaymentError {
                // A null read fails with NullPointerException through the not-null assertions
                // instead of building a partial error.
                return PaymentError(
                    offer = parcel.readParcelable(PaymentError::class.java.classLoader)!!,
                    reason = PaymentStartReason.valueOf(parcel.readString()!!),
                    errorReason = parcel.readParcelable(PaymentError::class.java.classLoader)!!,
                )
            }

            override fun newArray(size: Int): Array<PaymentError?> = arrayOfNulls(size)
        }
    }

    /**
     * Records what started the payment and is parceled by name in both records.
     */
    enum class PaymentStartReason {
        AUTO,
        FORCE,
        BUTTON
    }

    @Serializable
    class PaymentSuccess(
        private val offer: PlusPaySdkAdapter.CompositeOffer,
        private val reason: PaymentStartReason,
    ) : PlusPayOperation {

        override fun describeContents(): Int = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PaymentSuccess) return false

            if (offer != other.offer) return false
            if (reason != other.reason) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines offer and reason with multiplier 31, matching the two fields compared in
            // equals.
            var result = offer.hashCode()
            result = 31 * result + reason.hashCode()
            return result
        }

        override fun toString(): String {
            return "PaymentSuccess(offer=$offer, reason=$reason)"
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes offer first, then the reason name, which is the order createFromParcel reads
            // them in.
            dest.writeParcelable(offer, flags)
            dest.writeString(reason.name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PaymentSuccess> = PaymentSuccessCreator()
        }

        class PaymentSuccessCreator : Parcelable.Creator<PaymentSuccess> {

            override fun createFromParcel(parcel: Parcel): PaymentSuccess {
                return PaymentSuccess(
                    offer = parcel.readParcelable(PaymentSuccess::class.java.classLoader)!!,
                    reason = PaymentStartReason.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<PaymentSuccess?> = arrayOfNulls(size)
        }
    }
}
