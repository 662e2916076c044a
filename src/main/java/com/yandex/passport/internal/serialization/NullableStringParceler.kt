package com.yandex.passport.internal.serialization

import android.os.Parcel
import kotlinx.parcelize.Parceler

/**
 * Writes a string that may be null; Parcel keeps the null marker, so null reads back as null.
 */
object NullableStringParceler : Parceler<String?> {
    override fun create(parcel: Parcel): String? = parcel.readString()

    override fun String?.write(parcel: Parcel, flags: Int) = parcel.writeString(this)
}
