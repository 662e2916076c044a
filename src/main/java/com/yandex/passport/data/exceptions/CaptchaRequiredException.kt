package com.yandex.passport.data.exceptions

/**
 * Written from its caller (ResponseParser.parseTokenResult): the back-end wants a captcha solved
 * before the sign-in track goes on; it carries the captcha image url and the track id.
 */
class CaptchaRequiredException(
    error: String,
    val description: String?,
    val captchaUrl: String,
    val trackId: String,
) : ApiException(error)
