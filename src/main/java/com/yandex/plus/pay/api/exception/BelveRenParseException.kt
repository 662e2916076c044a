package com.yandex.plus.pay.api.exception

import causes.ErrorCause
import exceptions.CauseException

/**
 * A response could not be parsed or lacks a required field.
 */
internal class BelveRenParseException(cause: ErrorCause.ParseErrorCause) : CauseException("Parse error", cause.throwable)
