/*
 * Supplies the tools host for each environment state. Production and testing use the HostProvider
 * hosts when present and otherwise fall back to the same fixed name that every other state
 * returns.
 */
package messenger.hosts

import com.yandex.messaging.MessengerEnvironment
import javax.inject.Inject

class ToolsHostHandler @Inject constructor(
    private val hostProvider: HostProvider
) : MessengerEnvironment.StateSource<String> {
    override fun alpha() = "tools.messenger.example"

    override fun alphaAlternate() = "tools.messenger.example"

    override fun production(): String {
        return hostProvider.getToolsHosts()?.production ?: "tools.messenger.example"
    }

    override fun productionAlternate() = "tools.messenger.example"

    override fun testing(): String {
        return hostProvider.getToolsHosts()?.testing ?: "tools.messenger.example"
    }

    override fun testingAlternate() = "tools.messenger.example"
}
