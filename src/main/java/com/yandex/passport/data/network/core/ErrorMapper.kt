package com.yandex.passport.data.network.core

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import kotlinx.coroutines.withContext

/**
 * Runs a request made with a master token and hands back its value, throwing its failure.
 */
class ErrorMapper(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val masterTokenTombstoneManager: AuthApi,
) {

    /** The parameters of a call, its name (for the log) and the call itself. */
    class Request<P, T>(val params: P, val name: String, val block: suspend () -> Result<T>)

    suspend fun <P, T> execute(request: Request<P, T>): T = withContext(coroutineDispatchers.io) {
        request.block().getOrThrow()
    }
}
