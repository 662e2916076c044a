package com.yandex.passport.internal.ui.bouncer.model

/**
 * How the bouncer's screen ended, as its reporter tells the results apart: the error carries its
 * throwable, the failure its error code; the other kinds carry nothing the report reads.
 */
internal sealed interface BouncerResult2 {
    data object Cancelled : BouncerResult2
    data object Dismissed : BouncerResult2
    data object Hidden : BouncerResult2
    data object Finished : BouncerResult2
    data object Success : BouncerResult2
    data class Error(val throwable: Throwable) : BouncerResult2
    data class Failed(val errorCode: Int) : BouncerResult2
}
