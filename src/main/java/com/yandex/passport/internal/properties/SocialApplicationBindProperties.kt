/*
 * Describes a request to bind a social application: an account filter, a theme, an optional uid,
 * an application name and an optional client id. The internal Builder takes these values from any
 * FilteredUidParams and converts the public types to the internal Filter and PassportUidImpl.
 * build rejects a builder whose filter or application name was never set. The object travels in a
 * Bundle under one key, and writeToParcel and ParcelCreator share one field order.
 */
package com.yandex.passport.internal.properties

import kotlinx.parcelize.parcelableCreator
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.AccountFilter
import com.yandex.passport.api.FilteredUidParams
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.PassportUid
import com.yandex.passport.api.PassportUidImpl
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.entities.toFilter
import com.yandex.passport.internal.util.ClassLoaderHolder

@PublishedApi
internal data class SocialApplicationBindProperties(
    override val filter: Filter,
    override val theme: PassportTheme,
    override val uid: PassportUidImpl?,
    override val applicationName: String,
    override val clientId: String?
) : Parcelable, FilteredUidParams {
    fun toBundle(): Bundle {
        return Bundle().apply {
            putParcelable(BUNDLE_KEY, this@SocialApplicationBindProperties)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The order is filter, theme name, uid presence flag and uid, application name, client id;
     * ParcelCreator reads in this exact sequence, so reordering either side corrupts every later
     * field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        filter.writeToParcel(dest, flags)
        dest.writeString(theme.name)
        if (uid == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            uid.writeToParcel(dest, flags)
        }
        dest.writeString(applicationName)
        // writeString accepts null, which is how a missing clientId is kept without a separate
        // presence flag.
        dest.writeString(clientId)
    }

    /**
     * filter and applicationName are lateinit with no default, while theme, uid and clientId start
     * at FOLLOW_SYSTEM, null and null.
     */
    internal class Builder : FilteredUidParams {
        override lateinit var filter: AccountFilter
        override var theme: PassportTheme = PassportTheme.FOLLOW_SYSTEM
        override var uid: PassportUid? = null
        override lateinit var applicationName: String
        override var clientId: String? = null

        /**
         * A null source leaves every field as it was and returns the same builder; otherwise all
         * five fields are overwritten, including with nulls taken from the source.
         */
        fun copyFrom(source: FilteredUidParams?): Builder = this.also {
            source?.let {
                filter = it.filter
                theme = it.theme
                uid = it.uid
                applicationName = it.applicationName
                clientId = it.clientId
            }
        }

        fun build(): SocialApplicationBindProperties {
            // These checks turn an unset lateinit into an IllegalStateException with a clear
            // message before any field is read, since reading it directly would throw
            // UninitializedPropertyAccessException instead.
            if (!::filter.isInitialized) error("You must set filter")
            if (!::applicationName.isInitialized) error("You must set applicationName")
            return SocialApplicationBindProperties(
                filter = filter.toFilter(),
                theme = theme,
                uid = uid?.let { PassportUidImpl.from(it) },
                applicationName = applicationName,
                clientId = clientId
            )
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SocialApplicationBindProperties> = ParcelCreator()

        /**
         * Copies every field from the source through the Builder, so the same conversion to Filter
         * and PassportUidImpl and the same required-field checks apply.
         */
        fun fromPassportProperties(passportProperties: FilteredUidParams): SocialApplicationBindProperties {
            return Builder()
                .copyFrom(passportProperties)
                .build()
        }

        /**
         * Reads properties from a [Bundle] with a key [BUNDLE_KEY].
         */
        fun fromBundle(bundle: Bundle): SocialApplicationBindProperties {
            // Set before getParcelable so the bundle can resolve this class; a missing entry then
            // fails in checkNotNull with the class name.
            bundle.classLoader = ClassLoaderHolder.getClassLoader()
            val properties = bundle.getParcelable<SocialApplicationBindProperties>(BUNDLE_KEY)
            return checkNotNull(properties) { "Bundle has no ${SocialApplicationBindProperties::class.java.simpleName}" }
        }

        /**
         * key of property in a [Bundle]
         */
        private const val BUNDLE_KEY = "passport-application-bind-properties"
    }

    class ParcelCreator : Parcelable.Creator<SocialApplicationBindProperties> {
        override fun createFromParcel(parcel: Parcel): SocialApplicationBindProperties {
            // applicationName uses !! because it is always written non-null, while clientId stays
            // nullable; the theme name goes through valueOf, which throws on an unknown value.
            return SocialApplicationBindProperties(
                filter = parcelableCreator<Filter>().createFromParcel(parcel),
                theme = PassportTheme.valueOf(parcel.readString()!!),
                uid = if (parcel.readInt() == 0) null else PassportUidImpl.CREATOR.createFromParcel(parcel),
                applicationName = parcel.readString()!!,
                clientId = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<SocialApplicationBindProperties?> {
            return arrayOfNulls(size)
        }
    }
}
