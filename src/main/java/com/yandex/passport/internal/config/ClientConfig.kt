package com.yandex.passport.internal.config

import com.yandex.passport.common.common.AppInfo2
import com.yandex.passport.common.core.Environment
import javax.inject.Inject

/**
 * Written from its callers (ConfigResolverFactory, SaveLocationIdUseCase, SlothUrlPolicy, the
 * network module): the back-end config kept for each environment, read from that environment's
 * [ConfigStore] preferences. An entry is present only once the config for the environment has
 * been stored; an environment with nothing stored answers null and no hosts.
 */
class ClientConfig @Inject constructor(
    private val configStore: ConfigStore,
    private val appInfo: AppInfo2,
) {

    /** A stored config entry, by its preference key. */
    sealed class Key(val name: String) {

        /** Entries looked up by a value the caller carries. */
        sealed class Query(name: String) : Key(name) {

            /** The back-end location of this id (the config's `location_id`). */
            class LocationId(locationId: Long) : Query("location_id_$locationId")
        }
    }

    operator fun get(environment: Environment, key: Key): String? =
        configStore.getPreferences(environment)?.getString(key.name, null)

    /**
     * The hosts the config lets this application open in the environment: the config lists them
     * by application id, so the set is the one stored for this app's id.
     */
    fun getAllowedHosts(environment: Environment): Set<String> =
        configStore.getPreferences(environment)
            ?.getStringSet("allowed_hosts_${appInfo.applicationId}", null)
            ?: emptySet()
}
