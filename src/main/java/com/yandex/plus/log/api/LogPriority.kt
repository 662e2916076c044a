/*
 * Log priorities from VERBOSE to ASSERT, each exposing a rising Int from 1 to 6.
 */
package com.yandex.plus.log.api

public enum class LogPriority(public val priorityInt: Int) {
    VERBOSE(1),
    DEBUG(2),
    INFO(3),
    WARNING(4),
    ERROR(5),
    ASSERT(6),
    ;
}
