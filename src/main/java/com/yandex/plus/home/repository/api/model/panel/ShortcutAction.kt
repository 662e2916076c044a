/*
 * Holds one shortcut action's title, URL, deeplink, action type and two themed colors, and lets it
 * cross Android Parcel boundaries. writeToParcel and CREATOR must use the same field order,
 * because a Parcel is read back in the order it was written.
 */
package com.yandex.plus.home.repository.api.model.panel

import android.os.Parcel
import android.os.Parcelable
import com.yandex.plus.core.data.common.PlusThemedColor

public data class ShortcutAction(
    val title: String,
    val textColor: PlusThemedColor,
    val url: String,
    val deeplink: String,
    val actionType: ActionType,
    val backgroundColor: PlusThemedColor,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(title)
            writeParcelable(textColor, flags)
            writeString(url)
            writeString(deeplink)
            // The enum goes in as its constant name, so renaming a constant makes parcels written
            // under the old name throw IllegalArgumentException in valueOf.
            writeString(actionType.name)
            writeParcelable(backgroundColor, flags)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ShortcutAction> = object : Parcelable.Creator<ShortcutAction> {
            // Every field is read with !!, so a null in the parcel throws NullPointerException.
            override fun createFromParcel(parcel: Parcel): ShortcutAction = ShortcutAction(
                title = parcel.readString()!!,
                textColor = parcel.readParcelable<PlusThemedColor>(ShortcutAction::class.java.classLoader)!!,
                url = parcel.readString()!!,
                deeplink = parcel.readString()!!,
                actionType = ActionType.valueOf(parcel.readString()!!),
                backgroundColor = parcel.readParcelable<PlusThemedColor>(ShortcutAction::class.java.classLoader)!!,
            )

            override fun newArray(size: Int): Array<ShortcutAction?> = arrayOfNulls(size)
        }
    }
}
