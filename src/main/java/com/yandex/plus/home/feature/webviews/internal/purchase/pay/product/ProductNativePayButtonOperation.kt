/*
 * Defines a closed set of PlusPayOperation values for the product pay button: which button is
 * shown, configuration and product errors, the outcome of authorization, the start of a payment
 * and how it ends. Each value is a data class that is marked for kotlinx serialization and also
 * implements Android Parcelable through a hand-written writeToParcel and a CREATOR that reads the
 * fields back in exactly the order they were written. Enum fields travel through a Parcel as their
 * name strings and are restored with valueOf. Parcelable fields are read back non-null with !!,
 * except in NoSubscriptionConfigurationError, which allows a null subscription info.
 */
package com.yandex.plus.home.feature.webviews.internal.purchase.pay.product

import android.os.Parcel
import android.os.Parcelable

import com.yandex.plus.core.paytrace.PlusPayOperation
import com.yandex.plus.home.feature.webviews.internal.purchase.subscription.product.SubscriptionInfo
import com.yandex.plus.home.feature.webviews.internal.purchase.subscription.product.SubscriptionProduct
import com.yandex.plus.home.pay.PayError

import kotlin.jvm.JvmField

import kotlinx.serialization.Serializable

/**
 * Because the interface is sealed, every implementation sits in this file and a when over an
 * operation can be exhaustive. The interface itself does not extend Parcelable, so each nested
 * class declares it on its own.
 */
sealed interface ProductNativePayButtonOperation : PlusPayOperation {
    /**
     * Carried by StartNativePayment and StartInAppPayment; in a Parcel a constant is stored as its
     * name, so renaming one changes what gets written.
     */
    enum class PaymentStartReason {
        AUTO,
        FORCE,
        BUTTON
    }

    /**
     * Used both as the kind of purchase a button or payment was for and, in
     * InvalidProductTypeError, as the kind that was expected.
     */
    enum class PurchaseType {
        IN_APP,
        NATIVE,
        HOST,
        WEB,
        UNKNOWN
    }

