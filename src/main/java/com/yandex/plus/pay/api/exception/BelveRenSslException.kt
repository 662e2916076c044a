package com.yandex.plus.pay.api.exception

import causes.ErrorCause
import exceptions.CauseException

/**
 * The secure connection could not be set up.
 */
internal class BelveRenSslException(cause: ErrorCause.SslErrorCause) : CauseException("SSL error", cause.throwable)
