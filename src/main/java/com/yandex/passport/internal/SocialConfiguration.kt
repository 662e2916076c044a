package com.yandex.passport.internal

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.PassportSocialConfiguration
import com.yandex.passport.api.PassportSocialProviderCode

/**
 * The library's own description of one social or mail sign-in way, made from the public
 * [PassportSocialConfiguration] the host app names.
 */
class SocialConfiguration(val id: PassportSocialConfiguration) : Parcelable {

    /** The provider's short code; null for the ways that have none (ESIA, TV 1001). */
    val providerCode: PassportSocialProviderCode? get() = providerCodeOf(id)

    /** The provider's code string ("vk", "fb", ...); empty for the ways that have none. */
    val providerCodeString: String get() = providerCode?.codeString.orEmpty()

    /** How the sign-in runs: through a social network, or into a mailbox (the MAILISH_ ways, by password). */
    val type: Type
        get() = when (id) {
            PassportSocialConfiguration.MAILISH_RAMBLER, PassportSocialConfiguration.MAILISH_OTHER -> Type.MAIL_PASSWORD
            else -> Type.SOCIAL
        }

    /** Whether the provider's page signs in only in the browser (Google's refuses embedded web views). */
    val isBrowserRequired: Boolean
        get() = id == PassportSocialConfiguration.SOCIAL_GOOGLE

    enum class Type { SOCIAL, MAIL_OAUTH, MAIL_PASSWORD }

    /** Parcels the sign-in way by its name; [CREATOR] reads it back. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id.name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SocialConfiguration> = object : Parcelable.Creator<SocialConfiguration> {
            override fun createFromParcel(parcel: Parcel): SocialConfiguration =
                SocialConfiguration(PassportSocialConfiguration.valueOf(parcel.readString()!!))

            override fun newArray(size: Int): Array<SocialConfiguration?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun createConfiguration(configuration: PassportSocialConfiguration): SocialConfiguration =
            SocialConfiguration(configuration)

        /** The sign-in way whose provider code is [slug] ("vk", "fb", ...), or null. */
        @JvmStatic
        fun fromSlug(slug: String): PassportSocialConfiguration? =
            PassportSocialConfiguration.entries.firstOrNull { providerCodeOf(it)?.codeString == slug }

        /**
         * The sign-in way of an account made through a social network or a mailbox: the one of
         * its user info's provider code; null for an account with no provider code, or with one
         * no way here has.
         */
        @JvmStatic
        fun fromAccount(account: ModernAccount): SocialConfiguration? =
            account.userInfo.socialProviderCode?.let(::fromSlug)?.let(::SocialConfiguration)

        private fun providerCodeOf(id: PassportSocialConfiguration): PassportSocialProviderCode? = when (id) {
            PassportSocialConfiguration.SOCIAL_VKONTAKTE -> PassportSocialProviderCode.VKONTAKTE
            PassportSocialConfiguration.SOCIAL_FACEBOOK -> PassportSocialProviderCode.FACEBOOK
            PassportSocialConfiguration.SOCIAL_TWITTER -> PassportSocialProviderCode.TWITTER
            PassportSocialConfiguration.SOCIAL_ODNOKLASSNIKI -> PassportSocialProviderCode.ODNOKLASSNIKI
            PassportSocialConfiguration.SOCIAL_MAILRU -> PassportSocialProviderCode.MAILRU
            PassportSocialConfiguration.SOCIAL_GOOGLE -> PassportSocialProviderCode.GOOGLE
            PassportSocialConfiguration.MAILISH_RAMBLER -> PassportSocialProviderCode.RAMBLER
            PassportSocialConfiguration.MAILISH_OTHER -> PassportSocialProviderCode.OTHER
            PassportSocialConfiguration.SOCIAL_ESIA, PassportSocialConfiguration.SOCIAL_TV_1001 -> null
        }
    }
}
