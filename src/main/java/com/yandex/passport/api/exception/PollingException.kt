/*
 * The message is the limit type's name, such as "DAILY_LIMIT", and the type is also kept
 * privately.
 */
package com.yandex.passport.api.exception

internal class PollingException(type: PassportPollingExceptionType)
    : PassportException(type.name) {

    private val pollingType = type
}
