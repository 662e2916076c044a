/*
 * Handles clicks on actions inside CRM communications. It first sends a feedback event, then
 * either buys an offer through the offer sender and payment launcher, or opens the action's URL
 * through the router as a content-link session or a deep-link screen. handleCrmActionItemClick is
 * the entry point: it brackets the work with onProcessing(true) and onProcessing(false) and routes
 * each outcome to the caller's callbacks. Analytics calls are made at each step of the offer path
 * and before a URL is opened.
 */
package app.crm3

import com.lanvivan.architecture.navigation.DeepLinkScreenParams
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.account.passport.PassportAuthorizer
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication
import com.lanvivan.feature.payment.api.domain.model.result.OfferResult
import crmaction.CommunicationAction
import analytics.crm.CombinedTracker
import communication.actions.CommunicationActionHandler
import communication.actions.CommunicationFeedbackSink
import app.crm.model.CrmCommunicationActionFeedback
import navigation.crm.CrmCommunicationNavigation
import app.crm2.CommunicationSender
import app.crm2.PurchaseResult
import app.link.ContentLink
import javax.inject.Inject
import kotlinx.coroutines.delay
import navigation.Router
import payment.PaymentLauncher
import result2.ActionResult
import util.doNothing

class CrmClickHandlerImpl @Inject constructor(
    private val analyticsHelper: CombinedTracker,
    private val passportWrapper: PassportAuthorizer,
    private val router: Router,
    private val destinations: CrmCommunicationNavigation,
    private val crmCommunicationFeedbackManager: CommunicationFeedbackSink,
    private val paymentLauncher: PaymentLauncher,
    private val crmOfferManager: CommunicationSender,
) : CommunicationActionHandler {
       /**
        * Builds feedback from the communication's uuid, the action id and the feedback token, with
        * a null token sent as an empty string, and passes it to the feedback sink.
        */
       override fun onActionItemResolved(crmCommunication: Communication, crmAction: CommunicationAction) {
        val tag = crmCommunication.feedbackToken.orEmpty()
        val crmActionFeedback = CrmCommunicationActionFeedback(
            communicationId = crmCommunication.uuid,
            feedbackActionId = crmAction.id,
            feedbackToken = tag,
        )
        Logger.d(TAG) { "sendFeedbackAction(): crmActionFeedback = $crmActionFeedback" }
        crmCommunicationFeedbackManager.sendFeedbackEvent(crmActionFeedback)
    }

       override fun showMessage(url: String) {
        openCustomTabs(url)
    }

    /**
     * The branch is chosen in this order: a non-null target wins, then a missing url refuses,
     * otherwise the url is opened. For example, an action with both a target and a url goes down
     * the offer path only.
     */
    override suspend fun handleCrmActionItemClick(
        communication: Communication,
        action: CommunicationAction,
        source: String?,
        isPurchase: Boolean,
        onRefused: () -> Unit,
        onAccepted: () -> Unit,
        onError: (Throwable) -> Unit,
        onProcessing: (Boolean) -> Unit,
    ) {
        // Progress is shown and feedback is sent before any branch runs, so every click reports
        // feedback, including one that ends in onRefused.
        onProcessing(true)
        onActionItemResolved(communication, action)
        val params = action.params
        val urlString = params?.url
        val urlTarget = params?.target
        Logger.d(TAG) {
            "handleUrl: url = $urlString, target = $urlTarget, isExternal = " +
                "${params?.external}, requestCookie = ${params?.requestCookie}"
        }
        runCatching {
            // A target means the action is an offer rather than a link
            if (urlTarget != null) {
                processOffer(
                    communication = communication,
                    target = urlTarget,
                    source = source,
                    isPurchase = isPurchase,
                    onAccepted = onAccepted,
                    onError = onError,
                )
            } else if (urlString == null) {
                onRefused()
            } else {
                analyticsHelper.trackParams(communication, params, source)
                if (params.requestCookie) {
                    resolveUrl(urlString, params.external, onRefused)
                } else {
                    // Without requestCookie the url is opened as given, with no authorization
                    // step.
                    openLink(urlString, params.external, onRefused)
                }
            }
        }.onFailure {
            // A thrown failure only clears the progress state; onError is not called from here.
            onProcessing(false)
        }.onSuccess {
            // Keep the progress state a little longer while a link is being opened
            if (urlString != null) delay(500)
            // This is also reached after the offer path, because processOffer catches its own
            // failures. If that action also carries a url, the 500 ms wait still applies.
            onProcessing(false)
        }
    }

    private suspend fun processOffer(
        communication: Communication,
        target: String,
        source: String?,
        isPurchase: Boolean,
        onAccepted: () -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        runCatching {
            // Any result other than PurchaseResult.Success fails the cast below. The thrown
            // exception is caught by the enclosing runCatching and passed to onError, just like a
            // failure in send or launchPayment.
            val purchaseResult = crmOfferManager.send(communication, target)
            val offerResult = (purchaseResult as PurchaseResult.Success).offerResult
            analyticsHelper.trackOfferPurchased(communication, offerResult, isPurchase, source)
            val actionResult = launchPayment(offerResult, isPurchase)
            handleOfferResult(
                actionResult = actionResult,
                communication = communication,
                offer = offerResult,
                source = source,
                isPurchase = isPurchase,
                onAccepted = onAccepted,
                onError = onError,
            )
        }.onFailure { onError(it) }
    }

    private fun handleOfferResult(
        actionResult: ActionResult,
        communication: Communication,
        offer: OfferResult,
        source: String?,
        isPurchase: Boolean,
        onAccepted: () -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        // Maps the payment outcome to callbacks. Error tracks and calls onError with the wrapped
        // error, and Success tracks and calls onAccepted.
        when (actionResult) {
            // A cancelled payment calls neither onAccepted nor onError.
            ActionResult.Cancel -> doNothing()
            is ActionResult.Error -> {
                analyticsHelper.trackOfferAccepted(communication, offer, isPurchase, source, actionResult)
                onError(actionResult.error)
            }
            ActionResult.Success -> {
                analyticsHelper.trackOfferDismissed(communication, offer, isPurchase, source)
                onAccepted()
            }
        }
    }

    private suspend fun launchPayment(offer: OfferResult, isPurchase: Boolean): ActionResult {
        // isPurchase is passed as the silent flag. The payment place and metadata come from the
        // analytics tracker.
        return paymentLauncher.startPayment3(
            offer = offer.offer,
            place = analyticsHelper.getPaymentPlace(),
            isSilent = isPurchase,
            meta = analyticsHelper.getAttributes(),
        )
    }

    /**
     * The callback received here is forwarded unchanged to openLink.
     */
    private suspend fun resolveUrl(url: String, isExternal: Boolean, onAccepted: () -> Unit) {
        // If the authorizer returns null or throws, the original url is opened unchanged.
        val urlWithAuth = kotlin.runCatching {
            passportWrapper.getAuthorizationUrl(url) ?: url
        }.getOrDefault(url)

        openLink(urlWithAuth, isExternal, onAccepted)
    }

    /**
     * External links open as a content-link session and internal ones as a deep-link screen. In
     * both cases the given callback runs right after navigation is requested.
     */
    private fun openLink(url: String, isExternal: Boolean, onAccepted: () -> Unit) {
        if (isExternal) {
            openCustomTabs(url)
        } else {
            processDeepLink(url)
        }
        onAccepted()
    }

    /**
     * showMessage also calls this method, so it always opens the url as a content link, never as a
     * deep link.
     */
    private fun openCustomTabs(url: String) {
        Logger.d(TAG) { "openCustomTabs(): url = $url" }
        val screen = destinations.createSession(ContentLink(url))
        router.navigateTo(screen)
    }

    private fun processDeepLink(deeplink: String) {
        Logger.d(TAG) { "processDeepLink(): deeplink = $deeplink" }
        val screen = destinations.createDeepLinkScreen(DeepLinkScreenParams(deeplink))
        router.navigateTo(screen)
    }

    companion object {
        private const val TAG = "CrmClickHandlerImpl"
    }
}
