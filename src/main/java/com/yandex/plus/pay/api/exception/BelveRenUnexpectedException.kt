package com.yandex.plus.pay.api.exception

import exceptions.CauseException

/**
 * Any failure that fits none of the other pay exceptions; wraps the original throwable.
 */
internal class BelveRenUnexpectedException(cause: Throwable) : CauseException("Unexpected error", cause)
