package com.yandex.payment.common.result

import android.os.Parcel
import android.os.Parcelable
import com.yandex.payment.sdk.core.data.PaymentKitError

/**
 * Names a result screen whose later handling depends on which one it is: the SBP payment's
 * waiting screen, or its failure screen with the error that led to it. Each subclass writes its
 * fields by hand and keeps its own CREATOR, as ResultType does.
 */
sealed class ResultScreenIdentifier : Parcelable {

    override fun describeContents(): Int = 0

    object SbpPaymentLoading : ResultScreenIdentifier() {

        // Nothing to write: the single instance is returned on reading.
        override fun writeToParcel(out: Parcel, flags: Int) = Unit

        @JvmField
        val CREATOR: Parcelable.Creator<SbpPaymentLoading> = object : Parcelable.Creator<SbpPaymentLoading> {
            override fun createFromParcel(parcel: Parcel): SbpPaymentLoading = SbpPaymentLoading

            override fun newArray(size: Int) = arrayOfNulls<SbpPaymentLoading?>(size)
        }
    }

    class SbpFailure(val error: PaymentKitError?) : ResultScreenIdentifier() {

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(error, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SbpFailure> = object : Parcelable.Creator<SbpFailure> {
                override fun createFromParcel(parcel: Parcel): SbpFailure =
                    SbpFailure(parcel.readParcelable(PaymentKitError::class.java.classLoader))

                override fun newArray(size: Int) = arrayOfNulls<SbpFailure?>(size)
            }
        }
    }
}
