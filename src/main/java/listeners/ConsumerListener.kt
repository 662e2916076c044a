/*
 * Passes the test ids from each experiments update to the current consumer.
 */
package listeners

import plus.experiments.PlusExperiments
import user.UserConsumerProvider

internal class ConsumerListener(
    private val userConsumerProvider: UserConsumerProvider
) : SuspendListener {

    override suspend fun invoke(providerExperiments: PlusExperiments?) {
        // If no consumer is provided, nothing is called. If the experiments are null, consume
        // receives null rather than being skipped.
        userConsumerProvider.provideConsumer()?.consume(providerExperiments?.testIds)
    }
}
