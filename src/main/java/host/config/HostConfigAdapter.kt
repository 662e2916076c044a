/*
 * Implements ScreenMarker by handing each host config straight to HostConfigConsumer and returning
 * success.
 */
package host.config

import app.marker2.HostConfig
import app.marker2.ScreenMarker
import com.yandex.quark.utils.Outcome
import com.yandex.quark.utils.successUnit
import consumer.HostConfigConsumer

internal class HostConfigAdapter(
    private val hostConfigConsumer: HostConfigConsumer,
) : ScreenMarker {
    override fun applyHostConfig(hostConfig: HostConfig): Outcome<Unit> {
        hostConfigConsumer.consume(hostConfig)
        // Success is returned whatever consume does, unless it throws.
        return successUnit()
    }
}
