package com.yandex.passport.api

/** What an SDK screen that needs no account back answers: done, closed by the user, or failed. */
sealed class PassportResult {
    data object Success : PassportResult()

    data object Cancelled : PassportResult()

    class Failure(val exception: Throwable) : PassportResult()
}
