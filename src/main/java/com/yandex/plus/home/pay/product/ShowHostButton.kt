/*
 * Wraps one SubscriptionInfo as a PlusPayOperation that can travel two ways: through an Android
 * Parcel via writeToParcel and the CREATOR companion, and through kotlinx.serialization via a
 * nested serializer that copies the value into a private data class and back. equals, hashCode and
 * toString all use only subscriptionInfo.
 */
package com.yandex.plus.home.pay.product

import android.os.Parcel
import android.os.Parcelable
import com.yandex.plus.core.paytrace.PlusPayOperation
import com.yandex.plus.home.subscription.product.SubscriptionInfo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.SerialDescriptor

@Serializable(with = ShowHostButton.ShowHostButtonSerializer::class)
internal class ShowHostButton(
    @Polymorphic
    val subscriptionInfo: SubscriptionInfo,
) : PlusPayOperation {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowHostButton) return false

        if (subscriptionInfo != other.subscriptionInfo) return false

        return true
    }

    override fun hashCode(): Int {
        return subscriptionInfo.hashCode()
    }

    override fun toString(): String {
        return "ShowHostButton(subscriptionInfo=$subscriptionInfo)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only subscriptionInfo. createFromParcel reads it back with this class's class loader,
     * and its non-null assertion makes a parcel that holds null in this slot throw.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(subscriptionInfo, flags)
    }

    companion object CREATOR : Parcelable.Creator<ShowHostButton> {
        override fun createFromParcel(parcel: Parcel): ShowHostButton {
            return ShowHostButton(
                subscriptionInfo = parcel.readParcelable<SubscriptionInfo>(ShowHostButton::class.java.classLoader)!!,
            )
        }

        override fun newArray(size: Int): Array<ShowHostButton?> {
            return arrayOfNulls(size)
        }
    }

    // Delegates to a generated surrogate that carries the serial name and field layout.
    object ShowHostButtonSerializer : KSerializer<ShowHostButton> {
        @Serializable
        @SerialName("com.yandex.plus.home.pay.product.ProductNativePayButtonOperation.ShowHostButton")
        private data class ShowHostButtonGlue(
            @Polymorphic
            val subscriptionInfo: SubscriptionInfo,
        )

        /**
         * Reusing the surrogate's descriptor keeps the described shape identical to what serialize
         * and deserialize actually write and read.
         */
        override val descriptor: SerialDescriptor =
            ShowHostButtonGlue.serializer().descriptor

        override fun serialize(encoder: Encoder, value: ShowHostButton) {
            ShowHostButtonGlue.serializer().serialize(encoder, value.toGlue())
        }

        override fun deserialize(decoder: Decoder): ShowHostButton {
            return ShowHostButtonGlue.serializer().deserialize(decoder).toOrigin()
        }

        private fun ShowHostButton.toGlue() =
            ShowHostButtonGlue(subscriptionInfo = subscriptionInfo)

        private fun ShowHostButtonGlue.toOrigin() =
            ShowHostButton(subscriptionInfo = subscriptionInfo)
    }
}
