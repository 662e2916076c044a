package com.yandex.passport.data.exceptions

import com.yandex.passport.common.exception.PassportException

/**
 * The back-end rejected the verification code of a sign-in. The error names what the back-end sent; the message is its description.
 */
class BadVerificationCodeException(val error: String, description: String) : PassportException(description)
