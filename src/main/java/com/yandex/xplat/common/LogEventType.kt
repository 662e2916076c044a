/*
 * Enumerates the three kinds of log event: info, warning and error.
 */
package com.yandex.xplat.common

enum class LogEventType {
    info,
    warning,
    error;
}
