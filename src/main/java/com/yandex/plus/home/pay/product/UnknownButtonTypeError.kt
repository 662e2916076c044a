/*
 * Wraps one SubscriptionInfo as a pay operation value that can pass through kotlinx serialization,
 * under a fixed serial name, and through an Android Parcel. SubscriptionInfo has no built-in
 * serializer here; the serializer is looked up in the contextual serializers module at runtime, so
 * encoding fails with a SerializationException unless one is registered for it. Equality, hashing
 * and the parcel form all rest on that single field.
 */
package com.yandex.plus.home.pay.product

import android.os.Parcel
import android.os.Parcelable
import com.yandex.plus.core.paytrace.PlusPayOperation
import com.yandex.plus.home.subscription.product.SubscriptionInfo
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.plus.home.pay.product.ProductNativePayButtonOperation.UnknownButtonTypeError")
internal class UnknownButtonTypeError(
    @Contextual
    private val subscriptionInfo: SubscriptionInfo,
) : PlusPayOperation {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnknownButtonTypeError) return false

        if (subscriptionInfo != other.subscriptionInfo) return false

        return true
    }

    override fun hashCode(): Int {
        return subscriptionInfo.hashCode()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The parcel holds only this one Parcelable, which createFromParcel reads back with this
        // class's loader, throwing if it comes back null.
        dest.writeParcelable(subscriptionInfo, flags)
    }

    override fun toString(): String = "UnknownButtonTypeError(subscriptionInfo=$subscriptionInfo)"

    private class Creator : Parcelable.Creator<UnknownButtonTypeError> {
        override fun createFromParcel(parcel: Parcel): UnknownButtonTypeError {
            return UnknownButtonTypeError(
                subscriptionInfo = parcel.readParcelable(UnknownButtonTypeError::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<UnknownButtonTypeError?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UnknownButtonTypeError> = Creator()
    }
}
