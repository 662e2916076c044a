/*
 * Supplies the API host name for each environment state. Production and testing use the
 * HostProvider hosts when present and fall back to fixed names when they are null. Alpha and the
 * alternate states always return fixed names.
 */
package messenger.hosts

import com.yandex.messaging.MessengerEnvironment
import javax.inject.Inject

class ApiHostHandler @Inject constructor(
    private val hostProvider: HostProvider
) : MessengerEnvironment.StateSource<String> {
    override fun alpha() = "api.messenger.alpha.example"

    override fun alphaAlternate() = "api.messenger.alpha.example"

    override fun production(): String {
        return hostProvider.getApiHosts()?.production ?: "api.messenger.example"
    }

    override fun productionAlternate() = "api.messenger.example"

    override fun testing(): String {
        return hostProvider.getApiHosts()?.testing ?: "api.messenger.test.example"
    }

    override fun testingAlternate() = "api.messenger.test.example"
}
