/*
 * Holds the display data for a badge and copies it through a Parcel by hand. Strings are written
 * directly. Each nullable nested object is preceded by an int presence flag, the nested object
 * writes its own fields inline, and the reader rebuilds that object through its type's CREATOR.
 * InnerViewsPosition travels as its constant name. Reading must follow the exact write sequence.
 */
package com.yandex.plus.core.data.badge

import android.os.Parcel
import android.os.Parcelable
import com.yandex.plus.core.data.common.PlusThemedColor
import com.yandex.plus.core.data.common.PlusThemedImage

/**
 * visible is the only parameter without a default, so every construction must supply it.
 */
data class Badge(
    val id: String? = null,
    val title: String? = null,
    val iconUrl: PlusThemedImage? = null,
    val textColor: PlusThemedColor? = null,
    val backgroundColor: PlusThemedColor? = null,
    val linkUrl: String? = null,
    val visible: Boolean,
    val glyphPosition: InnerViewsPosition? = null,
    val notificationPosition: InnerViewsPosition? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        // Flag 0 means the object is absent and nothing follows. Flag 1 means its fields follow.
        // For example, a null iconUrl with a set textColor writes 0, then 1, then the textColor
        // data.
        if (iconUrl == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            iconUrl.writeToParcel(out, flags)
        }
        if (textColor == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            textColor.writeToParcel(out, flags)
        }
        if (backgroundColor == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            backgroundColor.writeToParcel(out, flags)
        }
        out.writeString(linkUrl)
        // The Boolean is stored as 1 or 0, and the reader treats any nonzero value as true.
        out.writeInt(if (visible) 1 else 0)
        if (glyphPosition == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            glyphPosition.writeToParcel(out, flags)
        }
        if (notificationPosition == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            notificationPosition.writeToParcel(out, flags)
        }
    }

    enum class InnerViewsPosition : Parcelable {
        LEFT,
        RIGHT;

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes the constant's name. createFromParcel maps it back with valueOf, which throws
            // for any name other than LEFT or RIGHT.
            out.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<InnerViewsPosition> {
                override fun newArray(size: Int): Array<InnerViewsPosition?> = arrayOfNulls(size)
                override fun createFromParcel(parcel: Parcel): InnerViewsPosition =
                    valueOf(parcel.readString()!!)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Badge> {
            override fun newArray(size: Int): Array<Badge?> = arrayOfNulls(size)
            // The arguments are read in exactly the order writeToParcel wrote them. Each readInt
            // before a nested object is its presence flag. No type tag is stored, so adding or
            // moving a field needs matching changes in both methods, or later values are read from
            // the wrong position.
            override fun createFromParcel(parcel: Parcel): Badge = Badge(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else PlusThemedImage.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PlusThemedColor.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PlusThemedColor.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else InnerViewsPosition.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else InnerViewsPosition.CREATOR.createFromParcel(parcel)
            )
        }
    }
}
