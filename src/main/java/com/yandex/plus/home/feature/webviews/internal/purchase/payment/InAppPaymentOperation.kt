/*
 * Defines the closed set of in-app subscription payment events (started, cancelled and failed),
 * each carrying the button type, the chosen purchase option and the client place. Every variant
 * can be saved in two ways: through kotlinx serialization, where the purchase option's concrete
 * serializer is picked at runtime, and through an Android Parcel, with a hand-written writer and
 * creator. In each variant the creator reads fields in exactly the order writeToParcel writes
 * them. A mismatch would shift every later field.
 */
package com.yandex.plus.home.feature.webviews.internal.purchase.payment

import android.os.Parcel
import android.os.Parcelable
import com.yandex.plus.core.paytrace.PlusPayOperation
import com.yandex.plus.home.feature.webviews.internalapi.analytics.payment.PlusPaymentStat
import com.yandex.plus.pay.adapter.api.PlusPaySdkAdapter
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

/**
 * Being sealed, the interface admits only the three nested variants. A `when` over it can
 * therefore be exhaustive.
 */
internal sealed interface InAppPaymentOperation : PlusPayOperation {

    /**
     * Records a subscription purchase attempt. Two instances are equal when all three fields
     * match.
     */
    @Serializable
    data class PurchaseSubscription(
        private val buttonType: PlusPaymentStat.ButtonType,
        @Polymorphic
        private val purchaseOption: PlusPaySdkAdapter.ProductOffer.PurchaseOption,
        private val clientPlace: String
    ) : InAppPaymentOperation {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PurchaseSubscription> = object : Parcelable.Creator<PurchaseSubscription> {
                // The button type comes back through its enum name. An unknown name makes valueOf
                // throw, and a null string fails at `!!`.
                override fun createFromParcel(parcel: Parcel) = PurchaseSubscription(
                    buttonType = PlusPaymentStat.ButtonType.valueOf(parcel.readString()!!),
                    purchaseOption = parcel.readParcelable(
                        PurchaseSubscription::class.java.classLoader
                    )!!,
                    clientPlace = parcel.readString()!!
                )

                override fun newArray(size: Int): Array<out PurchaseSubscription?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Returning 0 declares that the parcel holds no file descriptors.
         */
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(buttonType.name)
            // The option writes its own class name and contents. This is why the creator needs no
            // type hint beyond the class loader.
            parcel.writeParcelable(purchaseOption, flags)
            parcel.writeString(clientPlace)
        }
    }

    /**
     * Uses the same fields and the same parcel layout as PurchaseSubscription, but as a distinct
     * type for a cancelled purchase.
     */
    @Serializable
    data class PurchaseSubscriptionCancelled(
        private val buttonType: PlusPaymentStat.ButtonType,
        @Polymorphic
        private val purchaseOption: PlusPaySdkAdapter.ProductOffer.PurchaseOption,
        private val clientPlace: String
    ) : InAppPaymentOperation {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PurchaseSubscriptionCancelled> = object : Parcelable.Creator<PurchaseSubscriptionCancelled> {
                override fun createFromParcel(parcel: Parcel) = PurchaseSubscriptionCancelled(
                    buttonType = PlusPaymentStat.ButtonType.valueOf(parcel.readString()!!),
                    purchaseOption = parcel.readParcelable(
                        PurchaseSubscriptionCancelled::class.java.classLoader
                    )!!,
                    clientPlace = parcel.readString()!!
                )

                override fun newArray(size: Int): Array<out PurchaseSubscriptionCancelled?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(buttonType.name)
            parcel.writeParcelable(purchaseOption, flags)
            parcel.writeString(clientPlace)
        }
    }

    /**
     * Extends the shared layout with a nullable status, written last.
     */
    @Serializable
    data class PurchaseSubscriptionError(
        private val buttonType: PlusPaymentStat.ButtonType,
        @Polymorphic
        private val purchaseOption: PlusPaySdkAdapter.ProductOffer.PurchaseOption,
        private val clientPlace: String,
        private val status: String?
    ) : InAppPaymentOperation {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PurchaseSubscriptionError> = object : Parcelable.Creator<PurchaseSubscriptionError> {
                // Unlike the other three fields, status is read without `!!`, so a null written
                // earlier comes back as null.
                override fun createFromParcel(parcel: Parcel) = PurchaseSubscriptionError(
                    buttonType = PlusPaymentStat.ButtonType.valueOf(parcel.readString()!!),
                    purchaseOption = parcel.readParcelable(
                        PurchaseSubscriptionError::class.java.classLoader
                    )!!,
                    clientPlace = parcel.readString()!!,
                    status = parcel.readString()
                )

                override fun newArray(size: Int): Array<out PurchaseSubscriptionError?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(buttonType.name)
            parcel.writeParcelable(purchaseOption, flags)
            parcel.writeString(clientPlace)
            // writeString accepts null, so a missing status still occupies its slot and
            // round-trips.
            parcel.writeString(status)
        }
    }
}
