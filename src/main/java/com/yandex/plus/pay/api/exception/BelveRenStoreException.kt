/*
 * Reports a store failure, putting its code and debug text in the message; null text appears as
 * null.
 */
package com.yandex.plus.pay.api.exception

import exceptions.BelveRenException

public class BelveRenStoreException(
    private val errorCode: Int,
    private val debugMessage: String?,
) : BelveRenException(
    message = "Store error. Code=$errorCode, message=$debugMessage"
)
