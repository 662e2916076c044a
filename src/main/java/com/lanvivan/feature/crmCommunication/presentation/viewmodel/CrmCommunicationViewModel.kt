/*
 * Drives a CRM communication screen: it exposes the communication's primary and secondary buttons
 * and description as state flows, loads a payment offer for the first button carrying a target,
 * and rewrites that button's text from the offer. User actions become analytics calls, handler
 * calls and a one-shot dismiss event. Construction reports the showing, starts the offer load and
 * hides the plaque; clearing shows the plaque again. Offer loading moves the view state between
 * ColoredViewState and ErrorState, and onRefresh or reloadOffer retries it. The silent-payment
 * flag learned during loading is passed to the click handler later, so a click before a successful
 * load passes false.
 */
package com.lanvivan.feature.crmCommunication.presentation.viewmodel

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.CloseButtonFunctional
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.DescriptionFunctional
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.PaymentFunctional
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.PrimaryButtonFunctional
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.SecondButtonFunctional
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.SystemCloseFunctional
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.core.ui.utils.UiText
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.berizaryad.CrmPush
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.CrmActionButton
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.CrmActionCloseButton
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.WebViewCrmAction
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.PaymentInfo
import coroutineutils.launchSafe
import communication.actions.CommunicationActionHandler
import communication.actions.CommunicationFeedbackSink
import crm.reporting.CrmPaymentPresenter
import app.crm2.CommunicationSender
import app.crm2.PurchaseResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import offers3.MonthOfferDescription
import app.crm3.CrmOfferRepositoryImpl
import plus.offers.OfferTextFormatter
import app.plaque8.PlaqueListener
import plus.OfferManager
import app.ui.error.RefreshAction
import utils.closableDelegate

/**
 * ViewModel for CRM communication actions and events.
 */
