package com.yandex.plus.pay.api.exception

import causes.ErrorCause
import exceptions.CauseException

/**
 * The server answered with an error status.
 */
internal class BelveRenApiException(cause: ErrorCause.ApiErrorCause) : CauseException("API error. Code=${cause.statusCode}, message=${cause.message}")
