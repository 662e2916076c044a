package com.yandex.passport.internal.network

import com.yandex.passport.data.network.core.BackendRequest
import kotlinx.coroutines.runBlocking

/**
 * Written from its caller (SmsVerificationInteraction, which runs a back-end request on its own
 * worker thread and catches what it throws): runs [request] to its end on the calling thread and
 * returns its result, throwing the request's failure.
 */
object NetworkExecutor {

    @JvmStatic
    fun <P, R> execute(request: BackendRequest<P, *, *, R>, params: P): R =
        runBlocking { request.execute(params).getOrThrow() }
}