@HiltViewModel
class CrmCommunicationViewModel @Inject constructor(
    private val crmClickHandler: CommunicationActionHandler,
    private val crmCommunicationFeedbackManager: CommunicationFeedbackSink,
    private val plusOfferManager: OfferManager,
    private val plaquePlugin: PlaqueListener,
    private val analyticsHelper: CrmPaymentPresenter,
    private val crmOfferManager: CommunicationSender,
    val crmCommunication : Communication,
    private val handle: SavedStateHandle,
) : BaseViewModel("CrmCommunicationViewModel"), RefreshAction {

    /**
     * Stays false until loadOffer succeeds, then holds the inverse of doNotUseSilentPayment;
     * onButtonClicked passes it on as isSilent.
     */
    private var silentPaymentAllowed = false

    /**
     * Read once from the saved state; non-null means the screen was opened from a push, which
     * changes what onCommunicationShown reports.
     */
    private val incomingPush: CrmPush? = handle["incoming_crm_push"]

    sealed class CrmViewEvent {
        data object CrmViewEventDismiss : CrmViewEvent() {
            override fun toString(): String = "Finish"
        }
    }

    /**
     * With no replay, an event emitted while nobody collects is dropped; the two extra slots let
     * tryEmit in finishActivity succeed without suspending while a collector is busy.
     */
    private val mutableEvents = MutableSharedFlow<CrmViewEvent>(extraBufferCapacity = 2)

    val events: SharedFlow<CrmViewEvent> = mutableEvents.asSharedFlow()

    /**
     * Starts from the communication's own button, or null when the communication lacks that
     * capability; loadOffer later rewrites it and click callbacks toggle its loading flag.
     */
    private val mutablePrimaryButton = MutableStateFlow(
        (crmCommunication as? PrimaryButtonFunctional)?.primaryButton
    )
    val primaryButton: StateFlow<CrmActionButton?> = mutablePrimaryButton.asStateFlow()

    private val mutableSecondaryButton = MutableStateFlow(
        (crmCommunication as? SecondButtonFunctional)?.secondaryButton
    )
    val secondaryButton: StateFlow<CrmActionButton?> = mutableSecondaryButton.asStateFlow()

    /**
     * Holds the communication's text until a successful load replaces it with the tariff legals;
     * onButtonClicked sends its current value as the message.
     */
    private val mutableDescription = MutableStateFlow(
        (crmCommunication as? DescriptionFunctional)?.description
    )
    val description: StateFlow<String?> = mutableDescription.asStateFlow()

    /**
     * Maps activeButton to the flow that holds it by comparing ids with the current values; if
     * both buttons share an id the primary flow is chosen, and an unmatched id yields null, so the
     * update in loadOffer is skipped.
     */
    private fun findButtonState() : MutableStateFlow<CrmActionButton?>?{
        val id = activeButton?.id
        return when (id) {
            primaryButton.value?.id -> mutablePrimaryButton
            secondaryButton.value?.id -> mutableSecondaryButton
            else -> null
        }
    }

    // The first button whose params carry an offer target.
    private val activeButton: CrmActionButton? = when{
        // Primary wins when both buttons carry a target; the choice is computed once from the
        // initial flow values, which must be declared above, so later updates to the flows never
        // change it.
        mutablePrimaryButton.value?.params?.target != null -> mutablePrimaryButton.value
        mutableSecondaryButton.value?.params?.target != null -> mutableSecondaryButton.value
        else -> null
    }

    /**
     * Starts valid; only loadOffer switches it to ErrorState and back.
     */
    private val mutableViewState = MutableStateFlow<CrmViewState>(CrmViewState.ColoredViewState)

    val viewState = mutableViewState.asStateFlow()

    /**
     * Placed after every property it reads, since initializers and init blocks run in declaration
     * order; reloadOffer launches a coroutine, so the constructor returns before the offer
     * arrives.
     */
    init {
        onCommunicationShown()
        reloadOffer()
        plaquePlugin.onVisibilityChanged(false)
    }

    private suspend fun loadOffer() {
        // On a retry from the error screen, the error is kept but flagged as loading so the UI can
        // show progress.
        if (viewState.value is CrmViewState.ErrorState) {
            mutableViewState.value =
                (viewState.value as CrmViewState.ErrorState).copy(isLoading = true)
        }
        // Without an active button or payment info there is nothing to load, and the view state is
        // left as it is.
        val button = activeButton ?: return
        val offerInfo = (crmCommunication as? PaymentFunctional)?.paymentInfo ?: return
        try {
            val offerId = button.params?.target ?: return

            markButtonLoading(button.id)
            // Any result other than Success fails the cast with an exception, which the catch
            // below turns into ErrorState like any other failure.
            val offerResult = crmOfferManager.send(crmCommunication, offerId).run {
                (this as PurchaseResult.Success).offerResult
            }
            val monthOfferDescription = plusOfferManager.getOfferInfo(offerResult.offer)
            val plusButtonText = buildTitle(
                paymentInfo = offerInfo,
                description = monthOfferDescription,
                paymentButton = button
            )
            val paymentButtonSubTitle =
                buildSubtitle(description = monthOfferDescription, paymentInfo = offerInfo)
            val description = offerInfo.legalsTariff
            // Set only on success, so failed loads leave silent payment off.
            silentPaymentAllowed = !offerInfo.doNotUseSilentPayment
            findButtonState()?.update {
                it?.copy(
                    title = plusButtonText,
                    subtitle = paymentButtonSubTitle,
                    showLogo = false,
                    isLoading = false
                )
            }
            analyticsHelper.onOfferButtonClicked(button, offerResult)
            mutableDescription.value = description
            mutableViewState.value = CrmViewState.ColoredViewState
        } catch (exception: Throwable) {
            // Rethrown so that cancelling viewModelScope ends the coroutine instead of being shown
            // as an error.
            if (exception is CancellationException) throw exception
            loge("loadOffer()", exception)
            analyticsHelper.reportError(
                crmCommunication = crmCommunication,
                error = exception,
                debugMessage = exception.message ?: "loadOffer()"
            )
            // A missing offer dismisses the screen; every other failure shows ErrorState with
            // loading cleared, from which onRefresh retries.
            if (exception is CrmOfferRepositoryImpl.NoOfferException) {
                finishActivity()
            } else {
                mutableViewState.value = CrmViewState.ErrorState(exception, isLoading = false)
            }
        }
    }

    /**
     * The elvis branch runs only when the target is null, including when the button itself is
     * null; buttons with a target are reported by loadOffer once the offer is known.
     */
    private fun reportMissingTarget(button: CrmActionButton?) {
        button?.params?.target ?: analyticsHelper.onOfferButtonClicked(button, null)
    }

    /**
     * Matches the primary id first, so an id shared by both buttons marks only the primary; an
     * unknown id changes nothing.
     */
    private fun markButtonLoading(buttonId: String) {
        if (buttonId == primaryButton.value?.id) {
            mutablePrimaryButton.update { it?.copy(isLoading = true) }
        } else if (buttonId == secondaryButton.value?.id) {
            mutableSecondaryButton.update { it?.copy(isLoading = true) }
        }
    }

    private fun clearButtonLoading(buttonId: String) {
        if (buttonId == primaryButton.value?.id) {
            mutablePrimaryButton.update { it?.copy(isLoading = false) }
        } else if (buttonId == secondaryButton.value?.id) {
            mutableSecondaryButton.update { it?.copy(isLoading = false) }
        }
    }

    /**
     * A push-opened screen reports the push click and sends the push id as an action event;
     * otherwise it reports a plain show and sends the feedback token, as an empty string when
     * absent.
     */
    private fun onCommunicationShown() {
        val push = incomingPush
        if (push != null) {
            analyticsHelper.onPushClicked(push = push)
            crmCommunicationFeedbackManager.sendActionEvent(
                communication = crmCommunication,
                actionId = push.id
            )
        } else {
            analyticsHelper.onShown()
            crmCommunicationFeedbackManager.sendFeedbackToken(
                uuid = crmCommunication.uuid,
                feedbackToken = crmCommunication.feedbackToken.orEmpty()
            )
        }

        logDebug { "communicationIsShown(): communicationPayloadId = ${crmCommunication.uuid}" }

        reportMissingTarget(primaryButton.value)
        reportMissingTarget(secondaryButton.value)

        (crmCommunication as? CloseButtonFunctional)?.crmActionCloseButton?.let {
            analyticsHelper.onCloseButtonShown(
                crmCommunication = crmCommunication,
                crmActionCloseButton = it
            )
        }
    }

    /**
     * Only TWO_LINES gets a subtitle; the other modes show the title alone.
     */
    private fun buildSubtitle(description: MonthOfferDescription, paymentInfo: PaymentInfo): UiText? {
        return when (paymentInfo.plusButtonTextMode) {
            PaymentInfo.PlusButtonTextMode.TWO_LINES ->
                OfferTextFormatter.getSubtitleText(offerDescription = description)
            else -> null
        }
    }

    /**
     * TAKE_FROM_CRM keeps the button's configured title; ONE_LINE and TWO_LINES build it from the
     * offer, with TWO_LINES preferring the intro text.
     */
    private fun buildTitle(
        paymentInfo: PaymentInfo,
        description: MonthOfferDescription,
        paymentButton: CrmActionButton,
    ): UiText {
        return when (paymentInfo.plusButtonTextMode) {
            PaymentInfo.PlusButtonTextMode.TAKE_FROM_CRM -> paymentButton.title
            PaymentInfo.PlusButtonTextMode.ONE_LINE ->
                OfferTextFormatter.getMainText(offerDescription = description, preferIntro = false)
            PaymentInfo.PlusButtonTextMode.TWO_LINES ->
                OfferTextFormatter.getMainText(offerDescription = description, preferIntro = true)
        }
    }

    /**
     * Each call starts a separate coroutine in viewModelScope, which is cancelled when the
     * ViewModel is cleared.
     */
    fun reloadOffer() {
        viewModelScope.launch { loadOffer() }
    }

    private var job: Job? by closableDelegate()

    /**
     * Analytics is recorded before the handler runs. The handler gets the current description and
     * silent flag, dismisses the screen on success or cancel, and drives the clicked button's
     * spinner through onFlag, true to show it and false to clear it.
     */
    fun onButtonClicked(crmActionButton: CrmActionButton) {

        analyticsHelper.onActionButtonClicked(crmActionButton)

        job = viewModelScope.launchSafe {
            crmClickHandler.handleCrmActionItemClick(
                communication = crmCommunication,
                action = crmActionButton,
                message = description.value,
                isSilent = silentPaymentAllowed,
                onSuccess = ::finishActivity,
                onCancel = ::finishActivity,
                onFlag = { isSelected: Boolean ->
                    if (isSelected) {
                        markButtonLoading(crmActionButton.id)
                    } else {
                        clearButtonLoading(crmActionButton.id)
                    }
                },
            )
        }
    }

    /**
     * Close actions report the click, mark the action resolved and dismiss at once, with no
     * coroutine involved.
     */
    fun onCloseButtonClicked(crmActionCloseButton: CrmActionCloseButton) {
        analyticsHelper.onCloseButtonClicked(crmActionCloseButton)
        crmClickHandler.onActionItemResolved(
            communication = crmCommunication,
            action = crmActionCloseButton,
        )
        finishActivity()
    }

    /**
     * Same sequence as a close click, with web-view analytics in place of close analytics.
     */
    fun onWebViewActionClicked(crmAction: WebViewCrmAction) {
        analyticsHelper.onWebViewActionClicked(
            crmCommunication = crmCommunication,
            crmAction = crmAction
        )
        crmClickHandler.onActionItemResolved(
            communication = crmCommunication,
            action = crmAction,
        )
        finishActivity()
    }

    fun onUrlClicked(url: String) {
        // The URL is passed to the handler as a message to show; the screen stays open.
        crmClickHandler.showMessage(message = url)
    }

    /**
     * Unlike the close buttons, this neither emits a dismiss event nor touches button state.
     */
    fun onDismissed() {
        analyticsHelper.onClosed()
        (crmCommunication as? SystemCloseFunctional)?.crmActionSystemClose?.let {
            // Only communications with a system close action report the system dismissal
            // as resolved.
            crmClickHandler.onActionItemResolved(communication = crmCommunication, action = it)
        }
    }

    override fun onRefresh() {
        reloadOffer()
    }

    override fun onCleared() {
        // Undoes the plaque hiding done in init, before the base class clears.
        plaquePlugin.onVisibilityChanged(true)
        super.onCleared()
    }

    fun finishActivity() {
        // The dismiss is delivered only through events; the ViewModel keeps running until it is
        // cleared.
        mutableEvents.tryEmit(CrmCommunicationViewModel.CrmViewEvent.CrmViewEventDismiss)
    }

    sealed class CrmViewState {

        data object ColoredViewState : CrmViewState() {
            override fun toString(): String = "Valid"
        }

        /**
         * isLoading is true while a retry started from this state is in flight and false once the
         * failure is recorded.
         */
        data class ErrorState(
            val error : Throwable,
            val isLoading: Boolean
        ) : CrmViewState() {
            override fun toString(): String = "Error(error=$error, isLoading=$isLoading)"
        }
    }
}
