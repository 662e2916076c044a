package com.yandex.passport.data.exceptions

import com.yandex.passport.common.exception.PassportException

/**
 * A token request the back-end answered with an error of its own. The error names what the back-end sent; the message is its description.
 */
class FailedResponseException(val error: String, description: String) : PassportException(description)
