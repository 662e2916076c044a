package com.yandex.passport.internal

/**
 * Written from its caller (BackendClient.loginByExtAuth): the mail box settings a user enters to
 * sign in with an outside mail account over IMAP, and SMTP when given.
 */
data class ExtAuthCredits(
    val email: String,
    val imapLogin: String,
    val imapPassword: String,
    val imapHost: String,
    val imapPort: String,
    val isImapSsl: Boolean,
    val smtpLogin: String?,
    val smtpPassword: String?,
    val smtpHost: String?,
    val smtpPort: String?,
    val isSmtpSsl: Boolean,
)
