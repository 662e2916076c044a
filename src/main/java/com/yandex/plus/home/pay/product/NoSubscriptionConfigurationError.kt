/*
 * Records, as a pay-trace operation, that no subscription configuration was available, carrying
 * the subscription info when there is one. It is serialized by kotlinx under a fixed serial name
 * and parcelled by hand through writeToParcel and CREATOR.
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
@SerialName("com.yandex.plus.home.pay.product.ProductNativePayButtonOperation.NoSubscriptionConfigurationError")
internal data class NoSubscriptionConfigurationError(
    @Contextual val subscriptionInfo: SubscriptionInfo?,
) : PlusPayOperation {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(subscriptionInfo, flags)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<NoSubscriptionConfigurationError> {
            // A null subscription info is written as a null parcelable and read back as null, so
            // unlike the other operations nothing is asserted here.
            override fun createFromParcel(parcel: Parcel) = NoSubscriptionConfigurationError(
                subscriptionInfo = parcel.readParcelable(NoSubscriptionConfigurationError::class.java.classLoader)
            )

            override fun newArray(size: Int): Array<NoSubscriptionConfigurationError?> = arrayOfNulls(size)
        }
    }
}
