package com.yandex.passport.internal.config

import com.yandex.passport.common.core.Environment
import com.yandex.passport.data.network.GetConfigRequest
import javax.inject.Inject

/**
 * Written from its callers (SaveLocationIdUseCase, ConfigCoordinatorFactory): fetches the
 * back-end config of an environment and stores what this build keeps of it: the back-end
 * locations ([ConfigAggregator]), the white list regex ([ContextConfig]) and the VPN block state
 * ([ConfigLoader]). A failed fetch stores nothing and is returned as the failure.
 */
internal class ConfigCoordinator @Inject constructor(
    private val getConfigRequest: GetConfigRequest,
    private val configAggregator: ConfigAggregator,
    private val contextConfig: ContextConfig,
    private val configLoader: ConfigLoader,
) {

    suspend operator fun invoke(environment: Environment): Result<Unit> =
        getConfigRequest.execute(GetConfigRequest.Params(environment)).map { config ->
            configAggregator.storeLocations(environment, config)
            config.whiteListRegex?.let(contextConfig::setWhiteList)
            configLoader.storeVpnBlockState(environment, config.blockVpnConfig)
        }
}
