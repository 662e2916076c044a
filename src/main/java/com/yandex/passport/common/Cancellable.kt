package com.yandex.passport.common

/** A handle that undoes what handed it out (releases a lock, stops a job) when cancelled. */
fun interface Cancellable {
    fun cancel()
}
