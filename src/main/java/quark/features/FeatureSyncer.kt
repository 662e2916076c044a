/*
 * Forwards the latest supported-feature set to the JS side as a register command, holding it until
 * the JS state is CONNECTED. Both callbacks share two volatile fields. Features that arrive while
 * disconnected are stored and sent on the next connect, and features that arrive while connected
 * are sent at once. A reconnect after NOT_CONNECTED resends the stored list, while DESTROYED drops
 * it.
 */
package quark.features

import observers.JsEventObserver
import model.Attachment
import app.providers.Command
import app.providers.ProviderFactory
import com.yandex.quark.js.QuarkJsState
import capabilities.CapabilityProvider

class FeatureSyncer(
    private val commandExecutor: ProviderFactory
) : JsEventObserver, CapabilityProvider {
    @Volatile
    private var connected: Boolean = false
    @Volatile
    private var pendingFeatures: List<Attachment>? = null

    /**
     * Only each feature's name goes into the command.
     */
    private fun sendFeatures(features: List<Attachment>) {
        commandExecutor.provide(
            Command.RegisterSupportedFeaturesCommand(
                supportedFeatures = features.map { it.name }
            )
        )
    }

    override fun onStateChanged(newState: QuarkJsState) {
        when (newState) {
            QuarkJsState.DESTROYED -> {
                connected = false
                // Clearing here stops a later CONNECTED from resending features from before the
                // destroy.
                pendingFeatures = null
            }
            QuarkJsState.NOT_CONNECTED -> {
                connected = false
            }
            QuarkJsState.CONNECTED -> {
                connected = true
                pendingFeatures?.let { sendFeatures(it) }
            }
            QuarkJsState.CONNECTING -> Unit
        }
    }

    override fun onSupportedFeaturesChanged(supportedFeatures: Set<Attachment>) {
        // The list order follows the set's iteration order.
        val features = supportedFeatures.toList()
        pendingFeatures = features

        if (connected) {
            sendFeatures(features)
        }
    }
}
