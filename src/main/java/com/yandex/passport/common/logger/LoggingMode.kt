package com.yandex.passport.common.logger

/** Whether the library logs at all. */
enum class LoggingMode {
    Enabled, Disabled
}
