/*
 * Bundles a Google Play purchase with a user id and a subscription flag. It can be serialized with
 * kotlinx.serialization and passed between Android components as a Parcelable. toPurchaseInfo
 * turns it into the parameters used to complete the purchase, taking the JSON, order id and token
 * from the purchase.
 */
package com.yandex.plus.pay.api.google.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import purchase2.CompletePurchaseParams

@Serializable
public data class PurchaseData(
    val purchase: GooglePlayPurchase,
    val userId: String,
    val isSubscription: Boolean,
) : Parcelable {

    public fun toPurchaseInfo(): CompletePurchaseParams {
        return CompletePurchaseParams(
            purchase = purchase.originalJson,
            orderId = purchase.orderId,
            token = purchase.purchaseToken,
            isSubscription = isSubscription
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields are written in a fixed order: purchase, then userId, then the flag as an int.
        // createFromParcel reads them back in that same order, so changing only one side misreads
        // every field after the change.
        purchase.writeToParcel(dest, flags)
        dest.writeString(userId)
        dest.writeInt(if (isSubscription) 1 else 0)
    }

    public class PurchaseDataCreator : Parcelable.Creator<PurchaseData> {
        override fun createFromParcel(parcel: Parcel): PurchaseData {
            return PurchaseData(
                purchase = GooglePlayPurchase.CREATOR.createFromParcel(parcel),
                userId = parcel.readString()!!,
                isSubscription = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PurchaseData?> {
            return arrayOfNulls(size)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<PurchaseData> = PurchaseDataCreator()
    }
}
