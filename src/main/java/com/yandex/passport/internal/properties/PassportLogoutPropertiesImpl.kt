/*
 * Holds the options for a logout request as a parcelable value: uid, theme, an optional source,
 * whether logout on the device is allowed, progress settings and extra headers. A Builder collects
 * the values, fromProperties converts the interface form (uid and progress properties) into
 * concrete types, and toBundle/fromBundle move it through a Bundle under one key. writeToParcel
 * and Creator.createFromParcel share a fixed field order, with headers written as a count followed
 * by key/value pairs.
 */
package com.yandex.passport.internal.properties

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.yandex.passport.api.PassportLogoutProperties
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.PassportUid
import com.yandex.passport.api.PassportUidImpl
import com.yandex.passport.api.ProgressProperties
import com.yandex.passport.api.toImpl
import com.yandex.passport.internal.util.ClassLoaderHolder

@PublishedApi
internal data class PassportLogoutPropertiesImpl(
    override val uid: PassportUidImpl,
    override val theme: PassportTheme,
    override val source: String?,
    override val canLogoutOnDevice: Boolean,
    override val progressProperties: ProgressPropertiesImpl,
    override val headers: Map<String, String>
) : PassportLogoutProperties, Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The order is uid, theme name, source, flag, progress properties, then headers;
     * createFromParcel depends on this exact sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        uid.writeToParcel(dest, flags)
        dest.writeString(theme.name)
        // source may be null; it is written as is and read back as a nullable String.
        dest.writeString(source)
        dest.writeInt(if (canLogoutOnDevice) 1 else 0)
        progressProperties.writeToParcel(dest, flags)
        // The size comes first so the Creator knows how many pairs follow; for example,
        // {"a":"1","b":"2"} is written as 2, "a", "1", "b", "2".
        dest.writeInt(headers.size)
        for ((key, value) in headers.entries) {
            dest.writeString(key)
            dest.writeString(value)
        }
    }

    override fun toString(): String {
        return "PassportLogoutPropertiesImpl(uid=$uid, theme=$theme, source=$source, canLogoutOnDevice=$canLogoutOnDevice, progressProperties=$progressProperties, headers=$headers)"
    }

    fun toBundle(): Bundle {
        return bundleOf("passport-logout-properties" to this)
    }

    class Builder : PassportLogoutProperties.Builder {
        override lateinit var uid: PassportUid
        override var theme: PassportTheme = PassportTheme.FOLLOW_SYSTEM
        override var source: String? = null
        override var canLogoutOnDevice: Boolean = false
        /**
         * Without a value from the caller, the progress settings come from
         * ProgressPropertiesImpl.createDefault.
         */
        override var progressProperties: ProgressProperties = ProgressPropertiesImpl.createDefault()
        override var headers: Map<String, String> = emptyMap()

        /**
         * A null argument changes nothing; otherwise it copies every value, including uid, which
         * must be set before building.
         */
        fun copyFrom(properties: PassportLogoutProperties?) = apply {
            if (properties != null) {
                uid = properties.uid
                theme = properties.theme
                source = properties.source
                canLogoutOnDevice = properties.canLogoutOnDevice
                progressProperties = properties.progressProperties
                headers = properties.headers
            }
        }
    }

    class Creator : Parcelable.Creator<PassportLogoutPropertiesImpl> {
        override fun createFromParcel(parcel: Parcel): PassportLogoutPropertiesImpl {
            val uid = PassportUidImpl.CREATOR.createFromParcel(parcel)
            val theme = PassportTheme.valueOf(parcel.readString()!!)
            val source = parcel.readString()
            val canLogoutOnDevice = parcel.readInt() != 0
            val progressProperties = ProgressPropertiesImpl.CREATOR.createFromParcel(parcel)
            val n = parcel.readInt()
            // LinkedHashMap keeps the headers in the order they were read, and n is used as the
            // starting capacity.
            val headers = LinkedHashMap<String, String>(n)
            for (i in 0 until n) {
                // A null key or value throws NullPointerException through !!, and if a key
                // repeats, its later value replaces the earlier one.
                headers.put(parcel.readString()!!, parcel.readString()!!)
            }
            return PassportLogoutPropertiesImpl(
                uid,
                theme,
                source,
                canLogoutOnDevice,
                progressProperties,
                headers
            )
        }

        override fun newArray(size: Int): Array<PassportLogoutPropertiesImpl?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PassportLogoutPropertiesImpl> = Creator()

        /**
         * toImpl and toProgressProperties turn the interface-typed uid and progress settings into
         * the concrete parcelable types this class requires.
         */
        fun fromProperties(passportLogoutProperties: PassportLogoutProperties): PassportLogoutPropertiesImpl = PassportLogoutPropertiesImpl(
            passportLogoutProperties.uid.toImpl(),
            passportLogoutProperties.theme,
            passportLogoutProperties.source,
            passportLogoutProperties.canLogoutOnDevice,
            passportLogoutProperties.progressProperties.toProgressProperties(),
            passportLogoutProperties.headers
        )

        fun fromBundle(bundle: Bundle): PassportLogoutPropertiesImpl {
            // The class loader is set first so the Bundle can create PassportLogoutPropertiesImpl
            // when it unparcels; a missing entry makes error throw IllegalStateException.
            bundle.classLoader = ClassLoaderHolder.getClassLoader()
            return bundle.getParcelable<PassportLogoutPropertiesImpl>("passport-logout-properties")
                ?: error("Bundle has no ${PassportLogoutPropertiesImpl::class.java.simpleName}")
        }
    }
}
