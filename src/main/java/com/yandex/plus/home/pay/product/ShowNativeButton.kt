/*
 * Pairs one SubscriptionInfo with a PurchaseType as a PlusPayOperation that travels through an
 * Android Parcel or through kotlinx.serialization. The Parcel path writes the info and then the
 * enum's name, and the CREATOR companion reads them back in that same order. The serialization
 * path converts to and from a private data class that holds the serial name and field layout.
 * equals, hashCode and toString use both fields.
 */
package com.yandex.plus.home.pay.product

import android.os.Parcel
import android.os.Parcelable
import com.yandex.plus.core.paytrace.PlusPayOperation
import com.yandex.plus.home.feature.webviews.internal.purchase.pay.product.ProductNativePayButtonOperation.PurchaseType
import com.yandex.plus.home.subscription.product.SubscriptionInfo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = ShowNativeButton.ShowNativeButtonSerializer::class)
internal class ShowNativeButton(
    @Polymorphic
    val subscriptionInfo: SubscriptionInfo,
    val purchaseType: PurchaseType,
) : PlusPayOperation {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowNativeButton) return false

        if (subscriptionInfo != other.subscriptionInfo) return false
        if (purchaseType != other.purchaseType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = subscriptionInfo.hashCode()
        // This is the usual 31-multiplier combination. For example, field hashes 2 and 5 give
        // 31*2+5 = 67. It stays consistent with equals, which compares the same two fields.
        result = 31 * result + purchaseType.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShowNativeButton(subscriptionInfo=$subscriptionInfo, purchaseType=$purchaseType)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match createFromParcel. The enum is written as its constant name,
     * so the reader needs a PurchaseType constant with exactly that name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(subscriptionInfo, flags)
        parcel.writeString(purchaseType.name)
    }

    companion object CREATOR : Parcelable.Creator<ShowNativeButton> {
        override fun createFromParcel(parcel: Parcel): ShowNativeButton {
            // enumValueOf throws IllegalArgumentException when the string matches no PurchaseType
            // constant, and the !! assertions throw if either slot holds null.
            return ShowNativeButton(
                subscriptionInfo = parcel.readParcelable(ShowNativeButton::class.java.classLoader)!!,
                purchaseType = enumValueOf<PurchaseType>(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<ShowNativeButton?> {
            return arrayOfNulls(size)
        }
    }

    // Delegates to a generated surrogate that carries the serial name and field layout.
    object ShowNativeButtonSerializer : KSerializer<ShowNativeButton> {
        /**
         * The serial name identifies this type in encoded data. purchaseType is encoded by its
         * enum serializer, while subscriptionInfo goes through polymorphic lookup and needs its
         * concrete subclass registered.
         */
        @Serializable
        @SerialName("com.yandex.plus.home.pay.product.ProductNativePayButtonOperation.ShowNativeButton")
        private data class ShowNativeButtonGlue(
            @Polymorphic
            val subscriptionInfo: SubscriptionInfo,
            val purchaseType: PurchaseType,
        )

        override val descriptor: SerialDescriptor =
            ShowNativeButtonGlue.serializer().descriptor

        override fun serialize(encoder: Encoder, value: ShowNativeButton) {
            ShowNativeButtonGlue.serializer().serialize(encoder, value.toGlue())
        }

        override fun deserialize(decoder: Decoder): ShowNativeButton {
            return ShowNativeButtonGlue.serializer().deserialize(decoder).toOrigin()
        }

        private fun ShowNativeButton.toGlue() =
            ShowNativeButtonGlue(subscriptionInfo = subscriptionInfo, purchaseType = purchaseType)

        private fun ShowNativeButtonGlue.toOrigin() =
            ShowNativeButton(subscriptionInfo = subscriptionInfo, purchaseType = purchaseType)
    }
}
