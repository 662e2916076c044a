/*
 * Carries the uid and theme an account upgrade starts with, packed as a Parcelable under the key
 * "key-upgrader-extras". writeToParcel and createFromParcel must stay in step: the Uid is written
 * first through its own parcel code, then the theme by enum name, and reading follows the same
 * order.
 */
package com.yandex.passport.internal.ui

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.util.ClassLoaderUtil

internal class UpgraderExtras(
        val uid: Uid,
        val theme: PassportTheme
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        uid.writeToParcel(parcel, flags)
        // The theme travels as its enum name, and valueOf on read throws for a name that matches
        // no constant.
        parcel.writeString(theme.name)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "UpgraderExtras(uid=$uid, theme=$theme)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpgraderExtras) return false

        if (uid != other.uid) return false
        if (theme != other.theme) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uid.hashCode()
        // Combines the two hashes with the usual 31 multiplier, so equal uid and theme give equal
        // hashes, as equals requires.
        result = 31 * result + theme.hashCode()
        return result
    }

    internal companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UpgraderExtras> {
            override fun createFromParcel(parcel: Parcel): UpgraderExtras {
                return UpgraderExtras(
                        Uid.CREATOR.createFromParcel(parcel),
                        PassportTheme.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<UpgraderExtras?> {
                return arrayOfNulls(size)
            }
        }

        fun fromBundle(bundle: Bundle): UpgraderExtras {
            // The class loader is set first so getParcelable can resolve UpgraderExtras and Uid
            // while unparcelling.
            bundle.classLoader = ClassLoaderUtil.getClassLoader()
            // A bundle without the entry throws IllegalStateException with a message that names
            // the class.
            return checkNotNull(bundle.getParcelable<UpgraderExtras>("key-upgrader-extras")) { "Bundle has no ${UpgraderExtras::class.java.simpleName}" }
        }
    }
}
