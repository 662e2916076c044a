/*
 * Carries an account uid and a theme as a Parcelable for passing in a Bundle. writeToParcel writes
 * the uid and then the theme's enum name, and ExtrasFactory reads them back in that same order.
 * fromBundle sets the bundle's class loader first, then reads the entry under key-upgrader-extras,
 * throwing IllegalStateException if it is absent.
 */
package com.yandex.passport.internal.ui.account_upgrade

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.PassportBaseParams
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.util.ClassLoaderHolder

data class UpgraderExtras(
    val uid: Uid,
    val theme: PassportTheme
) : PassportBaseParams(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(uid, flags)
        dest.writeString(theme.name)
    }

    class ExtrasFactory : Parcelable.Creator<UpgraderExtras> {

        override fun createFromParcel(source: Parcel): UpgraderExtras {
            // Both reads use !!, so a null uid or theme string throws NullPointerException, and a
            // theme name that PassportTheme lacks makes valueOf throw IllegalArgumentException.
            return UpgraderExtras(
                uid = source.readParcelable(UpgraderExtras::class.java.classLoader)!!,
                theme = PassportTheme.valueOf(source.readString()!!)
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<UpgraderExtras?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpgraderExtras> = ExtrasFactory()

        fun fromBundle(bundle: Bundle): UpgraderExtras {
            bundle.classLoader = ClassLoaderHolder.get()
            return bundle.getParcelable<UpgraderExtras>("key-upgrader-extras") ?: throw IllegalStateException("Bundle has no ${UpgraderExtras::class.java.simpleName}")
        }
    }
}
