/*
 * Passes each lifecycle event collected from a flow to a handler that reports the given showcase
 * to analytics on every ON_RESUME and ignores all other events.
 */
package items

import app.analytics2.ReaderAnalytics
import app.showcase.Showcase
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.FlowCollector

internal class ResumeEventCollector(
    private val analytics: ReaderAnalytics,
    private val showcase: Showcase
) : FlowCollector<Lifecycle.Event> {
    override suspend fun emit(value: Lifecycle.Event) {
        onLifecycleEvent(value)
    }

    private suspend fun onLifecycleEvent(
        event: Lifecycle.Event
    ) {
        if (event == Lifecycle.Event.ON_RESUME) {
            analytics.trackItemShown(showcase)
        }
    }
}
