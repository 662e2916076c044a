/*
 * Holds a styled text fragment, its optional themed color and its bold and italic flags, and
 * parcels them. The fields are read back in the order they are written.
 */
package com.yandex.plus.home.repository.api.model.panel

import android.os.Parcel
import android.os.Parcelable
import com.yandex.plus.core.data.common.PlusThemedColor

public data class ShortcutStyledText(
    val id: String,
    val text: String,
    val textColor: PlusThemedColor?,
    val isBold: Boolean,
    val isItalic: Boolean,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(text)
            // The color may be null; the reader leaves out !! so the null comes back as null.
            writeParcelable(textColor, flags)
            // Each flag is stored as an Int, 1 or 0. The reader treats any nonzero value as true.
            writeInt(if (isBold) 1 else 0)
            writeInt(if (isItalic) 1 else 0)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ShortcutStyledText> = object : Parcelable.Creator<ShortcutStyledText> {
            override fun createFromParcel(parcel: Parcel): ShortcutStyledText = ShortcutStyledText(
                id = parcel.readString()!!,
                text = parcel.readString()!!,
                textColor = parcel.readParcelable<PlusThemedColor>(ShortcutStyledText::class.java.classLoader),
                isBold = parcel.readInt() != 0,
                isItalic = parcel.readInt() != 0,
            )

            override fun newArray(size: Int): Array<ShortcutStyledText?> = arrayOfNulls(size)
        }
    }
}
