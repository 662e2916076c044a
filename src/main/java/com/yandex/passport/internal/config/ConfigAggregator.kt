package com.yandex.passport.internal.config

import androidx.core.content.edit
import com.yandex.passport.common.ApplicationInfo2
import com.yandex.passport.common.common.AppInfo2
import com.yandex.passport.common.core.Environment
import com.yandex.passport.data.network.GetConfigRequest

/**
 * Written from its callers (ConfigAggregatorFactory, ConfigCoordinator): puts the back-end
 * locations of a fetched config into the environment's [ConfigStore], under the keys that
 * [ClientConfig] reads (`location_id_<id>`, holding the location's mobile proxy). The locations
 * are those of the back-ends that list this application's id, or the config's default locations
 * when none does.
 */
internal class ConfigAggregator(
    private val configStore: ConfigStore,
    private val applicationInfo: ApplicationInfo2,
    private val appInfo: AppInfo2,
) {

    fun storeLocations(environment: Environment, config: GetConfigRequest.Result) {
        val ownLocations = config.backends
            .filter { appInfo.applicationId in it.appIds }
            .flatMap { it.locations }
        val locations = ownLocations.ifEmpty { config.defaultLocations }
        configStore.getPreferences(environment)?.edit {
            locations.forEach { location ->
                putString(ClientConfig.Key.Query.LocationId(location.id).name, location.mobileproxy)
            }
        }
    }
}
