/*
 * Bundles an offer with a session UUID so both can be passed as one Parcelable, and compares and
 * hashes them by value. Both fields are private, so outside code reaches them only through equals,
 * hashCode, toString and parceling. writeToParcel delegates the offer to its own writeToParcel and
 * then stores the UUID with Java serialization. CREATOR reads them back in the same order.
 */
package com.yandex.plus.pay.api.config

import android.os.Parcel
import android.os.Parcelable
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import java.util.UUID
import kotlinx.parcelize.parcelableCreator

class SelreliaPaymentParams(
    private val offer: BelveRenCompositeOffers.Offer,
    private val sessionId: UUID
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelreliaPaymentParams) return false

        if (offer != other.offer) return false
        if (sessionId != other.sessionId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = offer.hashCode()
        result = 31 * result + sessionId.hashCode()
        return result
    }

    override fun toString(): String {
        return "SelreliaPaymentParams(offer=$offer, sessionId=$sessionId)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        offer.writeToParcel(dest, flags)
        // UUID is Serializable, so writeSerializable can store it; the offer's data must come
        // first to match the reading order.
        dest.writeSerializable(sessionId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelreliaPaymentParams> =
            object : Parcelable.Creator<SelreliaPaymentParams> {
                override fun createFromParcel(parcel: Parcel): SelreliaPaymentParams {
                    return SelreliaPaymentParams(
                        parcelableCreator<BelveRenCompositeOffers.Offer>().createFromParcel(parcel),
                        parcel.readSerializable() as UUID
                    )
                }

                override fun newArray(size: Int): Array<SelreliaPaymentParams?> = arrayOfNulls(size)
            }
    }
}
