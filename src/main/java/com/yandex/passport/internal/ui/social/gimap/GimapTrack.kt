package com.yandex.passport.internal.ui.social.gimap

/**
 * What the user has entered so far in the mail (IMAP/SMTP) sign-in: the e-mail address and the
 * login to sign in with (null until known).
 */
data class GimapTrack(
    val email: String,
    val login: String?,
)
