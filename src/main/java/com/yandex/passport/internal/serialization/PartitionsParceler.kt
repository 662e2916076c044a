/*
 * Reads and writes Partitions through their own Parcelable CREATOR and writeToParcel, so both
 * directions use one format.
 */
package com.yandex.passport.internal.serialization

import android.os.Parcel
import com.yandex.passport.internal.entities.Partitions

object PartitionsParceler {
    fun create(parcel: Parcel): Partitions = Partitions.CREATOR.createFromParcel(parcel)

    fun write(partitions: Partitions, dest: Parcel, flags: Int) = partitions.writeToParcel(dest, flags)
}
