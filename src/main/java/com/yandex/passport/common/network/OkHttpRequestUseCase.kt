package com.yandex.passport.common.network

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.Response

/**
 * Runs one prepared request and hands back the raw response; the back-end requests parse it.
 */
class OkHttpRequestUseCase(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val commonNetworkApi: CommonNetworkApi
) {

    suspend fun execute(request: Request): Response = withContext(coroutineDispatchers.io) {
        commonNetworkApi.execute(request)
    }

    suspend operator fun invoke(request: Request): Response = execute(request)
}
