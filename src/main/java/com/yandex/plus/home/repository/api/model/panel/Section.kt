package com.yandex.plus.home.repository.api.model.panel

import android.os.Parcel
import android.os.Parcelable

/**
 * A section of the Plus panel: its shortcuts and the kind of view that shows them. A section whose
 * items are hidden comes without shortcuts, to be filled in later.
 */
data class Section(
    val id: String,
    val name: String,
    val type: Type,
    val isItemsHidden: Boolean,
    val shortcuts: List<Shortcut>,
) : Parcelable {

    enum class Type { PLUS_CARD, DAILY_MINI, DAILY_FULL }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(type.name)
        dest.writeInt(if (isItemsHidden) 1 else 0)
        dest.writeInt(shortcuts.size)
        // Each shortcut with its class name, so the concrete kind comes back.
        shortcuts.forEach { dest.writeParcelable(it, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Section> = object : Parcelable.Creator<Section> {
            // Read in the order writeToParcel writes.
            @Suppress("DEPRECATION")
            override fun createFromParcel(parcel: Parcel): Section {
                val id = parcel.readString()!!
                val name = parcel.readString()!!
                val type = Type.valueOf(parcel.readString()!!)
                val isItemsHidden = parcel.readInt() != 0
                val size = parcel.readInt()
                val loader = Shortcut::class.java.classLoader
                val shortcuts = List(size) { parcel.readParcelable<Shortcut>(loader)!! }
                return Section(id, name, type, isItemsHidden, shortcuts)
            }

            override fun newArray(size: Int): Array<Section?> = arrayOfNulls(size)
        }
    }
}
