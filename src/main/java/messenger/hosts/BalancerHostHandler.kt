package messenger.hosts

import com.yandex.messaging.MessengerEnvironment
import javax.inject.Inject

/**
 * The messenger's balancer host for each environment; team variants use the same host.
 */
class BalancerHostHandler @Inject constructor() : MessengerEnvironment.StateSource<String> {
    override fun alpha() = "balancer.messenger.alpha.example"

    override fun alphaAlternate() = "balancer.messenger.alpha.example"

    override fun production() = "balancer.messenger.example"

    override fun productionAlternate() = "balancer.messenger.example"

    override fun testing() = "balancer.messenger.test.example"

    override fun testingAlternate() = "balancer.messenger.test.example"
}
