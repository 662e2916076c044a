package com.yandex.passport.data.exceptions

import com.yandex.passport.common.exception.PassportException

/**
 * The back-end refused the grant of a token request (cookie or code no longer valid). The error names what the back-end sent; the message is its description.
 */
class InvalidGrantException(val error: String, description: String) : PassportException(description)
