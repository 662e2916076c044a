package com.yandex.passport.common.logger

/** Where [LoggerAssertions] sends failed assertions; [Silent] until one is set. */
interface LoggerDelegate {
    val isEnabled: Boolean

    fun log(message: String?, throwable: Throwable?)

    object Silent : LoggerDelegate {
        override val isEnabled: Boolean get() = false

        override fun log(message: String?, throwable: Throwable?) = Unit
    }
}
