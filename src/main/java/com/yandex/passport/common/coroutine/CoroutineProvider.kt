package com.yandex.passport.common.coroutine

/** The coroutine facilities bound as one singleton for the library's components. */
interface CoroutineProvider
