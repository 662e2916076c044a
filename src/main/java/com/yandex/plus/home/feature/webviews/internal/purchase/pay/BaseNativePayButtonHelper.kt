/*
 * Holds the shared state and gating logic for a native pay button that tracks an offer and a
 * chosen payment candidate, and reports button and authorization statistics. Subclasses supply
 * candidate extraction, matching, statistics data and the two dispatch paths, and the base class
 * decides when to call them. Dispatch waits for three flags: shown (onViewShown), interacted
 * (onViewInteracted) and initialized (first updateSelection). These calls may arrive in any order,
 * and the last of them triggers the dispatch. While the user is unauthorized, updateSelection
 * remembers the candidates so that, after login, the first one can be restored if the new offer
 * still contains it. Every report is skipped when the subclass returns null statistics data.
 */
package com.yandex.plus.home.feature.webviews.internal.purchase.pay

import paybutton.PayButtonSelection
import offers.BelveRenOffer
import com.yandex.plus.home.feature.webviews.internalapi.analytics.payment.PlusPaymentStat
import com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.InMessage
import com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.common.PurchaseTypeDto
import com.yandex.plus.home.repository.api.model.webconfig.SubscriptionConfiguration
import paystat.PayAuthorizationStat
import paystat.PayButtonStat
import paystat.PlusPaymentStatData
import authorization.AuthorizationInteractor
import authorization.AuthorizationResult
import java.util.UUID

