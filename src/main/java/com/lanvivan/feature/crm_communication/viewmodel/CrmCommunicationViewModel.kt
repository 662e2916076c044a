/*
 * Runs a full-screen CRM communication screen. It reads the Communication from saved state,
 * exposes primary-button, secondary-button and description state flows, and sends one-shot effects
 * (dialog, browser URL, finish) through a shared flow. On creation it records the show in
 * analytics and feedback, then loads a Plus offer for the first button with an offer ID and
 * rewrites that button's text, price note and trial flag and the description from the offer.
 * Clicks go through onButtonClick, which records the click and then starts payment with the loaded
 * offer, opens a URL (resolved through the passport API when auth is required) or finishes.
 * Buttons are flagged pending while loading, payment or URL resolution runs.
 */
package com.lanvivan.feature.crm_communication.viewmodel

import analytics.CrmCommunicationAnalytics
import analytics.CrmDataLoadingAnalyticHelper
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.architecture.viewmodel.ViewModelTags
import com.lanvivan.common.logger.Logger
import com.lanvivan.common.noOp
import auth.SessionManager
import com.lanvivan.core.data.repository.FeaturesRepository
import com.lanvivan.core.domain.usecase.feature.FeatureToggleUsecase
import com.lanvivan.core.payment.GetPlusOfferUsecase
import com.lanvivan.core.payment.PlusOfferDescription
import app.plus.offers2.PlusPaymentLauncher
import com.lanvivan.core.payment.PlusPriceFormatter
import com.lanvivan.core.ui.utils.UiText
import com.lanvivan.feature.crm_communication.model.communication.Communication
import com.lanvivan.feature.crm_communication.model.communication.common.CrmButton
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.PaymentInfo
import com.yandex.passport.api.d_2
import com.yandex.plus.pay.ui.core.c_2
import communication.CrmCloseButton
import communication.CrmCommunicationWithDescription
import communication.CrmCommunicationWithPaymentInfo
import communication.CrmCommunicationWithSecondaryButton
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import destinations.CrmDestinations
import feedback.CrmCommunicationFeedbackManager
import feedbackaction.CrmActionFeedback
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import navigation.Router

