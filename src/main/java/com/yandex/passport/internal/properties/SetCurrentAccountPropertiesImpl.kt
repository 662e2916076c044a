/*
 * Carries the uid, progress settings and theme used to set the current account, and moves them
 * through a Bundle under one fixed key. The factory methods convert public parameter objects and
 * fall back to FOLLOW_SYSTEM when no theme is given. toBundle stores the whole object, and
 * fromBundle reads it back through ParcelCreator, which must mirror the order used by
 * writeToParcel.
 */
package com.yandex.passport.internal.properties

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.PassportUidImpl
import com.yandex.passport.api.ThemedProgressParams
import com.yandex.passport.api.ThemedUidProgressParams
import com.yandex.passport.api.toImpl
import com.yandex.passport.internal.util.ClassLoaderHolder

@PublishedApi
internal data class SetCurrentAccountPropertiesImpl(
    val uid: PassportUidImpl?,
    val progressProperties: ProgressPropertiesImpl,
    val theme: PassportTheme,
) : Parcelable {
    fun toBundle(): Bundle {
        return Bundle().apply {
            putParcelable(BUNDLE_KEY, this@SetCurrentAccountPropertiesImpl)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The uid is nullable, so an int presence flag (0 absent, 1 present) comes before it;
     * ParcelCreator reads this flag first and only then decides whether uid data follows.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (uid == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            uid.writeToParcel(dest, flags)
        }
        // Progress properties are written inline rather than with writeParcelable, so no class
        // name is stored and the reader must call ProgressPropertiesImpl.CREATOR directly.
        progressProperties.writeToParcel(dest, flags)
        // The theme is stored by its enum name; reading it back with valueOf throws if the name is
        // missing or unknown.
        dest.writeString(theme.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SetCurrentAccountPropertiesImpl> = ParcelCreator()

        /**
         * Builds properties without an account: uid is always null here, unlike
         * fromSetCurrentAccountProperties, which converts a given uid.
         */
        fun fromPassportProperties(properties: ThemedProgressParams): SetCurrentAccountPropertiesImpl = SetCurrentAccountPropertiesImpl(
            uid = null,
            progressProperties = properties.progressProperties.toProgressProperties(),
            theme = properties.theme ?: PassportTheme.FOLLOW_SYSTEM
        )

        fun fromSetCurrentAccountProperties(passportSetCurrentAccountProperties: ThemedUidProgressParams): SetCurrentAccountPropertiesImpl {
            return SetCurrentAccountPropertiesImpl(
                uid = passportSetCurrentAccountProperties.uid?.toImpl(),
                progressProperties = passportSetCurrentAccountProperties.progressProperties.toProgressProperties(),
                theme = passportSetCurrentAccountProperties.theme ?: PassportTheme.FOLLOW_SYSTEM,
            )
        }

        /**
         * Reads properties from a [Bundle] with a key [BUNDLE_KEY].
         */
        fun fromBundle(bundle: Bundle): SetCurrentAccountPropertiesImpl {
            // The bundle's class loader is set before getParcelable so that it can find this class
            // while unparcelling.
            bundle.classLoader = ClassLoaderHolder.getClassLoader()
            val properties = bundle.getParcelable<SetCurrentAccountPropertiesImpl>(BUNDLE_KEY)
            // A missing or null entry raises IllegalStateException naming this class instead of
            // returning null.
            return checkNotNull(properties) { "Bundle has no ${SetCurrentAccountPropertiesImpl::class.java.simpleName}" }
        }

        /**
         * key of property in a [Bundle]
         */
        private const val BUNDLE_KEY = "passport-set-current-account-properties"
    }

    class ParcelCreator : Parcelable.Creator<SetCurrentAccountPropertiesImpl> {
        override fun createFromParcel(parcel: Parcel): SetCurrentAccountPropertiesImpl {
            val uid = if (parcel.readInt() == 0) null else PassportUidImpl.CREATOR.createFromParcel(parcel)
            return SetCurrentAccountPropertiesImpl(
                uid = uid,
                progressProperties = ProgressPropertiesImpl.CREATOR.createFromParcel(parcel),
                theme = PassportTheme.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<SetCurrentAccountPropertiesImpl?> {
            return arrayOfNulls(size)
        }
    }
}
