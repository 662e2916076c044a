/*
 * Pairs a SubscriptionProduct with a PaymentStartReason as a PlusPayOperation that moves through
 * an Android Parcel or through kotlinx.serialization. The Parcel path writes the product and then
 * the reason's constant name, and CREATOR reads both back in that order. The serialization path
 * round-trips through a private data class that fixes the serial name and field layout. equals,
 * hashCode and toString use both fields.
 */
package com.yandex.plus.home.pay.product

import android.os.Parcel
import android.os.Parcelable
import com.yandex.plus.core.paytrace.PlusPayOperation
import com.yandex.plus.home.feature.webviews.internal.purchase.pay.product.ProductNativePayButtonOperation.PaymentStartReason
import com.yandex.plus.home.subscription.product.SubscriptionProduct
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = StartInAppPayment.StartInAppPaymentSerializer::class)
internal class StartInAppPayment(
    val product: SubscriptionProduct,
    val reason: PaymentStartReason,
) : PlusPayOperation {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StartInAppPayment) return false

        if (product != other.product) return false
        if (reason != other.reason) return false

        return true
    }

    override fun hashCode(): Int {
        var result = product.hashCode()
        // Combines the two hashes as 31*product + reason, matching the two fields that equals
        // compares. For example, hashes 1 and 4 give 35.
        result = 31 * result + reason.hashCode()
        return result
    }

    override fun toString(): String {
        return "StartInAppPayment(product=$product, reason=$reason)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(product, flags)
        // The reason is stored by name, not ordinal, so it reads back as long as a
        // PaymentStartReason constant with that name exists on the reading side.
        parcel.writeString(reason.name)
    }

    companion object CREATOR : Parcelable.Creator<StartInAppPayment> {
        override fun createFromParcel(parcel: Parcel): StartInAppPayment {
            // The product is read with this class's class loader and asserted non-null.
            // enumValueOf throws IllegalArgumentException on a name that matches no constant.
            return StartInAppPayment(
                product = parcel.readParcelable<SubscriptionProduct>(StartInAppPayment::class.java.classLoader)!!,
                reason = enumValueOf<PaymentStartReason>(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<StartInAppPayment?> {
            return arrayOfNulls(size)
        }
    }

    // Delegates to a generated surrogate that carries the serial name and field layout.
    object StartInAppPaymentSerializer : KSerializer<StartInAppPayment> {
        @Serializable
        @SerialName("com.yandex.plus.home.pay.product.ProductNativePayButtonOperation.StartInAppPayment")
        private data class StartInAppPaymentGlue(
            val product: SubscriptionProduct,
            val reason: PaymentStartReason,
        )

        override val descriptor: SerialDescriptor =
            StartInAppPaymentGlue.serializer().descriptor

        override fun serialize(encoder: Encoder, value: StartInAppPayment) {
            StartInAppPaymentGlue.serializer().serialize(encoder, value.toGlue())
        }

        override fun deserialize(decoder: Decoder): StartInAppPayment {
            return StartInAppPaymentGlue.serializer().deserialize(decoder).toOrigin()
        }

        private fun StartInAppPayment.toGlue() =
            StartInAppPaymentGlue(product = product, reason = reason)

        private fun StartInAppPaymentGlue.toOrigin() =
            StartInAppPayment(product = product, reason = reason)
    }
}
