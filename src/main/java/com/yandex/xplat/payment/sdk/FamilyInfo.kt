/*
 * Holds a family's expenses, limit and related settings, parsed from a JSON response by fromJson
 * and passed between Android components as a Parcelable. The private Parcel constructor must read
 * the fields in exactly the order writeToParcel writes them, with the boolean sent as 1 or 0.
 */
package com.yandex.xplat.payment.sdk

import android.os.Parcel
import android.os.Parcelable
import com.yandex.xplat.common.CollectionBridge
import com.yandex.xplat.common.ExpressionWrapper
import com.yandex.xplat.common.JSONFormatter
import com.yandex.xplat.common.JSONItem

open class FamilyInfo constructor(
    val familyAdminUid: String,
    val familyId: String,
    val expenses: Int,
    val limit: Int,
    val currency: String,
    val frame: String,
    val unlimited: Boolean
) : Parcelable {
    /**
     * The !! assertions throw if a string slot holds null; writeToParcel only writes the non-null
     * String properties, so a parcel it wrote reads back fine.
     */
    private constructor(parcel: Parcel) : this(
        familyAdminUid = parcel.readString()!!,
        familyId = parcel.readString()!!,
        expenses = parcel.readInt(),
        limit = parcel.readInt(),
        currency = parcel.readString()!!,
        frame =  parcel.readString()!!,
        unlimited = parcel.readInt() != 0
    )

    /**
     * Divides the difference by 100, so a limit of 50000 with expenses of 12345 gives 37655 / 100
     * = 376.55; the value goes negative when expenses exceed the limit, and the unlimited flag is
     * not checked.
     */
    open val remainingAmount: Double
        get() = CollectionBridge.intToDouble(limit - expenses) / 100

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(familyAdminUid)
        writeString(familyId)
        writeInt(expenses)
        writeInt(limit)
        writeString(currency)
        writeString(frame)
        writeInt(if (unlimited) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FamilyInfo> {
            override fun createFromParcel(parcel: Parcel) =
                FamilyInfo(parcel)

            override fun newArray(size: Int) = arrayOfNulls<FamilyInfo?>(size)
        }

        fun fromJson(item: JSONItem): ExpressionWrapper<FamilyInfo> {
            // The admin uid is read from the top level under uid, while every other field comes
            // from the nested family_info map; unlimited falls back to false when the key is
            // absent.
            return JSONFormatter.decodeJSONItem(item) { json: JSONItem ->
                val obj = json.requireMap()
                val familyAdminUid = obj.getString("uid")
                val familyInfo = obj.getItem("family_info").requireMap()

                val familyId = familyInfo.getString("family_id")
                val expenses = familyInfo.getInt("expenses")
                val limit = familyInfo.getInt("limit")
                val currency = familyInfo.getString("currency")
                val frame = familyInfo.getString("frame")
                val unlimited = familyInfo.getBoolean("unlimited", false)

                FamilyInfo(
                    familyAdminUid = familyAdminUid,
                    familyId = familyId,
                    expenses = expenses,
                    limit = limit,
                    currency = currency,
                    frame = frame,
                    unlimited = unlimited
                )
            }
        }
    }
}
