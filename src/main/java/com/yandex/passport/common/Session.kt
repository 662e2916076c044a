package com.yandex.passport.common

/** A handle on something running or subscribed (a job, a listener) that close() ends. */
fun interface Session {
    fun close()
}
