/*
 * Carries two bank-card flags and an optional card type, built from a JSON map by parse and moved
 * across Android Parcels. writeToParcel and PartnerInfoCreator.createFromParcel must handle the
 * fields in the same order: two ints for the booleans, then a presence int and, only when that int
 * is 1, the enum name as a string.
 */
package com.yandex.xplat.payment.sdk

import android.os.Parcel
import android.os.Parcelable
import com.yandex.xplat.common.ExpressionWrapper
import com.yandex.xplat.common.JSONFormatter
import com.yandex.xplat.common.JSONItem

open class PartnerInfo(
    val isYabankCard: Boolean,
    val isYabankCardOwner: Boolean,
    val yaBankCardType: YaBankCardType?,
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans travel as 1 or 0. The card type gets a presence int first so that null survives the
     * round trip.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isYabankCard) 1 else 0)
        out.writeInt(if (isYabankCardOwner) 1 else 0)
        if (yaBankCardType == null) {
            out.writeInt(0) // false
        } else {
            out.writeInt(1)  // true
            // The reader passes this name to YaBankCardType.valueOf, so it must match a current
            // constant or reading throws.
            out.writeString(yaBankCardType.name)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PartnerInfo> = PartnerInfoCreator()

        fun parse(item: JSONItem): ExpressionWrapper<PartnerInfo> {
            return JSONFormatter.decodeJSONItem(item) { json ->
                val mapJsonItem = json.requireMap()
                val isYabankCard = mapJsonItem.getBoolean("is_yabank_card")
                val isYabankCardOwner = mapJsonItem.getBoolean("is_yabank_card_owner")
                // The first recognised label determines the card type.
                var yaBankCardType: YaBankCardType? = null
                // When the labels array is absent the loop never runs and the type stays null.
                mapJsonItem.getArray("yabank_card_labels")?.forEach { label ->
                    if (yaBankCardType != null) {
                        // return@forEach ends only this iteration, so the loop still visits later
                        // labels but never overwrites a type once set. For labels [unknown, A, B],
                        // where A and B both parse, the result is A's type.
                        return@forEach
                    }

                    val parsed = EnumParsers.parseYaBankCardType(label.requireString().value)
                    // A label that EnumParsers maps to null is ignored, and the search moves on to
                    // the next label.
                    if (parsed != null) {
                        yaBankCardType = parsed
                    }
                }

                PartnerInfo(isYabankCard, isYabankCardOwner, yaBankCardType)
            }
        }
    }

    class PartnerInfoCreator : Parcelable.Creator<PartnerInfo> {
        override fun createFromParcel(parcel: Parcel): PartnerInfo {
            return PartnerInfo(
                isYabankCard = parcel.readInt() != 0,
                isYabankCardOwner = parcel.readInt() != 0,
                yaBankCardType = if (parcel.readInt() == 0) {
                    null
                } else {
                    // The !! relies on the writer always putting a string after a presence flag of
                    // 1.
                    YaBankCardType.valueOf(parcel.readString()!!)
                }
            )
        }

        override fun newArray(size: Int): Array<PartnerInfo?> {
            return arrayOfNulls(size)
        }
    }
}
