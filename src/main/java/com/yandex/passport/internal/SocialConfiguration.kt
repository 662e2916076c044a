package com.yandex.passport.internal

import com.yandex.passport.api.PassportSocialConfiguration
import com.yandex.passport.api.PassportSocialProviderCode

/**
 * The library's own description of one social or mail sign-in way, made from the public
 * [PassportSocialConfiguration] the host app names.
 */
class SocialConfiguration(val id: PassportSocialConfiguration) {

    /** The provider's short code; null for the ways that have none (ESIA, TV 1001). */
    val providerCode: PassportSocialProviderCode? get() = providerCodeOf(id)

    companion object {
        @JvmStatic
        fun createConfiguration(configuration: PassportSocialConfiguration): SocialConfiguration =
            SocialConfiguration(configuration)

        /** The sign-in way whose provider code is [slug] ("vk", "fb", ...), or null. */
        @JvmStatic
        fun fromSlug(slug: String): PassportSocialConfiguration? =
            PassportSocialConfiguration.entries.firstOrNull { providerCodeOf(it)?.codeString == slug }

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
