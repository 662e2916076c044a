package com.yandex.plus.pay.api.exception

import causes.ErrorCause
import exceptions.CauseException

/**
 * The request did not reach the server or its answer did not arrive (a network or an unexpected
 * cause); keeps the cause's throwable.
 */
internal class BelveRenNetworkException(cause: ErrorCause) : CauseException(
    "Network error",
    when (cause) {
        is ErrorCause.NetworkErrorCause -> cause.throwable
        is ErrorCause.UnexpectedErrorCause -> cause.cause
        else -> null
    }
)
