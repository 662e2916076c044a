/*
 * Defines the messages of a pay-button flow that fetches subscription products and starts a
 * payment. Each message can be carried both by kotlinx.serialization and by an Android Parcel. The
 * sealed interface groups the product-lookup and payment-start results, while the three payment
 * outcome classes at the end implement only PlusPayOperation. Each writeToParcel writes its fields
 * in a fixed order, and the matching CREATOR must read them back in that same order, so the two
 * have to change together. Enum values cross the Parcel as their constant names and are rebuilt
 * with valueOf.
 */
package com.yandex.plus.home.pay.product

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

import com.yandex.plus.core.paytrace.PlusPayOperation
import com.yandex.plus.home.pay.PayError
import com.yandex.plus.home.subscription.product.SubscriptionInfo
import com.yandex.plus.home.subscription.product.SubscriptionProduct

import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

/**
 * Being sealed, a when over its subtypes can be exhaustive. PaymentSuccess, PaymentError and
 * PaymentCancelled are nested here but are not subtypes, so such a when never sees them.
 */
internal sealed interface ProductWebPayButtonOperation : PlusPayOperation {

    /**
     * Successful product fetch. subscriptionInfo is serialized polymorphically, so its runtime
     * subclass has to be known to the serializers module in use. In a Parcel it is a single nested
     * Parcelable that must not be null.
     */
    @Serializable
    data class GetProductsResponse(
        @Polymorphic
        val subscriptionInfo: SubscriptionInfo
    ) : ProductWebPayButtonOperation, Parcelable {

        /**
         * writeParcelable records the concrete class name before the object's own data, which lets
         * createFromParcel rebuild the right subclass.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(subscriptionInfo, flags)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Creator<GetProductsResponse> = object : Creator<GetProductsResponse> {
                // The class loader of this class resolves the stored class name. The !! throws if
                // a null was read, which writeToParcel cannot produce because the field is
                // non-null.
                override fun createFromParcel(parcel: Parcel): GetProductsResponse =
                    GetProductsResponse(parcel.readParcelable(GetProductsResponse::class.java.classLoader)!!)

                override fun newArray(size: Int): Array<GetProductsResponse?> =
                    arrayOfNulls(size)
            }
        }
    }

    /**
     * Same layout as GetProductsResponse, but subscriptionInfo may be null. writeParcelable then
     * writes a null marker, readParcelable returns null for it, and so no !! is applied when
     * reading.
     */
    @Serializable
    data class GetProductsResponseError(
        @Polymorphic
        val subscriptionInfo: SubscriptionInfo?
    ) : ProductWebPayButtonOperation, Parcelable {

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(subscriptionInfo, flags)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Creator<GetProductsResponseError> = object : Creator<GetProductsResponseError> {
                override fun createFromParcel(parcel: Parcel): GetProductsResponseError =
                    GetProductsResponseError(parcel.readParcelable(GetProductsResponseError::class.java.classLoader))

                override fun newArray(size: Int): Array<GetProductsResponseError?> =
                    arrayOfNulls(size)
            }
        }
    }

    /**
     * Carries no data. It writes the constant 1, which createFromParcel consumes.
     */
    @Serializable
    object NullSubscriptionInfoError : ProductWebPayButtonOperation, Parcelable {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR: Creator<NullSubscriptionInfoError> = object : Creator<NullSubscriptionInfoError> {
            override fun createFromParcel(parcel: Parcel): NullSubscriptionInfoError {
                // Reading the int moves the Parcel position past this object's data. Returning the
                // singleton itself keeps equality with NullSubscriptionInfoError true after
                // unparceling.
                parcel.readInt()
                return NullSubscriptionInfoError
            }

            override fun newArray(size: Int): Array<NullSubscriptionInfoError?> =
                arrayOfNulls(size)
        }
    }

