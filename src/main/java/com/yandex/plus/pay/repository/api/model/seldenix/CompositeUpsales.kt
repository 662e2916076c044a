/*
 * Parcels a session id, an offers batch id and a list of CompositeSeldenix entries, writing the
 * list as a count followed by each entry's own layout.
 */
package com.yandex.plus.pay.repository.api.model.seldenix

import android.os.Parcel
import android.os.Parcelable

public data class CompositeUpsales(
    val sessionId: String,
    val offersBatchId: String,
    val list: List<CompositeSeldenix>,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sessionId)
        dest.writeString(offersBatchId)
        // The count goes first so the creator knows how many entries to read; two entries become
        // the int 2 followed by two full CompositeSeldenix layouts.
        dest.writeInt(list.size)
        list.forEach { it.writeToParcel(dest, flags) }
    }

    public class CompositeUpsalesCreator : Parcelable.Creator<CompositeUpsales> {

        override fun createFromParcel(parcel: Parcel): CompositeUpsales = CompositeUpsales(
            parcel.readString()!!,
            parcel.readString()!!,
            List(parcel.readInt()) { CompositeSeldenix.CREATOR.createFromParcel(parcel) },
        )

        override fun newArray(size: Int): Array<CompositeUpsales?> = arrayOfNulls(size)

    }

    public companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CompositeUpsales> = CompositeUpsalesCreator()

    }

}
