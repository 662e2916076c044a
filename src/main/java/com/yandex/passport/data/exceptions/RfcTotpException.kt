package com.yandex.passport.data.exceptions

/**
 * Written from its caller (ResponseParser.parseTokenResult): the account signs in with a time-based
 * one-time password (state "rfc_totp"); it carries the track id.
 */
class RfcTotpException(
    error: String,
    description: String?,
    trackId: String,
) : OtpException(error, description, trackId)
