/*
 * An immutable icon reference holding an id, an icon url and a fallback text, passed between
 * Android components as a Parcelable. Its three strings are written and read in the same order,
 * and equality and hashing cover all three.
 */
package com.yandex.plus.core.data.panel

import android.os.Parcel
import android.os.Parcelable

public class ShortcutTextIcon(
    public val id: String,
    public val iconUrl: String,
    public val fallbackText: String
) : Parcelable {

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShortcutTextIcon) return false

        if (id != other.id) return false
        if (iconUrl != other.iconUrl) return false
        if (fallbackText != other.fallbackText) return false

        return true
    }

    public override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + iconUrl.hashCode()
        result = 31 * result + fallbackText.hashCode()
        return result
    }

    public override fun toString(): String {
        return "ShortcutTextIcon(id=$id, iconUrl=$iconUrl, fallbackText=$fallbackText)"
    }

    public override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here (id, iconUrl, fallbackText) must match the read order in
     * createFromParcel.
     */
    public override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(iconUrl)
        dest.writeString(fallbackText)
    }

    public companion object CREATOR : Parcelable.Creator<ShortcutTextIcon> {
        public override fun createFromParcel(parcel: Parcel): ShortcutTextIcon {
            // Kotlin evaluates arguments left to right, so the three reads fill id, iconUrl and
            // fallbackText in that order. A null string at any position makes !! throw
            // NullPointerException.
            return ShortcutTextIcon(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        public override fun newArray(size: Int): Array<ShortcutTextIcon?> {
            return arrayOfNulls(size)
        }
    }

}
