package messenger.hosts

import com.yandex.messaging.MessengerEnvironment
import javax.inject.Inject

/**
 * The messenger's reactions host for each environment; team variants use the same host.
 */
class ReactionsHostHandler @Inject constructor() : MessengerEnvironment.StateSource<String> {
    override fun alpha() = "reactions.messenger.alpha.example"

    override fun alphaAlternate() = "reactions.messenger.alpha.example"

    override fun production() = "reactions.messenger.example"

    override fun productionAlternate() = "reactions.messenger.example"

    override fun testing() = "reactions.messenger.test.example"

    override fun testingAlternate() = "reactions.messenger.test.example"
}