    /**
     * Parcel layout: a single nested SubscriptionInfo parcelable.
     */
    @Serializable
    data class UnknownButtonTypeError(
        private val subscriptionInfo: SubscriptionInfo,
    ) : ProductNativePayButtonOperation, Parcelable {

        /**
         * Zero declares that the parcel holds no file descriptors; every class here returns the
         * same value.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(subscriptionInfo, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UnknownButtonTypeError> = object : Parcelable.Creator<UnknownButtonTypeError> {
                override fun createFromParcel(parcel: Parcel): UnknownButtonTypeError {
                    // The operation class's own loader is used to resolve the nested parcelable's
                    // class, and !! turns a null read into a NullPointerException instead of a
                    // null field.
                    return UnknownButtonTypeError(parcel.readParcelable(UnknownButtonTypeError::class.java.classLoader)!!)
                }

                override fun newArray(size: Int): Array<UnknownButtonTypeError?> {
                    // Returns an array of nulls of the requested length, as the Creator contract
                    // expects; the elements are filled in elsewhere.
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Parcel layout: the SubscriptionInfo parcelable, then the purchase type's name.
     */
    @Serializable
    data class NoActualProductError(
        private val subscriptionInfo: SubscriptionInfo,
        private val purchaseType: PurchaseType,
    ) : ProductNativePayButtonOperation, Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(subscriptionInfo, flags)
            // The enum is written by name rather than ordinal, so reordering the PurchaseType
            // constants does not change what is stored.
            dest.writeString(purchaseType.name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NoActualProductError> = object : Parcelable.Creator<NoActualProductError> {
                override fun createFromParcel(parcel: Parcel): NoActualProductError {
                    return NoActualProductError(
                        parcel.readParcelable(NoActualProductError::class.java.classLoader)!!,
                        PurchaseType.valueOf(parcel.readString()!!),
                    )
                }

                override fun newArray(size: Int): Array<NoActualProductError?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * The only operation whose subscription info may be null.
     */
    @Serializable
    data class NoSubscriptionConfigurationError(
        private val subscriptionInfo: SubscriptionInfo?,
    ) : ProductNativePayButtonOperation, Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // A null value makes writeParcelable store a null marker, which readParcelable turns
            // back into null.
            dest.writeParcelable(subscriptionInfo, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NoSubscriptionConfigurationError> = object : Parcelable.Creator<NoSubscriptionConfigurationError> {
                override fun createFromParcel(parcel: Parcel): NoSubscriptionConfigurationError {
                    return NoSubscriptionConfigurationError(
                        parcel.readParcelable(NoSubscriptionConfigurationError::class.java.classLoader),
                    )
                }

                override fun newArray(size: Int): Array<NoSubscriptionConfigurationError?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Parcel layout: a single int for the Boolean.
     */
    @Serializable
    data class AuthorizationCancelled(private val canStartAutoPayment: Boolean) :
        ProductNativePayButtonOperation, Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // true is written as 1 and false as 0.
            dest.writeInt(if (canStartAutoPayment) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AuthorizationCancelled> = object : Parcelable.Creator<AuthorizationCancelled> {
                override fun createFromParcel(parcel: Parcel): AuthorizationCancelled {
                    // Any non-zero value reads as true, so 1 gives true and 0 gives false.
                    return AuthorizationCancelled(parcel.readInt() != 0)
                }

                override fun newArray(size: Int): Array<AuthorizationCancelled?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Same layout as AuthorizationCancelled; only the class tells the two apart, so each must be
     * read back through its own CREATOR.
     */
    @Serializable
    data class AuthorizationFailed(private val canStartAutoPayment: Boolean) :
        ProductNativePayButtonOperation, Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (canStartAutoPayment) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AuthorizationFailed> = object : Parcelable.Creator<AuthorizationFailed> {
                override fun createFromParcel(parcel: Parcel): AuthorizationFailed {
                    return AuthorizationFailed(parcel.readInt() != 0)
                }

                override fun newArray(size: Int): Array<AuthorizationFailed?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Parcel layout: the Boolean as an int, then puid as a long.
     */
    @Serializable
    data class AuthorizationSuccess(
        private val canStartAutoPayment: Boolean,
        private val puid: Long,
    ) : ProductNativePayButtonOperation, Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (canStartAutoPayment) 1 else 0)
            dest.writeLong(puid)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AuthorizationSuccess> = object : Parcelable.Creator<AuthorizationSuccess> {
                override fun createFromParcel(parcel: Parcel): AuthorizationSuccess {
                    return AuthorizationSuccess(parcel.readInt() != 0, parcel.readLong())
                }

                override fun newArray(size: Int): Array<AuthorizationSuccess?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Parcel layout: a single nested SubscriptionInfo parcelable, the same as
     * UnknownButtonTypeError.
     */
    @Serializable
    data class ShowHostButton(
        private val subscriptionInfo: SubscriptionInfo,
    ) : ProductNativePayButtonOperation, Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(subscriptionInfo, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ShowHostButton> = object : Parcelable.Creator<ShowHostButton> {
                override fun createFromParcel(parcel: Parcel): ShowHostButton {
                    return ShowHostButton(parcel.readParcelable(ShowHostButton::class.java.classLoader)!!)
                }

                override fun newArray(size: Int): Array<ShowHostButton?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Same layout as NoActualProductError: the SubscriptionInfo parcelable, then the PurchaseType
     * name.
     */
    @Serializable
    data class ShowNativeButton(
        private val subscriptionInfo: SubscriptionInfo,
        private val purchaseType: PurchaseType,
    ) : ProductNativePayButtonOperation, Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(subscriptionInfo, flags)
            dest.writeString(purchaseType.name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ShowNativeButton> = object : Parcelable.Creator<ShowNativeButton> {
                override fun createFromParcel(parcel: Parcel): ShowNativeButton {
                    return ShowNativeButton(
                        parcel.readParcelable(ShowNativeButton::class.java.classLoader)!!,
                        PurchaseType.valueOf(parcel.readString()!!),
                    )
                }

                override fun newArray(size: Int): Array<ShowNativeButton?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Parcel layout: the SubscriptionProduct parcelable, then the PaymentStartReason name.
     */
    @Serializable
    data class StartNativePayment(
        private val product: SubscriptionProduct,
        private val reason: PaymentStartReason,
    ) : ProductNativePayButtonOperation, Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(product, flags)
            dest.writeString(reason.name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<StartNativePayment> = object : Parcelable.Creator<StartNativePayment> {
                override fun createFromParcel(parcel: Parcel): StartNativePayment {
                    return StartNativePayment(
                        parcel.readParcelable(StartNativePayment::class.java.classLoader)!!,
                        PaymentStartReason.valueOf(parcel.readString()!!),
                    )
                }

                override fun newArray(size: Int): Array<StartNativePayment?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Same fields and layout as StartNativePayment; only the class distinguishes an in-app start
     * from a native one.
     */
    @Serializable
    data class StartInAppPayment(
        private val product: SubscriptionProduct,
        private val reason: PaymentStartReason,
    ) : ProductNativePayButtonOperation, Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(product, flags)
            dest.writeString(reason.name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<StartInAppPayment> = object : Parcelable.Creator<StartInAppPayment> {
                override fun createFromParcel(parcel: Parcel): StartInAppPayment {
                    return StartInAppPayment(
                        parcel.readParcelable(StartInAppPayment::class.java.classLoader)!!,
                        PaymentStartReason.valueOf(parcel.readString()!!),
                    )
                }

                override fun newArray(size: Int): Array<StartInAppPayment?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * The field order is reversed compared with the other product operations: the expected
     * PurchaseType comes first, then the product.
     */
    @Serializable
    data class InvalidProductTypeError(
        private val expectedPurchaseType: PurchaseType,
        private val product: SubscriptionProduct,
    ) : ProductNativePayButtonOperation, Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The enum name is written before the product, so the CREATOR must read the string
            // first.
            dest.writeString(expectedPurchaseType.name)
            dest.writeParcelable(product, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<InvalidProductTypeError> = object : Parcelable.Creator<InvalidProductTypeError> {
                override fun createFromParcel(parcel: Parcel): InvalidProductTypeError {
                    return InvalidProductTypeError(
                        PurchaseType.valueOf(parcel.readString()!!),
                        parcel.readParcelable(InvalidProductTypeError::class.java.classLoader)!!,
                    )
                }

                override fun newArray(size: Int): Array<InvalidProductTypeError?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Parcel layout: the SubscriptionProduct parcelable, then the PurchaseType name.
     */
    @Serializable
    data class PaymentCancelled(
        private val product: SubscriptionProduct,
        private val purchaseType: PurchaseType,
    ) : ProductNativePayButtonOperation, Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(product, flags)
            dest.writeString(purchaseType.name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PaymentCancelled> = object : Parcelable.Creator<PaymentCancelled> {
                override fun createFromParcel(parcel: Parcel): PaymentCancelled {
                    return PaymentCancelled(
                        parcel.readParcelable(PaymentCancelled::class.java.classLoader)!!,
                        PurchaseType.valueOf(parcel.readString()!!),
                    )
                }

                override fun newArray(size: Int): Array<PaymentCancelled?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Parcel layout: the product parcelable, then two enum names, the PurchaseType followed by the
     * PayError.
     */
    @Serializable
    data class PaymentError(
        private val product: SubscriptionProduct,
        private val purchaseType: PurchaseType,
        private val error: PayError,
    ) : ProductNativePayButtonOperation, Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(product, flags)
            dest.writeString(purchaseType.name)
            dest.writeString(error.name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PaymentError> = object : Parcelable.Creator<PaymentError> {
                override fun createFromParcel(parcel: Parcel): PaymentError {
                    return PaymentError(
                        parcel.readParcelable(PaymentError::class.java.classLoader)!!,
                        PurchaseType.valueOf(parcel.readString()!!),
                        PayError.valueOf(parcel.readString()!!),
                    )
                }

                override fun newArray(size: Int): Array<PaymentError?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Same layout as PaymentCancelled: the product parcelable, then the PurchaseType name.
     */
    @Serializable
    data class PaymentSuccess(
        private val product: SubscriptionProduct,
        private val purchaseType: PurchaseType,
    ) : ProductNativePayButtonOperation, Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(product, flags)
            dest.writeString(purchaseType.name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PaymentSuccess> = object : Parcelable.Creator<PaymentSuccess> {
                override fun createFromParcel(parcel: Parcel): PaymentSuccess {
                    return PaymentSuccess(
                        parcel.readParcelable(PaymentSuccess::class.java.classLoader)!!,
                        PurchaseType.valueOf(parcel.readString()!!),
                    )
                }

                override fun newArray(size: Int): Array<PaymentSuccess?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
