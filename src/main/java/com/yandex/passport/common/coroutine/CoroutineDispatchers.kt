package com.yandex.passport.common.coroutine

import kotlinx.coroutines.CoroutineDispatcher

/** The dispatchers the sign-in library runs its work on; injected so tests can swap them. */
interface CoroutineDispatchers {
    val main: CoroutineDispatcher
    val default: CoroutineDispatcher
    val io: CoroutineDispatcher
}
