/*
 * Forwards the orientation from each configuration change into the channel of a callback flow.
 */
package app.display

import android.content.ComponentCallbacks
import android.content.res.Configuration
import kotlinx.coroutines.channels.ProducerScope

internal class OrientationListener(
    private val producer: ProducerScope<Int>,
) : ComponentCallbacks {
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Non-suspending send whose result is ignored, so a value the channel rejects is dropped.
        producer.trySend(newConfig.orientation)
    }

    override fun onLowMemory() {
        // No-op for orientation updates.
    }
}
