/*
 * A RuntimeException with an optional message that can also travel in a Parcel.
 */
package com.yandex.payment.sdk.model.data

import android.os.Parcel
import android.os.Parcelable

internal class PaymentTokenError @JvmOverloads constructor(
    override val message: String? = null
) : RuntimeException(message),
    Parcelable {

    /**
     * Only the message is parceled, so the rebuilt error loses its cause and stack trace.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(message)

    override fun describeContents() = 0

    internal companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentTokenError> =
            object : Parcelable.Creator<PaymentTokenError> {
                override fun createFromParcel(parcel: Parcel): PaymentTokenError =
                    PaymentTokenError(parcel.readString())

                override fun newArray(size: Int): Array<PaymentTokenError?> = arrayOfNulls(size)
            }
    }
}
