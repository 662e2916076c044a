/*
 * Polling limit kinds; PollingException uses the constant's name as its message.
 */
package com.yandex.passport.api.exception

internal enum class PassportPollingExceptionType {
  ONE_TIME_LIMIT, DAILY_LIMIT
}
