/*
 * Holds a request to start native payment for one subscription product with a start reason, as a
 * value that can pass through kotlinx serialization, under a fixed serial name, and through an
 * Android Parcel. writeToParcel and the Creator must stay in step: the product is written first
 * and the reason second, as its enum constant name, and createFromParcel reads them back in that
 * order.
 */
package com.yandex.plus.home.pay.product

import android.os.Parcel
import android.os.Parcelable
import com.yandex.plus.core.paytrace.PlusPayOperation
import com.yandex.plus.home.feature.webviews.internal.purchase.pay.product.ProductNativePayButtonOperation.PaymentStartReason
import com.yandex.plus.home.subscription.product.SubscriptionProduct
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.plus.home.pay.product.ProductNativePayButtonOperation.StartNativePayment")
internal class StartNativePayment(
    private val product: SubscriptionProduct,
    private val reason: PaymentStartReason,
) : PlusPayOperation {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StartNativePayment) return false

        if (product != other.product) return false
        if (reason != other.reason) return false

        return true
    }

    override fun hashCode(): Int {
        var result = product.hashCode()
        // Combines the same two fields that equals compares, using the usual multiplier of 31, so
        // equal objects always hash alike.
        result = 31 * result + reason.hashCode()
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(product, flags)
        // Only the constant's name is stored, so PaymentStartReason.valueOf in createFromParcel
        // throws IllegalArgumentException for any name that is no longer a constant.
        dest.writeString(reason.name)
    }

    override fun toString(): String = "StartNativePayment(product=$product, reason=$reason)"

    private class Creator : Parcelable.Creator<StartNativePayment> {
        override fun createFromParcel(parcel: Parcel): StartNativePayment {
            // Each !! throws NullPointerException if the parcel yields null where the product or
            // the reason name was expected.
            return StartNativePayment(
                product = parcel.readParcelable(StartNativePayment::class.java.classLoader)!!,
                reason = PaymentStartReason.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<StartNativePayment?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<StartNativePayment> = Creator()
    }
}
