/*
 * Loads a CRM communication for a consumer and turns it into navigation. The overload that takes
 * string values builds a target from the consumer's targetKey and calls the overload that takes a
 * target. It then either handles a no-screen deeplink communication itself or opens the
 * communication screen, and both paths end in one router.navigateTo call. The target overload
 * fetches through the consumer factory inside CoroutineUtils.runOnIo and hands Splash results to
 * their own handler. It maps empty and timed-out results to null with logs and analytics, and
 * rethrows cancellation after reporting it.
 */
package app.crm3

import app.crm.model.CrmCommunicationActionFeedback
import com.github.terrakok.cicerone.Router
import app.platform.CoroutineUtils
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.architecture.navigation.DeepLinkScreenParams
import com.lanvivan.common.logger.Logger
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.ClearEvent
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.NoCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.Params
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.noscreen.NoScreenDeeplinkCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.consumer.CommonConsumer
import com.lanvivan.feature.crmCommunication.api.domain.model.consumer.CommunicationConsumer
import com.lanvivan.feature.crmCommunication.api.domain.model.filter.DomainCondition
import com.lanvivan.feature.crmCommunication.api.domain.model.filter.DomainTarget
import com.lanvivan.feature.crmCommunication.domain.model.CrmAnalyticsInfo
import communication.actions.CommunicationFeedbackSink
import communication.actions.CommunicationHandler
import com.lanvivan.feature.crmCommunication.api.domain.usecase.ConsumerFactory
import com.lanvivan.feature.crmCommunication.api.domain.usecase.CrmCommunicationLoader
import analytics.crm.CommunicationErrorTracker
import navigation.crm.CrmCommunicationNavigation
import java.util.concurrent.CancellationException
import javax.inject.Inject

/**
 * Implement load CrmCommunication
 *
 * @param router - to open the communication screen
 * @param crmCommunicationFeedbackManager - to send feedback for [NoScreenDeeplinkCommunication] without screen
 * @param evgenAnalytics - to send several analytics events
 */
class CrmCommunicationLoaderImpl @Inject constructor(
    private val router: Router,
    private val destinations: CrmCommunicationNavigation,
    private val crmCommunicationFeedbackManager: CommunicationFeedbackSink,
    private val crmCommunicationAnalyticsHelper: CommunicationErrorTracker,
    private val evgenAnalytics: EvgenAnalytics,
    private val consumerFactory: ConsumerFactory,
    splashCommunicationHandler: CommunicationHandler,
) : CrmCommunicationLoader {

    private val splashCommunicationHandler = splashCommunicationHandler

    /**
     * Example: with targetKey "k" and list ["a", "b"] this gives a DomainTarget with one
     * DomainCondition("k", ["a", "b"]). A null targetKey gives a null target, so the load runs
     * without a target.
     */
    private fun CommunicationConsumer.createDomainTarget(list: List<String>): DomainTarget? {
        return targetKey?.let { DomainTarget(listOf(DomainCondition(it, list))) }
    }

    override suspend fun loadCrmCommunication(
        consumer: CommunicationConsumer,
        target: DomainTarget?
    ): Communication? = runCatching {
        // A null from the factory becomes NoCommunication, so the when below reports it as a
        // timeout rather than a clear event.
        val crmCommunication2 = CoroutineUtils.runOnIo {
            consumerFactory.create(consumer, target) ?: NoCommunication
        }
        // Splash is checked before the result is inspected, so every Splash result goes to its
        // handler, even NoCommunication or ClearEvent, and no timeout analytics or log is written
        // for it.
        when(consumer){
            CommonConsumer.Splash -> {
                //Do Not open any communication
                splashCommunicationHandler.handle(crmCommunication2)
                // Returning null makes the screen-opening overload stop before any navigation.
                return@runCatching null
            }
            else -> Unit
        }
        when (crmCommunication2) {
            is Communication -> crmCommunication2

            // A clear event only logs and yields null. Unlike NoCommunication, it sends no
            // analytics.
            ClearEvent -> {
                Logger.d(TAG) {
                    "No Crm Communication; consumer = ${consumer.value};"
                }
                null
            }

            NoCommunication -> {
                // NoCommunication is reported as a cancellation with reason Timeout, separate from
                // the Manual cancellation reported in the failure branch.
                evgenAnalytics.inAppCommunicationLoadingCancelled(consumer.value, EvgenAnalytics.InAppCommunicationLoadingCancelledReason.Timeout)
                Logger.d(TAG) {
                    "Crm Communication do not received by timeout; consumer = ${consumer.value};"
                }
                null
            }
        }
    }.getOrElse {
        // runCatching also catches cancellation of the suspending fetch, so that case is split out
        // here.
        when (it) {
            is CancellationException -> {
                Logger.d(TAG) {
                    "stopCrmCommunicationRequest(); consumer = ${consumer.value};"
                }
                evgenAnalytics.inAppCommunicationLoadingCancelled(consumer.value, EvgenAnalytics.InAppCommunicationLoadingCancelledReason.Manual)
                // Rethrowing keeps coroutine cancellation propagating to the caller instead of
                // turning it into a null result.
                throw it
            }

            else -> {
                // Any other failure is reported with its message, or an empty string if it has
                // none, then swallowed as null.
                evgenAnalytics.inAppCommunicationLoadingFailed(consumer.value, it.message.orEmpty())
                Logger.e(TAG, it) {
                    "getCrmCommunication(); consumer = ${consumer.value};"
                }
                null
            }
        }
    }

    /**
     * Finds [Communication] that match [consumer] and presents them to user.
     * If communication is a [NoScreenDeeplinkCommunication], sends shown and feedback events and opens its deeplink
     */
    override suspend fun loadCrmCommunication(
        consumer: CommunicationConsumer,
        values: List<String>
    ) {
        val target = consumer.createDomainTarget(values)
        // A null result means there is nothing to show, so the method returns without navigating.
        val crmCommunication = loadCrmCommunication(consumer, target) ?: return
        Logger.d(TAG) {
            "Open CrmCommunicationScreen; crmCommunication = $crmCommunication"
        }
        // Only the screen branch uses this analytics info. The deeplink branch tracks through the
        // error tracker instead.
        val analyticsInfo = CrmAnalyticsInfo(consumer, target)
        val screen = when (crmCommunication) {
            is NoScreenDeeplinkCommunication -> {
                // The deeplink URL is tracked as the params, with null for the remaining argument.
                crmCommunicationAnalyticsHelper.trackParams(
                    crmCommunication,
                    Params(url = crmCommunication.deeplinkUrl),
                    null
                )

                // The shown event is sent before the feedback event. A missing feedback token is
                // sent as an empty string.
                crmCommunicationFeedbackManager.sendShownEvent(crmCommunication)
                crmCommunicationFeedbackManager.sendFeedbackEvent(
                    CrmCommunicationActionFeedback(
                        communicationId = crmCommunication.uuid,
                        feedbackActionId = crmCommunication.actionId,
                        feedbackToken = crmCommunication.feedbackToken.orEmpty()
                    )
                )
                destinations.createDeepLinkScreen(
                    DeepLinkScreenParams(
                        deepLink = crmCommunication.deeplinkUrl,
                        fromKraken = true
                    )
                )
            }

            else -> {
                destinations.openCrmCommunication(
                    crmCommunication,
                    analyticsInfo
                )
            }
        }
        // Both branches only build a screen, and this single call performs the navigation.
        router.navigateTo(screen)
    }

    companion object {
        private const val TAG = "CrmCommunicationLoaderImpl"
    }

}
