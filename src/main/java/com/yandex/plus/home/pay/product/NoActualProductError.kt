/*
 * Records, as a pay-trace operation, that no current product was found for a subscription info and
 * purchase type. It is serialized by kotlinx under a fixed serial name, with the subscription info
 * handled by a contextual serializer. It is also parcelled by hand, so writeToParcel and CREATOR
 * must keep the same field order.
 */
package com.yandex.plus.home.pay.product

import android.os.Parcel
import android.os.Parcelable
import com.yandex.plus.core.paytrace.PlusPayOperation
import com.yandex.plus.home.feature.webviews.internal.purchase.pay.product.ProductNativePayButtonOperation
import com.yandex.plus.home.subscription.product.SubscriptionInfo
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.plus.home.pay.product.ProductNativePayButtonOperation.NoActualProductError")
internal data class NoActualProductError(
    @Contextual val subscriptionInfo: SubscriptionInfo,
    val purchaseType: ProductNativePayButtonOperation.PurchaseType
) : PlusPayOperation {

    override fun describeContents(): Int = 0

    /**
     * Writes the subscription info first, then the purchase type as its enum constant name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(subscriptionInfo, flags)
        parcel.writeString(purchaseType.name)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<NoActualProductError> {
            // Both reads are non-null asserted, and valueOf throws if the stored name matches no
            // PurchaseType constant.
            override fun createFromParcel(parcel: Parcel) = NoActualProductError(
                subscriptionInfo = parcel.readParcelable<SubscriptionInfo>(NoActualProductError::class.java.classLoader)!!,
                purchaseType = ProductNativePayButtonOperation.PurchaseType.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int): Array<NoActualProductError?> = arrayOfNulls(size)
        }
    }
}
