/*
 * Makes sure the client config holds the given location id for an environment, refreshing the
 * config through the coordinator only when the id is absent. run hands off to saveLocationId,
 * which checks storage, may refresh, then checks again and fails if the id is still missing.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.core.Environment
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.common.util.SuspendRunner
import com.yandex.passport.internal.config.ClientConfig
import com.yandex.passport.internal.config.ConfigCoordinator
import javax.inject.Inject

internal class SaveLocationIdUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val configUseCase: ConfigCoordinator,
    private val configStorage: ClientConfig
) : UseCase<SaveLocationIdUseCase.Params, Unit>(coroutineDispatchers.default) {

    data class Params(
        val environment: Environment,
        val locationId: Long
    )

    override suspend fun run(params: Params): Result<Unit> {
        return saveLocationId(params)
    }

    protected suspend fun saveLocationId(params: Params): Result<Unit> {
        return SuspendRunner.runSuspend {
            // The key wraps the location id, and each lookup is made per environment with this
            // key.
            val locationIdKey = ClientConfig.Key.Query.LocationId(params.locationId)
            // Refresh the config when the location id is not stored yet
            if (configStorage[params.environment, locationIdKey] == null) {
                configUseCase(params.environment)
            }

            // Checked again because the refresh may not store the id, and nothing in this method
            // writes it itself.
            if (configStorage[params.environment, locationIdKey] == null) {
                throw IllegalStateException("location id for query not found")
            }
        }
    }

}
