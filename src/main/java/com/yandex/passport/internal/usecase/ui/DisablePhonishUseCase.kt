/*
 * Disables a phonish account on the backend using the account's environment, expiry and master
 * token, and turns every outcome into a Result<Unit> except cancellation, which is rethrown.
 */
package com.yandex.passport.internal.usecase.ui

import errors.AbortException
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.data.network.DisablePhonishRequest
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import java.util.concurrent.CancellationException
import javax.inject.Inject

class DisablePhonishUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val disablePhonishRequest: DisablePhonishRequest,
    private val environmentDataMapper: EnvironmentDataMapper,
) : UseCase<DisablePhonishUseCase.Params, Unit>(coroutineDispatchers.default) {

    /**
     * The params are built inside the try, so anything thrown while reading the account's expiry
     * or master token is caught below as well.
     */
    override suspend fun run(params: Params): Result<Unit> = try {
        // A failed request result is propagated, as are thrown errors.
        val result = disablePhonishRequest.execute(
            DisablePhonishRequest.Params(
                environmentDataMapper.map(params.account.uid.environment),
                params.account.getExpiresAt(),
                params.account.masterToken.requireValue()
            )
        ).map { }
        // The request's own Result is returned whenever invoke does not throw.
        result
    } catch (e: AbortException) {
        // An aborted request becomes a failed Result that carries the AbortException itself.
        Result.failure(e)
    } catch (e: CancellationException) {
        // Cancellation is rethrown rather than wrapped, so the caller's coroutine stays cancelled
        // instead of seeing a failure.
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

    data class Params(
        val account: ModernAccount
    )
}
