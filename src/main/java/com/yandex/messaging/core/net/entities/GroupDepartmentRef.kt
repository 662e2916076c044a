/*
 * Carries a department reference as two longs, which Moshi maps from the "id" and
 * "organization_id" JSON keys and which pass between Android components as a Parcelable.
 */
package com.yandex.messaging.core.net.entities

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupDepartmentRef(
    @Json(name = "id")
    val id: Long,
    @Json(name ="organization_id")
    val organizationId: Long
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<GroupDepartmentRef> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order, id then organizationId, must match the read order in createFromParcel,
        // because the parcel holds no field names.
        dest.writeLong(id)
        dest.writeLong(organizationId)
    }

    class Creator: Parcelable.Creator<GroupDepartmentRef> {
        override fun createFromParcel(source: Parcel): GroupDepartmentRef = GroupDepartmentRef(
            id = source.readLong(),
            organizationId = source.readLong()
        )

        override fun newArray(size: Int): Array<GroupDepartmentRef?> = arrayOfNulls(size)

    }
}
