/*
 * Carries the filter, theme, account uid and social configuration used to bind a social account.
 * Any SocialAuthParams can be copied into it with fromPassportProperties, and it moves between
 * components either as a Parcelable or inside a Bundle under one fixed key. writeToParcel writes
 * filter, theme name, uid and configuration name in that order, and CREATOR reads them back in the
 * same order, so the two must change together. fromBundle sets the bundle's class loader before
 * reading and fails when the key is absent.
 */
package com.yandex.passport.internal.properties

import kotlinx.parcelize.parcelableCreator
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.PassportSocialConfiguration
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.PassportUidImpl
import com.yandex.passport.api.SocialAuthParams
import com.yandex.passport.api.toImpl
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.util.ClassLoaderHolder

@PublishedApi
internal class SocialBindProperties(
    override val filter: Filter,
    override val theme: PassportTheme,
    override val uid: PassportUidImpl,
    override val socialConfiguration: PassportSocialConfiguration
) : SocialAuthParams, Parcelable {

    /**
     * Stores this object under KEY, and fromBundle is the matching reader.
     */
    fun toBundle() = Bundle().apply { putParcelable(KEY, this@SocialBindProperties) }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        filter.writeToParcel(dest, flags)
        // Enums travel as their name and are restored with valueOf, which throws if the stored
        // name matches no constant.
        dest.writeString(theme.name)
        uid.writeToParcel(dest, flags)
        dest.writeString(socialConfiguration.name)
    }

    override fun toString(): String =
        "SocialBindProperties(filter=$filter, theme=$theme, uid=$uid, socialBindingConfiguration=$socialConfiguration)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SocialBindProperties) return false

        if (filter != other.filter) return false
        if (theme != other.theme) return false
        if (uid != other.uid) return false
        if (socialConfiguration != other.socialConfiguration) return false

        return true
    }

    /**
     * Combines the same four fields that equals compares, so equal objects get equal hashes.
     */
    override fun hashCode(): Int {
        var result = filter.hashCode()
        result = 31 * result + theme.hashCode()
        result = 31 * result + uid.hashCode()
        result = 31 * result + socialConfiguration.hashCode()
        return result
    }

    companion object {

        private const val KEY = "passport-bind-properties"

        @JvmField
        val CREATOR = object : Parcelable.Creator<SocialBindProperties> {
            // Reads fields in exactly the order writeToParcel wrote them, and each readString()!!
            // throws if the stored name was null.
            override fun createFromParcel(parcel: Parcel) = SocialBindProperties(
                filter = parcelableCreator<Filter>().createFromParcel(parcel),
                theme = PassportTheme.valueOf(parcel.readString()!!),
                uid = PassportUidImpl.CREATOR.createFromParcel(parcel),
                socialConfiguration = PassportSocialConfiguration.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int) = arrayOfNulls<SocialBindProperties?>(size)
        }

        /**
         * Converts the interface values to concrete types through Filter.from and uid.toImpl(),
         * while theme and configuration pass through unchanged.
         */
        fun fromPassportProperties(passportProperties: SocialAuthParams) = SocialBindProperties(
            filter = Filter.from(passportProperties.filter),
            theme = passportProperties.theme,
            uid = passportProperties.uid.toImpl(),
            socialConfiguration = passportProperties.socialConfiguration
        )

        fun fromBundle(bundle: Bundle): SocialBindProperties {
            // The class loader from ClassLoaderHolder is set before getParcelable, so this class
            // is unparcelled with that loader rather than the bundle's default.
            bundle.classLoader = ClassLoaderHolder.getClassLoader()
            // checkNotNull throws IllegalStateException, naming this class, when KEY is missing or
            // holds null.
            return checkNotNull(bundle.getParcelable<SocialBindProperties>(KEY)) {
                "Bundle has no ${SocialBindProperties::class.java.simpleName}"
            }
        }
    }
}
