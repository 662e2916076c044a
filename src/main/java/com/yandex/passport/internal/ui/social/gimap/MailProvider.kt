package com.yandex.passport.internal.ui.social.gimap

import com.yandex.passport.api.PassportSocialConfiguration

/**
 * The mail service behind an address: the back-end's code for it ([providerResponse]) and the
 * social configuration a sign-in with such an address goes through. Addresses of services not
 * listed here are [OTHER] (signed in through their IMAP/SMTP servers).
 */
enum class MailProvider(
    val providerResponse: String,
    val passportSocialConfiguration: PassportSocialConfiguration,
    private val domains: List<String>,
) {
    GMAIL("gmail", PassportSocialConfiguration.SOCIAL_GOOGLE, listOf("gmail.com", "googlemail.com")),
    MAILRU("mailru", PassportSocialConfiguration.SOCIAL_MAILRU, listOf("mail.ru", "inbox.ru", "list.ru", "bk.ru")),
    RAMBLER("rambler", PassportSocialConfiguration.MAILISH_RAMBLER, listOf("rambler.ru")),
    OTHER("other", PassportSocialConfiguration.MAILISH_OTHER, emptyList());

    companion object {

        /**
         * The provider known for the domain of [emailOrDomain] (a whole address or its domain part),
         * without asking the back-end; null when the domain is not one of the known ones (its callers
         * then ask the back-end).
         */
        @JvmStatic
        fun getProviderHardcoded(emailOrDomain: String?): MailProvider? {
            val domain = emailOrDomain?.substringAfterLast('@')?.trim()?.lowercase() ?: return null
            return entries.firstOrNull { domain in it.domains }
        }

        /** The provider the back-end named by its code; [OTHER] for a code not known here. */
        @JvmStatic
        fun fromResponse(response: String): MailProvider =
            entries.firstOrNull { it.providerResponse.equals(response, ignoreCase = true) } ?: OTHER
    }
}
