package com.yandex.passport.common.logger

/** Log priorities, in the order of android.util.Log's. */
enum class LogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT
}
