package com.yandex.passport.common.network

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Sends requests through the library's one OkHttp client, off the calling thread.
 */
class CommonNetworkApi(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val okHttpClient: OkHttpClient
) {

    suspend fun execute(request: Request): Response = withContext(coroutineDispatchers.io) {
        okHttpClient.newCall(request).execute()
    }
}
