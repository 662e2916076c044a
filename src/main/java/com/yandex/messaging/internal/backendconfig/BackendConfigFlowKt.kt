/*
 * Turns BackendConfigController listener callbacks into a cold Flow. Each collector gets its own
 * subscription, which is closed when collection stops.
 */
package com.yandex.messaging.internal.backendconfig

import com.yandex.messaging.core.net.entities.BackendConfig
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun BackendConfigController.backendConfigFlow(): Flow<BackendConfig> = createConfigFlow(this)

private fun createConfigFlow(controller: BackendConfigController): Flow<BackendConfig> = callbackFlow {
    val subscription = controller.subscribe(object : BackendConfigController.Listener {
        override fun onConfigChanged(config: BackendConfig) {
            // Both callbacks forward the config. trySend does not suspend, and a failed send is
            // dropped.
            trySend(config)
        }

        override fun onConfigUpdated(config: BackendConfig) {
            trySend(config)
        }
    })

    awaitClose {
        // The subscription may be null, in which case there is nothing to close.
        subscription?.close()
    }
}
