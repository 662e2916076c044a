/*
 * Hands out one NetworkMonitor shared by all providers in the process, built with the config of
 * whichever provider called getInstance first.
 */
package app.network4

import errors2.NetworkConfig

class NetworkMonitorProvider(
    private val config: NetworkConfig,
) {

    private companion object {
        private var instance: NetworkMonitor? = null
    }

    fun getInstance(): NetworkMonitor {
        var current = instance
        if (current == null) {
            current = NetworkMonitor(config)
            instance = current
        }
        return current
    }
}
