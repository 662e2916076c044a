package com.yandex.passport.data.network.core

import okhttp3.Request

/**
 * Builds the HTTP request of one back-end call from its parameters; may suspend (the common
 * query parameters wait for the device identifiers).
 */
fun interface SuspendExecutor<P> {

    suspend fun execute(params: P): Request
}
