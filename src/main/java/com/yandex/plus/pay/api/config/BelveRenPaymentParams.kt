/*
 * Parcelable payment parameters: a purchase option together with the UUID of its purchase session.
 */
package com.yandex.plus.pay.api.config

import android.os.Parcel
import android.os.Parcelable
import com.yandex.plus.pay.api.model.BelveRenOffers.BelveRenOffer.PurchaseOption
import java.util.UUID

public data class BelveRenPaymentParams(
    public val purchaseOption: PurchaseOption,
    public val purchaseSessionId: UUID,
) : Parcelable {

    /**
     * Returns the id of the wrapped purchase option.
     */
    public fun getOptionId(): String = purchaseOption.id

    /**
     * Returns the UUID in uppercase, so "a1b2-..." becomes "A1B2-...".
     */
    public fun getFormattedSessionId(): String = purchaseSessionId.toString().uppercase()

    override fun describeContents(): Int =
        0

    /**
     * Writes the purchase option first and the UUID second; createFromParcel reads them back in
     * that same order, so the two must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        purchaseOption.writeToParcel(out, flags)
        out.writeSerializable(purchaseSessionId)
    }

    public class ParcelCreator : Parcelable.Creator<BelveRenPaymentParams> {
        /**
         * Rebuilds the option through its own CREATOR, then casts the serialized value back to
         * UUID.
         */
        override fun createFromParcel(parcel: Parcel) =
            BelveRenPaymentParams(
                PurchaseOption.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as UUID
            )

        override fun newArray(size: Int): Array<BelveRenPaymentParams?> =
            arrayOfNulls(size)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<BelveRenPaymentParams> = ParcelCreator()
    }
}