@HiltViewModel
class CrmCommunicationViewModel @Inject constructor(
    private val destinations: CrmDestinations,
    private val router: Router,
    private val crmCommunicationFeedbackManager: CrmCommunicationFeedbackManager,
    private val passportApi: d_2,
    private val sessionManager: SessionManager,
    private val plusPaymentLauncher: PlusPaymentLauncher,
    private val belveRenUIProvider: c_2,
    private val getPlusOfferUsecase: GetPlusOfferUsecase,
    private val getFeatureToggleUsecase: FeatureToggleUsecase,
    private val crmDataLoadingAnalyticHelper: CrmDataLoadingAnalyticHelper,
    @ApplicationContext context: Context,
    evgenAnalytics: EvgenAnalytics,
    savedStateHandle: SavedStateHandle,
) : ViewModelTags("CrmCommunicationViewModel") {

    /**
     * One-shot UI commands. ShowDialog carries an offer-loading error, OpenUrlInBrowser comes from
     * external URL buttons or openUrlInBrowser, and Finish closes the screen.
     */
    sealed class Effect {
        data class ShowDialog(val error: Throwable?) : Effect()
        data class OpenUrlInBrowser(val url: String) : Effect()
        data object Finish : Effect()
    }

    /**
     * Required. Construction fails with IllegalStateException when the "crm_communication" key is
     * absent, so the screen must be started with it.
     */
    val communication =
        savedStateHandle.get<Communication>("crm_communication")
            ?: error("No CommunicationContent is specified for CrmCommunicationActivity intent")

    /**
     * Built after communication because it takes that value. The selrelia callback is wired to
     * withSelreliaEventsAnalytics.
     */
    private val analytics = CrmCommunicationAnalytics(
        context = context,
        evgenAnalytics = evgenAnalytics,
        communication = communication,
        collectSelreliaEvents = ::withSelreliaEventsAnalytics,
        paymentPlace = PaymentPlace.InAppCommunicationFullScreen,
    )

    /**
     * With replay at zero, effects reach only collectors already attached. The two extra slots let
     * tryEmit buffer back-to-back effects, such as OpenUrlInBrowser followed by Finish in
     * navigateToUrl, without suspending.
     */
    private val effectChannel = MutableSharedFlow<Effect>(extraBufferCapacity = 2)
    val events = effectChannel.asSharedFlow()

    private val primaryButtonState = MutableStateFlow(communication.primaryButton)
    val primaryButton = primaryButtonState.asStateFlow()

    /**
     * Null when the communication does not implement CrmCommunicationWithSecondaryButton. The same
     * holds for description below with CrmCommunicationWithDescription.
     */
    private val secondaryButtonState =
        MutableStateFlow((communication as? CrmCommunicationWithSecondaryButton)?.secondaryButton)
    val secondaryButton = secondaryButtonState.asStateFlow()

    private val descriptionState =
        MutableStateFlow((communication as? CrmCommunicationWithDescription)?.description)
    val description = descriptionState.asStateFlow()

    // The first button that carries an offer; its text is filled in once the offer is loaded.
    private val activeButton =
        when {
            // The primary button wins when both buttons carry an offer ID. The choice is fixed at
            // construction and is not changed by later state updates.
            primaryButton.value?.action?.offerId != null -> primaryButton.value
            secondaryButton.value?.action?.offerId != null -> secondaryButton.value
            else -> null
        }

    /**
     * Assigned only by loadOfferData. Until it succeeds, startPayment returns at once, so an offer
     * click records analytics and feedback but does not pay.
     */
    private var offerResult: GetPlusOfferUsecase.OfferResult? = null
    /**
     * Computed in loadOfferData. It is true only for an intro offer while the
     * DISABLE_SILENT_PAYMENT toggle is off and the payment info is not recurring.
     */
    private var silentPaymentEnabled = false

    /**
     * Kotlin runs initializers in textual order, so analytics, the button flows and activeButton
     * must be declared above this block for tracking and loading to see them.
     */
    init {
        trackCommunicationShown()
        startObserving()
    }

    private var paymentInProgress = false

    val isPaymentInProgress: Boolean get() = paymentInProgress

    fun setPaymentInProgress(value: Boolean) {
        paymentInProgress = value
    }

    /**
     * Calls the provider's a() in viewModelScope and passes f() of its result to the analytics
     * callback, so the callback runs after this method returns.
     */
    private fun withSelreliaEventsAnalytics(action: (Any?) -> Unit) {
        viewModelScope.launch {
            val result = belveRenUIProvider.a()
            action(result.f())
        }
    }

    /**
     * Only Failed finishes the screen. Success is tracked and the screen stays open; Ignored does
     * nothing. Pending is cleared after each of the three results.
     */
    private suspend fun startPayment(button: CrmButton) {
        val result = offerResult ?: return
        analytics.trackPaymentStart(result, silentPaymentEnabled, description.value)
        markButtonPending(button.id)
        val paymentResult =
            plusPaymentLauncher.launch(
                offer = result.offer,
                place = PaymentPlace.InAppCommunicationFullScreen,
                isSilentPaymentEnabled = silentPaymentEnabled,
            )
        tagSafeLog(Logger.Priority.INFO) { "startPayment: paymentResult = $paymentResult" }
        when (paymentResult) {
            PlusPaymentLauncher.PaymentResult.Ignored -> noOp()
            is PlusPaymentLauncher.PaymentResult.Success -> {
                analytics.trackPaymentSuccess(result, silentPaymentEnabled, description.value, paymentResult)
            }
            PlusPaymentLauncher.PaymentResult.Failed -> {
                analytics.trackPaymentFailure(result, silentPaymentEnabled, description.value)
                emitFinish()
            }
        }
        clearButtonPending(button.id)
    }

    /**
     * Matches the ID against the current button IDs, and the primary button is checked first. An
     * ID that matches neither button changes nothing.
     */
    private fun clearButtonPending(buttonId: String) {
        when (buttonId) {
            primaryButton.value?.id -> primaryButtonState.update { it?.copy(isPending = false) }
            secondaryButton.value?.id ->
                secondaryButtonState.update { it?.copy(isPending = false) }
        }
    }

    private fun trackCommunicationShown() {
        tagSafeLog(Logger.Priority.DEBUG) { "communicationIsShown(): communicationPayloadId = ${communication.id}" }

        analytics.trackShown()

        trackButtonVisible(primaryButton.value)
        trackButtonVisible(secondaryButton.value)

        crmCommunicationFeedbackManager.onCommunicationShown(communication.id)
    }

    private fun buildDescriptionText(paymentInfo: PaymentInfo, plusPrice: PlusOfferDescription): UiText =
        PlusPriceFormatter.descriptionText(plusPrice, paymentInfo.isDiscounted)

    private fun buildPriceNote(plusPrice: PlusOfferDescription, paymentInfo: PaymentInfo): UiText? =
        if (paymentInfo.isDiscounted) {
            PlusPriceFormatter.priceNote(plusPrice)
        } else {
            null
        }

    /**
     * The first matching case wins. For example, an intro offer with both a trial and a discount
     * period gets trialText, and isFree overrides every intro case.
     */
    private fun buildButtonText(paymentInfo: PaymentInfo, plusPrice: PlusOfferDescription): String {
        return when {
            plusPrice.isFree -> paymentInfo.freeText
            plusPrice.hasIntroOffer && plusPrice.hasTrialPeriod -> paymentInfo.trialText
            plusPrice.hasIntroOffer && plusPrice.hasDiscountPeriod -> paymentInfo.discountText
            plusPrice.hasIntroOffer && plusPrice.introPrice != null -> paymentInfo.introPriceText
            plusPrice.hasIntroOffer -> paymentInfo.introText
            else -> paymentInfo.defaultText
        }
    }

    /**
     * Finds the live flow whose current button has activeButton's ID, or null when no button
     * carries an offer.
     */
    private fun findButtonState(): MutableStateFlow<CrmButton?>? {
        val target = activeButton?.id
        return when (target) {
            primaryButton.value?.id -> primaryButtonState
            secondaryButton.value?.id -> secondaryButtonState
            else -> null
        }
    }

    /**
     * An offer ID starts payment. A missing action or URL finishes the screen. Any other button
     * opens its URL, resolved first when auth is required.
     */
    private fun handleButtonClick(button: CrmButton) {
        val action = button.action
        tagSafeLog(Logger.Priority.DEBUG) { "handleUrl: url = ${action?.url}, target = ${action?.offerId}" }
        when {
            action?.offerId != null -> {
                viewModelScope.launch {
                    startPayment(button)
                }
            }
            action?.url == null -> emitFinish()
            else -> {
                analytics.trackUrlButtonClick(button, description.value)
                if (action.requiresAuth) {
                    openAuthorizedUrl(action.url, action.isExternal, button.id)
                } else {
                    navigateToUrl(action.url, action.isExternal)
                }
            }
        }
        // Payments and authorized URLs set pending inside their own coroutines, so the pending
        // state is not cleared here for them.
        if (action?.offerId == null && action?.requiresAuth != true) {
            clearButtonPending(button.id)
        }
    }

    /**
     * Pending is set inside the coroutine. It is not cleared afterwards because navigateToUrl ends
     * with Finish.
     */
    private fun openAuthorizedUrl(launchUrl: String, isExternal: Boolean, buttonId: String) {
        viewModelScope.launch {
            markButtonPending(buttonId)
            val resolvedUrl =
                passportApi.d {
                    d("ru")
                    h(launchUrl)
                    c(sessionManager.getUid())
                }.getOrDefault(launchUrl)
            navigateToUrl(resolvedUrl, isExternal)
        }
    }

    fun startObserving() {
        viewModelScope.launch {
            loadOfferData()
        }
    }

    /**
     * Returns early, leaving the buttons with their static text, when no button has an offer or
     * the communication has no payment info.
     */
    private suspend fun loadOfferData() {
        if (activeButton == null) return

        val paymentInfo = (communication as? CrmCommunicationWithPaymentInfo)?.paymentInfo ?: return

        try {
            crmDataLoadingAnalyticHelper.onLoadingStarted(communication)
            // Marks the offer button pending before the request, and the button-state update below
            // clears it on success.
            markButtonPending(activeButton.id)

            val offerId = activeButton.action?.offerId ?: return
            offerResult =
                withTimeout(15000) {
                    getPlusOfferUsecase.getOffer(offerId) ?: throw NoOffersException()
                }
            crmDataLoadingAnalyticHelper.onLoadingSucceeded(communication)

            val offerDescription =
                getPlusOfferUsecase.describe(requireNotNull(offerResult?.offer) { "offer is null" })

            val buttonText = buildButtonText(paymentInfo, offerDescription)
            val priceNote = buildPriceNote(offerDescription, paymentInfo)
            val descriptionText = buildDescriptionText(paymentInfo, offerDescription)
            val isTrial = offerDescription.hasIntroOffer
            // For example, an intro offer with the toggle off and non-recurring payment info
            // enables silent payment, while any recurring payment info disables it.
            silentPaymentEnabled =
                offerDescription.hasIntroOffer &&
                    !getFeatureToggleUsecase.isEnabled(FeaturesRepository.FeatureTogglesConfig.DISABLE_SILENT_PAYMENT) &&
                    !paymentInfo.isRecurring
            findButtonState()?.update { current ->
                current?.copy(
                    text = buttonText,
                    priceNote = priceNote,
                    isTrial = isTrial,
                    isPending = false,
                )
            }
            analytics.trackButtonShown(button = activeButton, result = offerResult)
            descriptionState.value = descriptionText
        } catch (e: Throwable) {
            // Ordinary cancellation is rethrown so that viewModelScope shutdown stops the
            // coroutine. A timeout is a CancellationException subclass, so it is excluded here and
            // reported instead.
            if (e is CancellationException && e !is TimeoutCancellationException) throw e
            tagSafeLog(Logger.Priority.ERROR, e) { "loadOffer()" }
            analytics.trackError(throwable = e, errorText = e.message ?: "loadOffer()")
            crmDataLoadingAnalyticHelper.onLoadingFailed(communication)
            if (e is NoOffersException) {
                emitFinish()
            } else {
                emitError(e)
            }
        }
    }

    /**
     * Both branches end with Finish, so the screen closes after opening a browser URL or after
     * routing a deep link.
     */
    private fun navigateToUrl(url: String, isExternal: Boolean) {
        if (isExternal) {
            effectChannel.tryEmit(Effect.OpenUrlInBrowser(url))
        } else {
            processDeepLink(url)
        }
        emitFinish()
    }

    private fun processDeepLink(deeplink: String) {
        tagSafeLog(Logger.Priority.DEBUG) { "processDeepLink(): deeplink = $deeplink" }
        router.navigate(destinations.forDeepLink(deeplink, false))
    }

    /**
     * Only buttons without an offer are reported here, with a null result; a missing button is
     * also reported as null. The offer button is reported in loadOfferData once its offer is
     * known.
     */
    private fun trackButtonVisible(button: CrmButton?) {
        if (button?.action?.offerId == null) {
            analytics.trackButtonShown(button, null)
        }
    }

    private fun sendFeedbackAction(actionId: String) {
        val crmActionFeedback =
            CrmActionFeedback(
                communicationPayloadId = communication.id,
                actionId = actionId,
            )
        tagSafeLog(Logger.Priority.DEBUG) { "sendFeedbackAction(): crmActionFeedback = $crmActionFeedback" }
        crmCommunicationFeedbackManager.sendAction(crmActionFeedback)
    }

    /**
     * Uses the suspending emit, unlike the tryEmit calls elsewhere, so the dialog waits for buffer
     * space instead of returning false.
     */
    private suspend fun emitError(error: Throwable) {
        effectChannel.emit(Effect.ShowDialog(error))
    }

    private fun markButtonPending(buttonId: String) {
        when (buttonId) {
            primaryButton.value?.id -> primaryButtonState.update { it?.copy(isPending = true) }
            secondaryButton.value?.id -> secondaryButtonState.update { it?.copy(isPending = true) }
        }
    }

    /**
     * Records the system close and sends feedback with its ID but does not emit Finish, unlike
     * onCloseButtonClick.
     */
    fun onCloseClicked() {
        analytics.trackClose()
        sendFeedbackAction(communication.systemClose.id)
    }

    fun emitFinish() {
        effectChannel.tryEmit(Effect.Finish)
    }

    /**
     * Analytics and feedback are recorded before the click is handled, so they are sent even when
     * the handling only finishes the screen.
     */
    fun onButtonClick(button: CrmButton) {
        analytics.trackButtonClick(button)
        sendFeedbackAction(button.id)
        handleButtonClick(button)
    }

    fun onCloseButtonClick(closeButton: CrmCloseButton) {
        analytics.trackCloseButtonClick(closeButton)
        sendFeedbackAction(closeButton.id)
        emitFinish()
    }

    fun openUrlInBrowser(url: String) {
        effectChannel.tryEmit(Effect.OpenUrlInBrowser(url))
    }

    /**
     * Marks a null offer so that loadOfferData's catch can finish the screen instead of showing a
     * dialog.
     */
    private class NoOffersException : Exception("noOffers")

    companion object
}
