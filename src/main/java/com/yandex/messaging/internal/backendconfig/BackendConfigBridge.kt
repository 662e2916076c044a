/*
 * Holds the latest backend config in a StateFlow for synchronous reads and for observers. It
 * starts with the default config. The init block launches collection in the profile scope, and
 * each emitted config replaces the state.
 */
package com.yandex.messaging.internal.backendconfig

import com.yandex.messaging.core.net.entities.BackendConfig
import com.yandex.messaging.profile.ProfileCoroutineScope
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class BackendConfigBridge @Inject constructor(
    private val backendConfigController: Lazy<BackendConfigController>,
    profileCoroutineScope: ProfileCoroutineScope
) {
    /**
     * Because this is a StateFlow, a config equal to the current one is not re-emitted to
     * collectors.
     */
    private val configState = MutableStateFlow(BackendConfig.default())

    val configFlow: Flow<BackendConfig> get() = configState.asStateFlow()

    /**
     * Returns the default config until the first config arrives from the controller.
     */
    fun getConfig(): BackendConfig = configState.value

    private inner class BackendConfigCollector : FlowCollector<BackendConfig> {
        override suspend fun emit(value: BackendConfig) {
            configState.value = value
        }
    }

    init {
        profileCoroutineScope.launch {
            // The controller is resolved from its Lazy only inside the coroutine. Collection lasts
            // as long as the profile scope.
            backendConfigController.get().backendConfigFlow().collect(BackendConfigCollector())
        }
    }
}
