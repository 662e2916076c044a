package com.yandex.passport.common.logger

/** Where [PassportLogger] sends its lines; [Silent] until a host logger is set. */
interface PassportLoggerDelegate : Logger {

    object Silent : PassportLoggerDelegate {
        override val isEnabled: Boolean get() = false

        override fun log(logLevel: LogLevel, tag: String, message: String) = Unit

        override fun log(logLevel: LogLevel, tag: String, message: String, th: Throwable) = Unit
    }
}
