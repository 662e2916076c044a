/*
 * Keeps the set of supported attachments in a state flow and forwards each new set to a
 * CapabilityProvider from a coroutine started at construction. Add and remove replace the set with
 * a copy only when membership changes. Otherwise they return the same set, and the state flow,
 * which drops equal values, emits nothing.
 */
package feature.supported

import app.shortcuts.sync.LifecycleListener
import capability.CapabilityProvider
import concurrency.launch
import features.Attachment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class SupportedFeaturesStore(
    private val allSupportedFeaturesConsumer: CapabilityProvider,
    coroutineScope: CoroutineScope,
) : LifecycleListener {

    private val supportedFeatures: MutableStateFlow<Set<Attachment>> = MutableStateFlow(emptySet())

    init {
        coroutineScope.launch(name = "collect-supported-features") {
            supportedFeatures.collect { allSupportedFeaturesConsumer.consume(it) }
        }
    }

    override fun addFeature(supportedFeature: Attachment) {
        // update may rerun this lambda when another caller changes the value at the same time, so
        // it only builds a new set and has no side effects.
        supportedFeatures.update { supportedFeatures ->
            if (supportedFeature !in supportedFeatures) {
                supportedFeatures.toMutableSet().apply { add(supportedFeature) }
            } else {
                supportedFeatures
            }
        }
    }

    override fun removeFeature(supportedFeature: Attachment) {
        supportedFeatures.update { supportedFeatures ->
            if (supportedFeature in supportedFeatures) {
                supportedFeatures.toMutableSet().apply { remove(supportedFeature) }
            } else {
                supportedFeatures
            }
        }
    }
}
