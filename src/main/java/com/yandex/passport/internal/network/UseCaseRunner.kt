package com.yandex.passport.internal.network

import com.yandex.passport.common.domain.UseCase
import kotlinx.coroutines.runBlocking

/**
 * Written from its caller (the auth SDK's permission state, which runs on a worker thread and
 * catches what it throws): runs a use case to its end on the calling thread and returns its value,
 * throwing its failure.
 */
object UseCaseRunner {

    @JvmStatic
    fun <P, R> run(useCase: UseCase<P, R>, params: P): R = runBlocking { useCase.execute(params).getOrThrow() }
}
