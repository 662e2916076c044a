/*
 * Carries a daily shortcut's gift progress block between Android components as a hand-written
 * Parcelable. writeToParcel puts the fields into the parcel in declaration order, and CREATOR
 * reads them back in that same order. Adding, removing or reordering a field means changing both
 * sides together. Colours travel as nested parcelables, and the two subtitle lists travel as typed
 * lists rebuilt through their element types' CREATORs.
 */
package com.yandex.plus.home.repository.api.model.panel

import android.os.Parcel
import android.os.Parcelable
import com.yandex.plus.core.data.common.PlusThemedColor

/**
 * The gift progress block of a daily shortcut: its title and subtitle (styled texts with inline
 * icons), colours, and how far the progress bar is filled.
 */
data class GiftProgress(
    val title: String,
    val titleColor: PlusThemedColor,
    val subtitleColor: PlusThemedColor,
    val subtitleStyledTexts: List<ShortcutStyledText>,
    val subtitleTextIcons: List<ShortcutTextIcon>,
    val backgroundColor: PlusThemedColor,
    val progress: Float,
    val progressColor: PlusThemedColor,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * A parcel carries no field names, so a write order that differs from createFromParcel makes
     * it read one field's bytes as another's.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeParcelable(titleColor, flags)
        dest.writeParcelable(subtitleColor, flags)
        dest.writeTypedList(subtitleStyledTexts)
        dest.writeTypedList(subtitleTextIcons)
        dest.writeParcelable(backgroundColor, flags)
        dest.writeFloat(progress)
        dest.writeParcelable(progressColor, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GiftProgress> = object : Parcelable.Creator<GiftProgress> {
            // Read in the order writeToParcel writes.
            @Suppress("DEPRECATION")
            override fun createFromParcel(parcel: Parcel): GiftProgress {
                // The four colours are read with the class loader of PlusThemedColor, so their
                // concrete class can be resolved.
                val loader = PlusThemedColor::class.java.classLoader
                // Each !! matches a non-null constructor parameter, and writeToParcel only writes
                // non-null values for these fields.
                return GiftProgress(
                    parcel.readString()!!,
                    parcel.readParcelable(loader)!!,
                    parcel.readParcelable(loader)!!,
                    parcel.createTypedArrayList(ShortcutStyledText.CREATOR)!!,
                    parcel.createTypedArrayList(ShortcutTextIcon.CREATOR)!!,
                    parcel.readParcelable(loader)!!,
                    parcel.readFloat(),
                    parcel.readParcelable(loader)!!,
                )
            }

            override fun newArray(size: Int): Array<GiftProgress?> = arrayOfNulls(size)
        }
    }
}
