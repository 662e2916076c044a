/*
 * Reports that a subscription product did not match the expected purchase type, as a
 * PlusPayOperation that can be serialized and parceled. writeToParcel stores the enum name and
 * then the product. The nested creator must read them back in that same order.
 */
package com.yandex.plus.home.pay.product

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.yandex.plus.core.paytrace.PlusPayOperation
import com.yandex.plus.home.feature.webviews.internal.purchase.pay.product.ProductNativePayButtonOperation
import com.yandex.plus.home.subscription.product.SubscriptionProduct
import kotlin.jvm.JvmField
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.plus.home.pay.product.ProductNativePayButtonOperation.InvalidProductTypeError")
data class InvalidProductTypeError(
    private val expectedPurchaseType: ProductNativePayButtonOperation.PurchaseType,
    private val product: SubscriptionProduct
) : PlusPayOperation, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The constant's name is written, not its ordinal, so renaming a constant makes valueOf
        // throw IllegalArgumentException when reading.
        parcel.writeString(expectedPurchaseType.name)
        parcel.writeParcelable(product, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Creator<InvalidProductTypeError> = InvalidProductTypeErrorCreator()
    }

    class InvalidProductTypeErrorCreator : Creator<InvalidProductTypeError> {
        override fun createFromParcel(parcel: Parcel): InvalidProductTypeError {
            // Reads the name first and then the product, matching writeToParcel. A null string or
            // product fails on !! with NullPointerException. This class's class loader is used to
            // resolve the product's class.
            return InvalidProductTypeError(
                expectedPurchaseType = ProductNativePayButtonOperation.PurchaseType.valueOf(parcel.readString()!!),
                product = parcel.readParcelable<SubscriptionProduct>(InvalidProductTypeError::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<InvalidProductTypeError?> {
            return arrayOfNulls(size)
        }
    }
}
