/*
 * Models the steps and outcomes of a composite native pay button flow as a closed set of
 * operations, each carrying only the data that step needs: an offer with its start reason,
 * subscription info, a purchase type, an error reason, or authorization flags. Each data class
 * implements PlusPayOperation and hand-writes its Parcelable support, where writeToParcel writes
 * fields in a fixed order and the companion CREATOR reads them back in exactly that order, so the
 * two must always be edited together. Enum fields travel as their name strings and are restored
 * with enumValueOf. The @Serializable annotation gives a separate kotlinx.serialization form that
 * does not go through these parcel methods.
 */
package com.yandex.plus.home.feature.webviews.internal.purchase.pay.composite

import android.os.Parcel
import android.os.Parcelable
import com.yandex.plus.core.paytrace.PlusPayOperation
import com.yandex.plus.home.feature.webviews.internal.purchase.subscription.composite.CompositeSubscriptionInfo
import com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.common.PurchaseTypeDto
import com.yandex.plus.pay.adapter.api.PlusPaySdkAdapter
import kotlinx.serialization.Serializable

/**
 * Because the interface is sealed, a when over it can be exhaustive; any new case must also supply
 * describeContents, writeToParcel and a CREATOR, since it inherits the Parcelable contract through
 * PlusPayOperation.
 */
