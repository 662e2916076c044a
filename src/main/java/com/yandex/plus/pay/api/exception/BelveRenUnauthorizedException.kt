package com.yandex.plus.pay.api.exception

import causes.ErrorCause
import exceptions.CauseException

/**
 * The server refused the request's authorization (HTTP 401).
 */
internal class BelveRenUnauthorizedException(cause: ErrorCause.UnauthorizedErrorCause) : CauseException("Unauthorized. Code=${cause.statusCode}, message=${cause.message}")
