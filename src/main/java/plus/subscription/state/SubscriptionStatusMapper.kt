/*
 * Adapts the component's core subscription status to SubscriptionProvider, reading it on every
 * call and mapping each of the three values to a matching singleton; the when has no else branch,
 * so a new status value needs a branch added.
 */
package plus.subscription.state

import app.api.BelveRenComponent
import app.subscription.SubscriptionProvider
import app.subscription.SubscriptionStatus2
import com.yandex.plus.core.user.SubscriptionStatus

internal class SubscriptionStatusMapper(
    private val belveRen: BelveRenComponent
): SubscriptionProvider {
    override fun getSubscriptionStatus(): SubscriptionStatus2 {
        return when (belveRen.subscriptionStatus) {
            SubscriptionStatus.NO_SUBSCRIPTION -> SubscriptionStatus2.NoSubscription.INSTANCE
            SubscriptionStatus.SUBSCRIPTION_PLUS -> SubscriptionStatus2.HasSubscription.INSTANCE
            SubscriptionStatus.UNKNOWN -> SubscriptionStatus2.UnknownSubscription.INSTANCE
        }
    }
}