internal sealed interface CompositeNativePayButtonOperation : PlusPayOperation {
    @Serializable
    data class StartPayment(
        val offer: PlusPaySdkAdapter.CompositeOffer,
        val reason: PaymentStartReason,
    ) : CompositeNativePayButtonOperation {
        /**
         * Returning 0 declares that the parcel holds no file descriptors, which holds because only
         * parcelables, strings and primitives are written.
         */
        override fun describeContents() = 0
        /**
         * Layout is offer first, then the reason's name; createFromParcel depends on this exact
         * order, and swapping the two writes would make it read a string where a parcelable is
         * expected.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(offer, flags)
            dest.writeString(reason.name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<StartPayment> = object : Parcelable.Creator<StartPayment> {
                // The class loader of StartPayment is passed so the offer type can be resolved;
                // the !! turns a null offer into an immediate exception rather than a half-built
                // object, and enumValueOf throws IllegalArgumentException if the stored name
                // matches no PaymentStartReason constant.
                override fun createFromParcel(parcel: Parcel): StartPayment = StartPayment(
                    parcel.readParcelable<PlusPaySdkAdapter.CompositeOffer>(StartPayment::class.java.classLoader)!!,
                    enumValueOf(parcel.readString()!!),
                )
                // Used by the framework when reading typed arrays; slots start as null.
                override fun newArray(size: Int) = arrayOfNulls<StartPayment>(size)
            }
        }
    }

    @Serializable
    data class PaymentSuccess(
        val offer: PlusPaySdkAdapter.CompositeOffer,
        val reason: PaymentStartReason,
    ) : CompositeNativePayButtonOperation {
        override fun describeContents() = 0
        /**
         * Same two-field layout as StartPayment: offer, then reason name.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(offer, flags)
            dest.writeString(reason.name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PaymentSuccess> = object : Parcelable.Creator<PaymentSuccess> {
                // Reads offer then reason in write order; a null offer or unknown reason name
                // fails the same way as in StartPayment.
                override fun createFromParcel(parcel: Parcel): PaymentSuccess = PaymentSuccess(
                    parcel.readParcelable<PlusPaySdkAdapter.CompositeOffer>(PaymentSuccess::class.java.classLoader)!!,
                    enumValueOf(parcel.readString()!!),
                )
                override fun newArray(size: Int) = arrayOfNulls<PaymentSuccess>(size)
            }
        }
    }

    @Serializable
    data class PaymentError(
        val offer: PlusPaySdkAdapter.CompositeOffer,
        val reason: PaymentStartReason,
        val errorReason: PlusPaySdkAdapter.PaymentFlowErrorReason,
    ) : CompositeNativePayButtonOperation {
        override fun describeContents() = 0
        /**
         * Layout is offer, reason name, then errorReason last, so the reader must take the error
         * reason third.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(offer, flags)
            dest.writeString(reason.name)
            dest.writeParcelable(errorReason, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PaymentError> = object : Parcelable.Creator<PaymentError> {
                // Both parcelables go through the same PaymentError class loader; either one being
                // null throws via !!.
                override fun createFromParcel(parcel: Parcel): PaymentError = PaymentError(
                    parcel.readParcelable<PlusPaySdkAdapter.CompositeOffer>(PaymentError::class.java.classLoader)!!,
                    enumValueOf(parcel.readString()!!),
                    parcel.readParcelable<PlusPaySdkAdapter.PaymentFlowErrorReason>(PaymentError::class.java.classLoader)!!,
                )
                override fun newArray(size: Int) = arrayOfNulls<PaymentError>(size)
            }
        }
    }

    @Serializable
    data class AuthorizationSuccess(
        val canStartAutoPayment: Boolean,
        val puid: Long,
    ) : CompositeNativePayButtonOperation {
        override fun describeContents() = 0
        /**
         * Layout is the flag followed by puid; for example AuthorizationSuccess(true, 42) writes
         * the int 1 and then the long 42.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The Boolean is stored as an Int, 1 for true and 0 for false.
            dest.writeInt(if (canStartAutoPayment) 1 else 0)
            dest.writeLong(puid)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AuthorizationSuccess> = object : Parcelable.Creator<AuthorizationSuccess> {
                override fun createFromParcel(parcel: Parcel): AuthorizationSuccess = AuthorizationSuccess(
                    parcel.readInt() != 0,
                    parcel.readLong(),
                )
                override fun newArray(size: Int) = arrayOfNulls<AuthorizationSuccess>(size)
            }
        }
    }

    @Serializable
    data class AuthorizationFailed(
        val canStartAutoPayment: Boolean,
    ) : CompositeNativePayButtonOperation {
        override fun describeContents() = 0
        /**
         * The parcel holds a single int flag and nothing else.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (canStartAutoPayment) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AuthorizationFailed> = object : Parcelable.Creator<AuthorizationFailed> {
                override fun createFromParcel(parcel: Parcel): AuthorizationFailed = AuthorizationFailed(
                    parcel.readInt() != 0,
                )
                override fun newArray(size: Int) = arrayOfNulls<AuthorizationFailed>(size)
            }
        }
    }

    @Serializable
    data class AuthorizationCancelled(
        val canStartAutoPayment: Boolean,
    ) : CompositeNativePayButtonOperation {
        override fun describeContents() = 0
        /**
         * The layout matches AuthorizationFailed: one int, 1 for true and 0 for false.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (canStartAutoPayment) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AuthorizationCancelled> = object : Parcelable.Creator<AuthorizationCancelled> {
                // Restores the flag by the non-zero rule used by the other authorization cases.
                override fun createFromParcel(parcel: Parcel): AuthorizationCancelled = AuthorizationCancelled(
                    parcel.readInt() != 0,
                )
                override fun newArray(size: Int) = arrayOfNulls<AuthorizationCancelled>(size)
            }
        }
    }

    /**
     * Unlike the other cases, subscriptionInfo here may be null.
     */
    @Serializable
    data class NoSubscriptionConfigurationError(
        val subscriptionInfo: CompositeSubscriptionInfo?,
    ) : CompositeNativePayButtonOperation {
        override fun describeContents() = 0
        /**
         * writeParcelable accepts null and records it as absent, so a null subscriptionInfo
         * round-trips.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(subscriptionInfo, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NoSubscriptionConfigurationError> = object : Parcelable.Creator<NoSubscriptionConfigurationError> {
                // No !! here, so an absent subscriptionInfo reads back as null instead of
                // throwing.
                override fun createFromParcel(parcel: Parcel): NoSubscriptionConfigurationError = NoSubscriptionConfigurationError(
                    parcel.readParcelable<CompositeSubscriptionInfo>(NoSubscriptionConfigurationError::class.java.classLoader),
                )
                override fun newArray(size: Int) = arrayOfNulls<NoSubscriptionConfigurationError>(size)
            }
        }
    }

    @Serializable
    data class UnknownButtonTypeError(
        val subscriptionInfo: CompositeSubscriptionInfo,
    ) : CompositeNativePayButtonOperation {
        override fun describeContents() = 0
        /**
         * subscriptionInfo is the only field written.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(subscriptionInfo, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UnknownButtonTypeError> = object : Parcelable.Creator<UnknownButtonTypeError> {
                // subscriptionInfo is non-null in this case, so a null read is rejected by !!.
                override fun createFromParcel(parcel: Parcel): UnknownButtonTypeError = UnknownButtonTypeError(
                    parcel.readParcelable<CompositeSubscriptionInfo>(UnknownButtonTypeError::class.java.classLoader)!!,
                )
                override fun newArray(size: Int) = arrayOfNulls<UnknownButtonTypeError>(size)
            }
        }
    }

    @Serializable
    data class PaymentCancelled(
        val offer: PlusPaySdkAdapter.CompositeOffer,
        val reason: PaymentStartReason,
    ) : CompositeNativePayButtonOperation {
        override fun describeContents() = 0
        /**
         * Same offer-then-reason layout as StartPayment and PaymentSuccess.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(offer, flags)
            dest.writeString(reason.name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PaymentCancelled> = object : Parcelable.Creator<PaymentCancelled> {
                override fun createFromParcel(parcel: Parcel): PaymentCancelled = PaymentCancelled(
                    parcel.readParcelable<PlusPaySdkAdapter.CompositeOffer>(PaymentCancelled::class.java.classLoader)!!,
                    enumValueOf(parcel.readString()!!),
                )
                override fun newArray(size: Int) = arrayOfNulls<PaymentCancelled>(size)
            }
        }
    }

    @Serializable
    data class ShowNativeButton(
        val subscriptionInfo: CompositeSubscriptionInfo,
        val purchaseType: PurchaseTypeDto,
        val offer: PlusPaySdkAdapter.CompositeOffer,
    ) : CompositeNativePayButtonOperation {
        override fun describeContents() = 0
        /**
         * Layout is subscriptionInfo, purchaseType name, then offer; the string sits between the
         * two parcelables, so the read order must match exactly.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(subscriptionInfo, flags)
            dest.writeString(purchaseType.name)
            dest.writeParcelable(offer, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ShowNativeButton> = object : Parcelable.Creator<ShowNativeButton> {
                // PurchaseTypeDto is rebuilt by name through enumValueOf, so a name not among its
                // constants throws.
                override fun createFromParcel(parcel: Parcel): ShowNativeButton = ShowNativeButton(
                    parcel.readParcelable<CompositeSubscriptionInfo>(ShowNativeButton::class.java.classLoader)!!,
                    enumValueOf(parcel.readString()!!),
                    parcel.readParcelable<PlusPaySdkAdapter.CompositeOffer>(ShowNativeButton::class.java.classLoader)!!,
                )
                override fun newArray(size: Int) = arrayOfNulls<ShowNativeButton>(size)
            }
        }
    }

    @Serializable
    data class ShowHostButton(
        val subscriptionInfo: CompositeSubscriptionInfo,
    ) : CompositeNativePayButtonOperation {
        override fun describeContents() = 0
        /**
         * The single field is subscriptionInfo, written as a parcelable.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(subscriptionInfo, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ShowHostButton> = object : Parcelable.Creator<ShowHostButton> {
                override fun createFromParcel(parcel: Parcel): ShowHostButton = ShowHostButton(
                    parcel.readParcelable<CompositeSubscriptionInfo>(ShowHostButton::class.java.classLoader)!!,
                )
                override fun newArray(size: Int) = arrayOfNulls<ShowHostButton>(size)
            }
        }
    }

    @Serializable
    data class NoActualOfferError(
        val subscriptionInfo: CompositeSubscriptionInfo,
        val purchaseType: PurchaseTypeDto,
    ) : CompositeNativePayButtonOperation {
        override fun describeContents() = 0
        /**
         * Layout is subscriptionInfo followed by the purchaseType name, with no offer.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(subscriptionInfo, flags)
            dest.writeString(purchaseType.name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NoActualOfferError> = object : Parcelable.Creator<NoActualOfferError> {
                // Reads in write order; a null subscriptionInfo or an unknown purchaseType name
                // throws.
                override fun createFromParcel(parcel: Parcel): NoActualOfferError = NoActualOfferError(
                    parcel.readParcelable<CompositeSubscriptionInfo>(NoActualOfferError::class.java.classLoader)!!,
                    enumValueOf(parcel.readString()!!),
                )
                override fun newArray(size: Int) = arrayOfNulls<NoActualOfferError>(size)
            }
        }
    }

    /**
     * Parcels store these constants by name, not ordinal, so reordering them keeps existing
     * parcels readable, but renaming one makes enumValueOf fail on any parcel that holds the old
     * name.
     */
    enum class PaymentStartReason {
        AUTO,
        FORCE,
        BUTTON,
    }
}
