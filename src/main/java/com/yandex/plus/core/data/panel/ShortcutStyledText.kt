/*
 * An immutable run of text with an id, an optional themed colour and bold and italic flags, passed
 * between Android components as a hand-written Parcelable. writeToParcel and
 * CREATOR.createFromParcel share one field order, with an int marker before the optional colour.
 * Equality and hashing cover all five fields.
 */
package com.yandex.plus.core.data.panel

import android.os.Parcel
import android.os.Parcelable
import com.yandex.plus.core.data.common.PlusThemedColor

public class ShortcutStyledText(
    public val id: String,
    public val text: String,
    public val textColor: PlusThemedColor?,
    public val isBold: Boolean,
    public val isItalic: Boolean
) : Parcelable {

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShortcutStyledText) return false

        if (id != other.id) return false
        if (text != other.text) return false
        if (textColor != other.textColor) return false
        if (isBold != other.isBold) return false
        if (isItalic != other.isItalic) return false

        return true
    }

    public override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + text.hashCode()
        // A missing colour contributes 0, so a text without a colour still gets a stable hash.
        result = 31 * result + (textColor?.hashCode() ?: 0)
        result = 31 * result + (if (isBold) 1 else 0)
        result = 31 * result + (if (isItalic) 1 else 0)
        return result
    }

    public override fun toString(): String {
        return "ShortcutStyledText(id=$id, text=$text, textColor=$textColor, isBold=$isBold, isItalic=$isItalic)"
    }

    public override fun describeContents(): Int {
        return 0
    }

    public override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(text)
        // The nullable colour is preceded by a marker int: 0 means absent and nothing follows,
        // while 1 means the colour's own data follows. createFromParcel reads the marker first and
        // only then decides whether to read a colour.
        if (textColor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            textColor.writeToParcel(dest, flags)
        }
        // compareTo(false) gives 1 for true and 0 for false, so isBold = true is written as 1 and
        // read back as true through readInt() != 0.
        dest.writeInt(isBold.compareTo(false))
        dest.writeInt(isItalic.compareTo(false))
    }

    public companion object CREATOR : Parcelable.Creator<ShortcutStyledText> {
        public override fun createFromParcel(parcel: Parcel): ShortcutStyledText {
            return ShortcutStyledText(
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else PlusThemedColor.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        public override fun newArray(size: Int): Array<ShortcutStyledText?> {
            return arrayOfNulls(size)
        }
    }

}
