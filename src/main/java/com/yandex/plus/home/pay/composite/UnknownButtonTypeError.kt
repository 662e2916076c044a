/*
 * Wraps a composite subscription info in a pay operation that reports an unrecognized button type.
 * It can be carried by kotlinx.serialization under a fixed serial name or through an Android
 * Parcel. The info is its only state, and it alone drives equality, hashing and the single Parcel
 * field.
 */
package com.yandex.plus.home.pay.composite

import android.os.Parcel
import android.os.Parcelable
import com.yandex.plus.core.paytrace.PlusPayOperation
import com.yandex.plus.home.subscription.composite.CompositeSubscriptionInfo
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmField

@Serializable
@SerialName("com.yandex.plus.home.pay.composite.CompositeNativePayButtonOperation.UnknownButtonTypeError")
public class UnknownButtonTypeError(
    @Contextual
    public val subscriptionInfo: CompositeSubscriptionInfo,
) : PlusPayOperation {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnknownButtonTypeError) return false
        if (subscriptionInfo != other.subscriptionInfo) return false
        return true
    }

    override fun hashCode(): Int {
        // Returns the info's own hash, which agrees with equals because equals compares only that
        // property.
        return subscriptionInfo.hashCode()
    }

    override fun toString(): String {
        return "UnknownButtonTypeError(subscriptionInfo=$subscriptionInfo)"
    }

    public companion object {

        @JvmField
        public val CREATOR: Parcelable.Creator<UnknownButtonTypeError> = object : Parcelable.Creator<UnknownButtonTypeError> {

            override fun createFromParcel(parcel: Parcel): UnknownButtonTypeError {
                return UnknownButtonTypeError(
                    subscriptionInfo = parcel.readParcelable(UnknownButtonTypeError::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<UnknownButtonTypeError?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(subscriptionInfo, flags)
    }
}
