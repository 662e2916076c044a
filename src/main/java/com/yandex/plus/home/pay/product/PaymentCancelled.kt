/*
 * Records, as a pay-trace operation, that payment was cancelled for a subscription product and
 * purchase type. Unlike the two error operations, the product has no contextual marker, so it is
 * serialized with its own serializer. Parcelling goes through writeToParcel and CREATOR, which
 * share one field order.
 */
package com.yandex.plus.home.pay.product

import android.os.Parcel
import android.os.Parcelable
import com.yandex.plus.core.paytrace.PlusPayOperation
import com.yandex.plus.home.feature.webviews.internal.purchase.pay.product.ProductNativePayButtonOperation
import com.yandex.plus.home.subscription.product.SubscriptionProduct
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.plus.home.pay.product.ProductNativePayButtonOperation.PaymentCancelled")
internal data class PaymentCancelled(
    val product: SubscriptionProduct,
    val purchaseType: ProductNativePayButtonOperation.PurchaseType
) : PlusPayOperation {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(product, flags)
        parcel.writeString(purchaseType.name)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentCancelled> {
            // Reads the product, then the purchase type name, matching writeToParcel. A missing
            // product fails the non-null assertion, and an unknown name makes valueOf throw.
            override fun createFromParcel(parcel: Parcel) = PaymentCancelled(
                product = parcel.readParcelable<SubscriptionProduct>(PaymentCancelled::class.java.classLoader)!!,
                purchaseType = ProductNativePayButtonOperation.PurchaseType.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int): Array<PaymentCancelled?> = arrayOfNulls(size)
        }
    }
}
