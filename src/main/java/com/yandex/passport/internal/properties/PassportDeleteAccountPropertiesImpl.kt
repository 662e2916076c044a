/*
 * Carries an account-deletion request between components as a Parcelable. The host's request
 * becomes this class through from, is put into a Bundle under one key by toBundle, and is read
 * back by fromBundle. writeToParcel and CREATOR handle the fields in one fixed order, so the two
 * must always change together. Headers keep their order because they are rebuilt into a
 * LinkedHashMap.
 */
package com.yandex.passport.internal.properties

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.yandex.passport.api.AccountRequestProperties
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.PassportUidImpl
import com.yandex.passport.api.toImpl
import com.yandex.passport.internal.ThemedProperties
import com.yandex.passport.internal.util.ClassLoaderHolder

/**
 * Written from its callers: the request to delete an account for good, in the shape of the logout
 * request it is made from ([PassportLogoutPropertiesImpl]): the account, the screens' theme and
 * progress look, the source, the device-logout option and the web screens' headers.
 */
@PublishedApi
internal data class PassportDeleteAccountPropertiesImpl(
    val uid: PassportUidImpl,
    override val theme: PassportTheme = PassportTheme.FOLLOW_SYSTEM,
    val source: String? = null,
    val canLogoutOnDevice: Boolean = false,
    val progressProperties: ProgressPropertiesImpl = ProgressPropertiesImpl.createDefault(),
    val headers: Map<String, String> = emptyMap(),
) : ThemedProperties, Parcelable {

    override fun describeContents(): Int = 0

    /** The same wire format as the logout request's: headers last, as a size and the pairs. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The uid goes first through its own writeToParcel, and PassportUidImpl.CREATOR reads it
        // back in the same position.
        uid.writeToParcel(dest, flags)
        // The theme is stored by its constant name, and on reading valueOf throws for a name that
        // no PassportTheme constant has.
        dest.writeString(theme.name)
        dest.writeString(source)
        dest.writeInt(if (canLogoutOnDevice) 1 else 0)
        progressProperties.writeToParcel(dest, flags)
        // The count comes before the pairs so the reader knows how many to read; two headers give
        // 2, k1, v1, k2, v2.
        dest.writeInt(headers.size)
        for ((key, value) in headers.entries) {
            dest.writeString(key)
            dest.writeString(value)
        }
    }

    /**
     * The Bundle holds this object as a Parcelable under KEY, which is where fromBundle looks for
     * it.
     */
    fun toBundle(): Bundle = bundleOf(KEY to this)

    companion object {
        private const val KEY = "passport-delete-account-properties"

        @JvmField
        val CREATOR = object : Parcelable.Creator<PassportDeleteAccountPropertiesImpl> {
            override fun createFromParcel(parcel: Parcel): PassportDeleteAccountPropertiesImpl {
                val uid = PassportUidImpl.CREATOR.createFromParcel(parcel)
                val theme = PassportTheme.valueOf(parcel.readString()!!)
                val source = parcel.readString()
                // Any non-zero value counts as true, which matches the 1 or 0 written for the
                // flag.
                val canLogoutOnDevice = parcel.readInt() != 0
                val progressProperties = ProgressPropertiesImpl.CREATOR.createFromParcel(parcel)
                // A count of 0 leaves the headers as an empty map.
                val n = parcel.readInt()
                val headers = LinkedHashMap<String, String>(n)
                for (i in 0 until n) {
                    // The key is read before its value, and a null string in either place throws
                    // through !!.
                    headers[parcel.readString()!!] = parcel.readString()!!
                }
                return PassportDeleteAccountPropertiesImpl(uid, theme, source, canLogoutOnDevice, progressProperties, headers)
            }

            override fun newArray(size: Int) = arrayOfNulls<PassportDeleteAccountPropertiesImpl>(size)
        }

        /** The host's request; it must name the account. */
        fun from(properties: AccountRequestProperties): PassportDeleteAccountPropertiesImpl =
            PassportDeleteAccountPropertiesImpl(
                uid = requireNotNull(properties.uid) { "No account to delete" }.toImpl(),
                theme = properties.theme,
                progressProperties = properties.progressProperties?.toProgressProperties()
                    ?: ProgressPropertiesImpl.createDefault(),
            )

        fun fromBundle(bundle: Bundle): PassportDeleteAccountPropertiesImpl {
            // The class loader is set before reading so the nested parcelable types can be found;
            // a missing key then throws IllegalStateException.
            bundle.classLoader = ClassLoaderHolder.getClassLoader()
            return bundle.getParcelable(KEY) ?: error("No $KEY in bundle")
        }
    }
}
