/*
 * An immutable value for one shortcut action: a title, a web url, a deeplink, an ActionType, and
 * themed colours for text and background. It is a hand-written Parcelable, so writeToParcel and
 * CREATOR.createFromParcel must handle the six fields in the same order. equals, hashCode and
 * toString all cover every field.
 */
package com.yandex.plus.core.data.panel

import android.os.Parcel
import android.os.Parcelable
import com.yandex.plus.core.data.common.PlusThemedColor
import com.yandex.plus.home.repository.api.model.panel.ActionType

public class ShortcutAction(
    public val title: String,
    public val textColor: PlusThemedColor,
    public val url: String,
    public val deeplink: String,
    public val actionType: ActionType,
    public val backgroundColor: PlusThemedColor
) : Parcelable {

    /**
     * Two actions are equal only when all six fields are equal, and the colours are compared
     * through their own equals.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShortcutAction) return false

        if (title != other.title) return false
        if (textColor != other.textColor) return false
        if (url != other.url) return false
        if (deeplink != other.deeplink) return false
        if (actionType != other.actionType) return false
        if (backgroundColor != other.backgroundColor) return false

        return true
    }

    public override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + textColor.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + deeplink.hashCode()
        result = 31 * result + actionType.hashCode()
        result = 31 * result + backgroundColor.hashCode()
        return result
    }

    public override fun toString(): String {
        return "ShortcutAction(title=$title, textColor=$textColor, url=$url, deeplink=$deeplink, actionType=$actionType, backgroundColor=$backgroundColor)"
    }

    public override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the parcel layout: title, text colour, url, deeplink, action type name,
     * background colour. createFromParcel reads the same sequence, so reordering or adding a field
     * means changing both methods together.
     */
    public override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        textColor.writeToParcel(dest, flags)
        dest.writeString(url)
        dest.writeString(deeplink)
        // The enum is stored by name rather than by ordinal, so it is read back with valueOf,
        // which throws IllegalArgumentException if no constant has that name.
        dest.writeString(actionType.name)
        backgroundColor.writeToParcel(dest, flags)
    }

    public companion object CREATOR : Parcelable.Creator<ShortcutAction> {
        public override fun createFromParcel(parcel: Parcel): ShortcutAction {
            // Each readString()!! throws NullPointerException if the parcel holds a null string at
            // that position.
            return ShortcutAction(
                parcel.readString()!!,
                PlusThemedColor.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                ActionType.valueOf(parcel.readString()!!),
                PlusThemedColor.CREATOR.createFromParcel(parcel)
            )
        }

        public override fun newArray(size: Int): Array<ShortcutAction?> {
            return arrayOfNulls(size)
        }
    }

}