internal abstract class BaseNativePayButtonHelper<Candidate>(
    private val sendPlusWebMessage: (InMessage) -> Unit,
    private val authorizationInteractor: AuthorizationInteractor,
    private val payButtonStat: PayButtonStat,
    private val payAuthorizationStat: PayAuthorizationStat,
) {

    /**
     * Null until updateSelection gets an offer, and reset to null whenever updateSelection
     * receives a null offer.
     */
    var selection: PayButtonSelection<BelveRenOffer, Candidate?>? = null
        protected set
    /**
     * Together with userInteracted and initialized, this gates tryDispatch; each public entry
     * point sets its flag once and ignores repeats.
     */
    private var payButtonShown = false
    private var userInteracted = false
    private var initialized = false

    // Candidates remembered while the user is not authorized, to restore the choice after authorization
    private var pendingCandidates: List<Candidate>? = null

    /**
     * Sent as is in PurchaseProductClick, so it stays null there unless a subclass assigns it, for
     * instance from generateRequestId.
     */
    protected var purchaseRequestId: String? = null

    /**
     * The base class clears this when it cannot restore a pending candidate and when it dispatches
     * without a config.
     */
    private var paymentInProgress = false

    enum class Reason { AUTO, FORCE, BUTTON }

    /**
     * A null result is treated as an empty candidate list by updateSelection.
     */
    protected abstract fun getCandidates(offer: BelveRenOffer): List<Candidate>?
    protected abstract fun matchesCandidate(candidate: Candidate, other: Candidate?): Boolean
    /**
     * Called when the offer is null or the offer carries no config.
     */
    protected abstract fun dispatchWithoutConfig(offer: BelveRenOffer?, candidate: Candidate?)

    /**
     * Called only after all three gates are open and the offer has a non-null config.
     */
    protected abstract fun dispatchWithConfig(
        offer: BelveRenOffer,
        config: SubscriptionConfiguration,
        candidate: Candidate?,
    )

    /**
     * Returning null suppresses the corresponding statistics report.
     */
    protected abstract fun getPlusPaymentStatData(
        configuration: SubscriptionConfiguration? = null,
        candidate: Candidate? = null,
        purchaseType: PlusPaymentStat.PurchaseType? = null,
        errorCode: String? = null,
    ): PlusPaymentStatData?

    protected fun setPayButtonShown(shown: Boolean) {
        payButtonShown = shown
    }

    protected fun setPaymentInProgress(progress: Boolean) {
        paymentInProgress = progress
    }

    protected fun setInitialized(value: Boolean) {
        initialized = value
    }

    /**
     * The exhaustive when over the enum means a new PaymentMethod value stops this from compiling
     * until it is mapped.
     */
    protected fun mapPaymentMethod(
        paymentMethod: SubscriptionConfiguration.Subscription.PaymentMethod
    ) = when (paymentMethod) {
        SubscriptionConfiguration.Subscription.PaymentMethod.NATIVE -> PurchaseTypeDto.NATIVE
        SubscriptionConfiguration.Subscription.PaymentMethod.IN_APP -> PurchaseTypeDto.INAPP
        SubscriptionConfiguration.Subscription.PaymentMethod.UNKNOWN -> PurchaseTypeDto.UNKNOWN
    }

    protected fun sendPurchaseClick(config: SubscriptionConfiguration) {
        val paymentMethod = config.subscription.paymentMethod
        val purchaseType = mapPaymentMethod(paymentMethod)
        sendPlusWebMessage(
            InMessage.PurchaseProductClick(
                purchaseRequestId = purchaseRequestId,
                purchaseType = purchaseType,
                buttonType = InMessage.PurchaseProductClick.Type.BUTTON
            )
        )
    }

    /**
     * Widget type is checked before payment method, so a WEB_WIDGET subscription with NATIVE
     * payment reports WEB; null when nothing matches.
     */
    protected fun toPlusPurchaseType(subscription: SubscriptionConfiguration.Subscription): PlusPaymentStat.PurchaseType? {
        return if (subscription.widgetType == SubscriptionConfiguration.Subscription.WidgetType.WEB_WIDGET) {
            PlusPaymentStat.PurchaseType.WEB
        } else if (subscription.widgetType == SubscriptionConfiguration.Subscription.WidgetType.HOST) {
            PlusPaymentStat.PurchaseType.HOST
        } else if (subscription.paymentMethod == SubscriptionConfiguration.Subscription.PaymentMethod.NATIVE) {
            PlusPaymentStat.PurchaseType.NATIVE
        } else if (subscription.paymentMethod == SubscriptionConfiguration.Subscription.PaymentMethod.IN_APP) {
            PlusPaymentStat.PurchaseType.INAPP
        } else {
            null
        }
    }

    /**
     * A HOST widget wins over any button type; returns null when the button type is neither NATIVE
     * nor WEB.
     */
    protected fun toPlusButtonType(subscription: SubscriptionConfiguration.Subscription): PlusPaymentStat.ButtonType? {
        return if (subscription.widgetType == SubscriptionConfiguration.Subscription.WidgetType.HOST) {
            PlusPaymentStat.ButtonType.HOST
        } else if (subscription.buttonType == SubscriptionConfiguration.Subscription.ButtonType.NATIVE) {
            PlusPaymentStat.ButtonType.NATIVE
        } else if (subscription.buttonType == SubscriptionConfiguration.Subscription.ButtonType.WEB) {
            PlusPaymentStat.ButtonType.WEB
        } else {
            null
        }
    }

    protected fun generateRequestId(): String = UUID.randomUUID().toString()

    /**
     * Only the first call has effect; it then tries to dispatch the current selection.
     */
    fun onViewShown() {
        if (payButtonShown) return
        payButtonShown = true
        tryDispatch(selection?.offer, selection?.candidate)
    }

    /**
     * Only the first call has effect; it then tries to dispatch the current selection.
     */
    fun onViewInteracted() {
        if (userInteracted) return
        userInteracted = true
        tryDispatch(selection?.offer, selection?.candidate)
    }

    fun updateSelection(offer: BelveRenOffer?) {
        // Skips repeated offers by equality after the first call. For example, once initialized, a
        // null offer with a null selection also returns early, because null == null.
        if (initialized && selection?.offer == offer) return

        initialized = true
        // A null offer, or a null result from getCandidates, yields an empty list, so the chosen
        // candidate becomes null.
        val candidates = offer?.let { getCandidates(it) }.orEmpty()

        val chosen = if (authorizationInteractor.isAuthorized()) {
            // Pending candidates are consumed exactly once here; a candidate is restored only if
            // matchesCandidate finds it among the new offer's candidates.
            val fromPending = pendingCandidates?.firstOrNull()
            pendingCandidates = null
            val restored = fromPending?.takeIf { containsCandidate(candidates, it) }

            // Without a restored choice, the first candidate is chosen and reported as an updated
            // button, provided statistics data exists.
            if (restored == null) {
                paymentInProgress = false
                candidates.firstOrNull().also { first ->
                    val params = getPlusPaymentStatData(
                        configuration = offer?.config,
                        candidate = first,
                    )
                    if (params != null) {
                        payButtonStat.reportButtonUpdated(params)
                    }
                }
            } else {
                restored
            }
        } else {
            // While unauthorized, the whole list is kept so that the next authorized call can
            // restore its first element.
            pendingCandidates = candidates
            candidates.firstOrNull()
        }

        // Built even when chosen is null, as long as an offer exists.
        selection = offer?.let { PayButtonSelection(it, chosen) }

        tryDispatch(offer, chosen)
    }

    /**
     * True if any element matches the candidate.
     */
    private fun containsCandidate(candidates: List<Candidate>, candidate: Candidate): Boolean =
        candidates.indexOfFirst { matchesCandidate(it, candidate) } >= 0

    protected fun isPaymentInProgress(): Boolean = paymentInProgress

    // Dispatches only once the button is shown, interacted with and has received an offer
    private fun tryDispatch(offer: BelveRenOffer?, candidate: Candidate?) {
        // Because initialized is set by the first updateSelection even for a null offer, that case
        // reaches dispatchWithoutConfig.
        if (!payButtonShown || !userInteracted || !initialized) return

        val config = offer?.config

        // An offer without a config takes the config-less path as well, and clears
        // paymentInProgress.
        if (offer != null && config != null) {
            dispatchWithConfig(offer, config, candidate)
        } else {
            paymentInProgress = false
            dispatchWithoutConfig(offer, candidate)
        }
    }

    /**
     * Maps each of the three result kinds to its own authorization report, using default
     * statistics data.
     */
    protected fun handleAuthorizationResult(authorizationResult: AuthorizationResult) {
        val params = getPlusPaymentStatData()
        if (params != null) {
            when (authorizationResult) {
                is AuthorizationResult.Failure -> payAuthorizationStat.reportAuthorizationFailed(params)
                AuthorizationResult.Cancelled -> payAuthorizationStat.reportAuthorizationCancelled(params)
                AuthorizationResult.Authorized -> payAuthorizationStat.reportAuthorizationSucceeded(params)
            }
        }
    }

    protected fun getAuthorizationInteractor(): AuthorizationInteractor = authorizationInteractor
    protected fun getSendPlusWebMessage(): (InMessage) -> Unit = sendPlusWebMessage

    /**
     * Emits an authorization-started report with default statistics data, if any.
     */
    fun reportAuthorizationStarted() {
        val params = getPlusPaymentStatData()
        if (params != null) {
            payAuthorizationStat.reportAuthorizationStarted(params)
        }
    }

    /**
     * Emits a button-click report with default statistics data, if any.
     */
    fun reportPayButtonClicked() {
        val params = getPlusPaymentStatData()
        if (params != null) {
            payButtonStat.reportButtonClicked(params)
        }
    }

    /**
     * The optional purchase type and error code are passed into the statistics data for the shown
     * report.
     */
    fun reportPayButtonShown(
        purchaseType: PlusPaymentStat.PurchaseType? = null,
        errorCode: String? = null,
    ) {
        val params = getPlusPaymentStatData(
            purchaseType = purchaseType,
            errorCode = errorCode,
        )
        if (params != null) {
            payButtonStat.reportButtonShown(params)
        }
    }
}
