/*
 * Builds BindingModel instances that share the injected analytics, scope and UI provider, and
 * takes a separate PaymentInfoSource on each create call.
 */
package analytics.crm

import app.pay.ui.BelveRenUIProvider
import app.platform.launchSafe
import com.lanvivan.analytics.evgen.EvgenAnalytics
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

class CrmAnalyticsFactory @Inject constructor(
    private val evgenAnalytics: EvgenAnalytics,
    private val coroutineScope: CoroutineScope,
    private val belveRenUIProvider: BelveRenUIProvider,
    private val crmCommunicationNonPaymentAnalyticsHelper: CommunicationErrorTracker,
) {
    fun create(
        properties: PaymentInfoSource,
    ): BindingModel =
        BindingModel(
            evgenAnalytics = evgenAnalytics,
            properties = properties,
            // Runs the action on the Plus Pay events analytics once the UI provider is available
            withSelreliaEventsAnalytics = { action ->
                coroutineScope.launchSafe {
                    // Each action launches its own coroutine that suspends until the UI provider
                    // is ready. The tracking method therefore returns at once, and the reporter
                    // action may run after evgen events that were sent later.
                    belveRenUIProvider.await().belveRen.offerReporter.let { analytics ->
                        action(analytics)
                    }
                }
            },
            crmCommunicationNonPaymentAnalyticsHelper = crmCommunicationNonPaymentAnalyticsHelper,
        )
}