    /**
     * Request to launch an in-app purchase for one product. product is required, so
     * createFromParcel throws a NullPointerException if a null was read.
     */
    @Serializable
    data class StartInAppPayment(
        val product: SubscriptionProduct
    ) : ProductWebPayButtonOperation, Parcelable {

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(product, flags)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Creator<StartInAppPayment> = object : Creator<StartInAppPayment> {
                override fun createFromParcel(parcel: Parcel): StartInAppPayment =
                    StartInAppPayment(parcel.readParcelable(StartInAppPayment::class.java.classLoader)!!)

                override fun newArray(size: Int): Array<StartInAppPayment?> =
                    arrayOfNulls(size)
            }
        }
    }

    /**
     * Same Parcel layout as StartInAppPayment: one non-null nested SubscriptionProduct. Only the
     * class tells a native start from an in-app one.
     */
    @Serializable
    data class StartNativePayment(
        val product: SubscriptionProduct
    ) : ProductWebPayButtonOperation, Parcelable {

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(product, flags)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Creator<StartNativePayment> = object : Creator<StartNativePayment> {
                override fun createFromParcel(parcel: Parcel): StartNativePayment =
                    StartNativePayment(parcel.readParcelable(StartNativePayment::class.java.classLoader)!!)

                override fun newArray(size: Int): Array<StartNativePayment?> =
                    arrayOfNulls(size)
            }
        }
    }

    /**
     * The Parcel form is just the enum constant's name string.
     */
    @Serializable
    data class InvalidPurchaseTypeError(
        val purchaseType: PurchaseType
    ) : ProductWebPayButtonOperation, Parcelable {

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(purchaseType.name)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Creator<InvalidPurchaseTypeError> = object : Creator<InvalidPurchaseTypeError> {
                // valueOf throws IllegalArgumentException if the name is not a current
                // PurchaseType constant. Renaming or removing a constant therefore breaks reading
                // of any Parcel, such as saved state, written before the change.
                override fun createFromParcel(parcel: Parcel): InvalidPurchaseTypeError =
                    InvalidPurchaseTypeError(PurchaseType.valueOf(parcel.readString()!!))

                override fun newArray(size: Int): Array<InvalidPurchaseTypeError?> =
                    arrayOfNulls(size)
            }
        }
    }

    /**
     * Parcel layout: a presence flag (0 for null, 1 otherwise), then, when present, the element
     * count and each product, then the purchase type name.
     */
    @Serializable
    data class NoProductsForPurchaseTypeError(
        val products: List<SubscriptionProduct>?,
        val purchaseType: PurchaseType
    ) : ProductWebPayButtonOperation, Parcelable {

        @Suppress("CyclomaticComplexMethod")
        override fun writeToParcel(out: Parcel, flags: Int) {
            // The flag keeps null and empty apart. Null writes just 0, while an empty list writes
            // 1 and then a count of 0, and both come back unchanged.
            if (products == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                // Example: two products with NATIVE are written as 1, 2, product1, product2,
                // "NATIVE".
                out.writeInt(products.size)
                products.forEach {
                    out.writeParcelable(it, flags)
                }
            }
            out.writeString(purchaseType.name)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Creator<NoProductsForPurchaseTypeError> = object : Creator<NoProductsForPurchaseTypeError> {

                @Suppress("CyclomaticComplexMethod")
                override fun createFromParcel(parcel: Parcel): NoProductsForPurchaseTypeError {
                    // The reads mirror writeToParcel step by step. Any flag other than 0 is taken
                    // as present.
                    val subscriptionProducts =
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            // count drives exactly that many readParcelable calls. Each element
                            // must be non-null, matching a written List of non-null
                            // SubscriptionProduct.
                            val count = parcel.readInt()
                            buildList<SubscriptionProduct> {
                                repeat(count) {
                                    add(
                                        parcel.readParcelable<SubscriptionProduct>(
                                            NoProductsForPurchaseTypeError::class.java.classLoader
                                        )!!
                                    )
                                }
                            }
                        }
                    // The purchase type name follows the product block, so it can only be read
                    // after the whole list has been consumed.
                    return NoProductsForPurchaseTypeError(
                        products = subscriptionProducts,
                        purchaseType = PurchaseType.valueOf(parcel.readString()!!)
                    )
                }

                override fun newArray(size: Int): Array<NoProductsForPurchaseTypeError?> =
                    arrayOfNulls(size)
            }
        }
    }

    /**
     * Same layout as NoProductsForPurchaseTypeError, with productId written last, after the
     * purchase type name.
     */
    @Serializable
    data class NoProductsWithProductIdError(
        val products: List<SubscriptionProduct>?,
        val purchaseType: PurchaseType,
        val productId: String
    ) : ProductWebPayButtonOperation, Parcelable {

        @Suppress("CyclomaticComplexMethod")
        override fun writeToParcel(out: Parcel, flags: Int) {
            if (products == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(products.size)
                products.forEach {
                    out.writeParcelable(it, flags)
                }
            }
            out.writeString(purchaseType.name)
            out.writeString(productId)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Creator<NoProductsWithProductIdError> = object : Creator<NoProductsWithProductIdError> {

                @Suppress("CyclomaticComplexMethod")
                override fun createFromParcel(parcel: Parcel): NoProductsWithProductIdError {
                    val subscriptionProducts =
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            val count = parcel.readInt()
                            buildList<SubscriptionProduct> {
                                repeat(count) {
                                    add(
                                        parcel.readParcelable<SubscriptionProduct>(
                                            NoProductsWithProductIdError::class.java.classLoader
                                        )!!
                                    )
                                }
                            }
                        }
                    // Named arguments are evaluated in source order, so purchaseType reads its
                    // string before productId does, matching the write order.
                    return NoProductsWithProductIdError(
                        products = subscriptionProducts,
                        purchaseType = PurchaseType.valueOf(parcel.readString()!!),
                        productId = parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<NoProductsWithProductIdError?> =
                    arrayOfNulls(size)
            }
        }
    }

    /**
     * Implements PlusPayOperation directly rather than ProductWebPayButtonOperation, so it sits
     * outside the sealed hierarchy despite being nested here.
     */
    @Serializable
    data class PaymentSuccess(
        val product: SubscriptionProduct,
        val purchaseType: PurchaseType
    ) : PlusPayOperation, Parcelable {

        /**
         * The product goes first and the purchase type name second; createFromParcel reads them in
         * that order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(product, flags)
            out.writeString(purchaseType.name)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR: Creator<PaymentSuccess> = object : Creator<PaymentSuccess> {
                override fun createFromParcel(parcel: Parcel): PaymentSuccess =
                    PaymentSuccess(
                        product = parcel.readParcelable(PaymentSuccess::class.java.classLoader)!!,
                        purchaseType = PurchaseType.valueOf(parcel.readString()!!)
                    )

                override fun newArray(size: Int): Array<PaymentSuccess?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Same layout as PaymentSuccess plus the PayError, stored as its constant name after the
     * purchase type.
     */
    @Serializable
    data class PaymentError(
        val product: SubscriptionProduct,
        val purchaseType: PurchaseType,
        val error: PayError
    ) : PlusPayOperation, Parcelable {

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(product, flags)
            out.writeString(purchaseType.name)
            out.writeString(error.name)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Creator<PaymentError> = object : Creator<PaymentError> {
                // Three reads in write order. An unknown name for either enum makes valueOf throw.
                override fun createFromParcel(parcel: Parcel): PaymentError =
                    PaymentError(
                        product = parcel.readParcelable(PaymentError::class.java.classLoader)!!,
                        purchaseType = PurchaseType.valueOf(parcel.readString()!!),
                        error = PayError.valueOf(parcel.readString()!!)
                    )

                override fun newArray(size: Int): Array<PaymentError?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Same Parcel layout as PaymentSuccess, and likewise outside the sealed hierarchy.
     */
    @Serializable
    data class PaymentCancelled(
        val product: SubscriptionProduct,
        val purchaseType: PurchaseType
    ) : PlusPayOperation, Parcelable {

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(product, flags)
            out.writeString(purchaseType.name)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Creator<PaymentCancelled> = object : Creator<PaymentCancelled> {
                override fun createFromParcel(parcel: Parcel): PaymentCancelled =
                    PaymentCancelled(
                        product = parcel.readParcelable(PaymentCancelled::class.java.classLoader)!!,
                        purchaseType = PurchaseType.valueOf(parcel.readString()!!)
                    )

                override fun newArray(size: Int): Array<PaymentCancelled?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * These constant names are part of every Parcel form above that stores a purchase type, so
     * renaming one changes what valueOf accepts.
     */
    enum class PurchaseType {
        HOST,
        DEPRECATED_HOST,
        IN_APP,
        NATIVE,
        WEB,
        UNKNOWN
    }
}
