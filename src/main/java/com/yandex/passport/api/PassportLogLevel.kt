package com.yandex.passport.api

/** How important a line the library logs through the host's logger is. */
enum class PassportLogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    ASSERT,
}
