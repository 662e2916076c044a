/*
 * Turns UpdateSupportedFeaturesEvent payloads into a StateFlow of Attachment lists, which starts
 * empty until the first event.
 */
package quark.features

import model.Attachment
import com.yandex.quark.js.event.Event
import com.yandex.quark.js.event.SuspendEventHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import quark.callbacks.FlowSource

internal class FeaturesEventHandler : SuspendEventHandler, FlowSource {
    private val featuresState = MutableStateFlow<List<Attachment>>(emptyList())
    override val flow: StateFlow<List<Attachment>> = featuresState.asStateFlow()

    override fun accepts(event: Event): Boolean {
        return event is Event.UpdateSupportedFeaturesEvent
    }

    /**
     * Callers must pass only events that accepts() approved, because the cast throws for null or
     * any other type.
     */
    override suspend fun handle(event: Event?) {
        val features = (event as Event.UpdateSupportedFeaturesEvent)
            .payload
            .supportedFeatures
            .map { Attachment(it) }

        // The whole list is replaced, and a list equal to the current one causes no new emission.
        featuresState.value = features
    }
}
