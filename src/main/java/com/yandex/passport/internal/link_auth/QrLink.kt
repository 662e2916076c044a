package com.yandex.passport.internal.link_auth

import com.yandex.passport.api.impl.PassportEnvironmentImpl

/**
 * A QR sign-in link as the server gave it for [environment]: the link to show ([url]), the track
 * the sign-in goes on ([trackId], [csrfToken]), the code the user confirms ([userCode]), its
 * lifetime in seconds ([expiresIn]) and the page where the code is entered ([verificationUrl]).
 */
internal data class QrLink(
    val environment: PassportEnvironmentImpl,
    val url: String,
    val trackId: String,
    val csrfToken: String,
    val userCode: String,
    val expiresIn: Long,
    val verificationUrl: String,
)
