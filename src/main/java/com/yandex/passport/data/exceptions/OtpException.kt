package com.yandex.passport.data.exceptions

/**
 * Written from its caller (ResponseParser.parseTokenResult): the sign-in track needs a one-time
 * password (missing or wrong); it carries the track id.
 */
open class OtpException(
    error: String,
    val description: String?,
    val trackId: String,
) : ApiException(error)
