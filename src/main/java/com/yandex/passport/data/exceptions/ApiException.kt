package com.yandex.passport.data.exceptions

import com.yandex.passport.common.exception.PassportException

/**
 * A back-end error that no more specific exception stands for; the message is the error code.
 */
open class ApiException(error: String) : PassportException(error)
