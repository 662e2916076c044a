/*
 * Runs a checkout screen. It loads composite offer details and the mailing-ads agreement into
 * separate state flows and combines them with payment progress into one CheckoutState. Init starts
 * both loads and a one-shot analytics observer. User actions (picking a payment method, toggling
 * additional offers or mailing ads, starting payment) only write to these flows, so the combined
 * state follows on its own. A payment request fills processInfo through its invoice callbacks,
 * which makes the state show confirmation or processing. It clears processInfo when the request
 * returns, then routes the result to the success, error or cancel flow.
 */
package app.plus.component

import analytics2.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.StringResolver
import app.error.RetryWaiter
import app.fetch.MessageListener
import app.offers3.OfferTapListener
import app.payment.flow2.FlowEffect
import app.payment.flow2.FlowEffect.PaymentResultCancelled
import app.payment.flow2.FlowEffect.PaymentResultFailure
import app.payment.flow2.FlowEffect.PaymentResultSuccess
import app.payment.flow2.OfferVendorMapper
import app.payment.flow2.PaymentRequestHandler
import app.screen.SuccessScreenListener
import app.melmenex.SelreliaContext
import app.threeds.verification.ThreeDsController
import com.yandex.plus.pay.internal.feature.offers.BelveRenOfferDetailsConfiguration
import com.yandex.plus.pay.internal.model.BelveRenCompositeOfferDetails
import com.yandex.plus.pay.internal.model.BelveRenCompositeOfferDetails.PaymentMethod.Type.CARD
import com.yandex.plus.pay.internal.model.BelveRenCompositeOfferDetails.PaymentMethod.Type.NEW_CARD
import com.yandex.plus.pay.internal.model.BelveRenCompositeOfferDetails.PaymentMethod.Type.NEW_SBP
import com.yandex.plus.pay.internal.model.BelveRenCompositeOfferDetails.PaymentMethod.Type.NEW_YB_CARD
import com.yandex.plus.pay.internal.model.BelveRenCompositeOfferDetails.PaymentMethod.Type.SBP
import com.yandex.plus.pay.internal.model.BelveRenMailingAdsAgreement
import com.yandex.plus.pay.internal.model.toOfferDetailsConfiguration
import com.yandex.plus.pay.ui.core.tarifficator.api.data.common.PlusTarifficatorPurchase
import com.yandex.plus.pay.ui.core.tarifficator.api.domain.checkout.CheckoutView
import com.yandex.plus.pay.ui.feature.tarifficator.mobile.api.PlusTarifficatorMobileArguments
import com.yandex.plus.pay.ui.feature.tarifficator.mobile.internal.common.log.LogTag
import com.yandex.plus.resources.core.yandex.R
import context.ContextHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging2.PayLogger
import offers2.GetOfferDetailsInteractor
import offers2.PaymentMethodFinder
import payment.flow4.MailingAdsAgreementPort
import payment.flow4.OpenYbCardUseCase
import paymentmethods2.firstPaymentMethod
import paymentmethods2.isNewPaymentMethod
import plus.selrelia.CloseListener
import plus.selrelia.PurchaseHandler
import plus.selrelia.PurchaseProcessor

/**
 * analytics3ds and diagnostic3ds are not kept as properties; they are used only to build the
 * ThreeDsController below.
 */
class CheckoutViewModel(
    private val arguments: PlusTarifficatorMobileArguments,
    private val contextInteractor: ContextHolder,
    private val getOfferDetailsInteractor: GetOfferDetailsInteractor,
    private val bindNewCardInteractor: PurchaseHandler,
    private val bindNewSbpTokenInteractor: PurchaseProcessor,
    private val openYbCardInteractor: OpenYbCardUseCase,
    private val paymentFacade: PaymentRequestHandler,
    private val successFlowInteractor: SuccessScreenListener,
    private val startCancelFlowInteractor: CloseListener,
    private val startErrorFlowInteractor: RetryWaiter,
    private val mailingAdsAgreementInteractor: MailingAdsAgreementPort,
    private val checkoutContentFactory: CheckoutStateMapper,
    private val checkoutScreenAnalytics: CheckoutView,
    private val urlLauncher: MessageListener,
    private val strings: StringResolver,
    private val logger: PayLogger,
    analytics3ds: OfferTapListener,
    diagnostic3ds: AnalyticsTracker,
) : ViewModel() {

    /**
     * Only startPayment sets and checks this job, to refuse a second start while one is active;
     * processPayment launches without it.
     */
    private var paymentJob: Job? = null
    /**
     * Cancelled before each reload, so only the latest offer-details request can write
     * offerDetails and processing.
     */
    private var detailsJob: Job? = null
    /**
     * Makes trackCheckoutShown report only once for the life of this view model.
     */
    private var checkoutTracked: Boolean = false

    /**
     * Shared by both loaders: each sets it true when it starts and false when it finishes, with no
     * count of how many are running.
     */
    private val processing: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Null means no payment in progress. An entry with no URL yields the Processing state, and an
     * entry with a URL yields Confirmation.
     */
    private val processInfo: MutableStateFlow<PaymentProcessInfo?> =
        MutableStateFlow(null)

    /**
     * Stays null until the first successful details load picks a method or the user taps one.
     */
    private val selectedPaymentMethodId = MutableStateFlow<String?>(null)
    private val offerDetails: MutableStateFlow<BelveRenCompositeOfferDetails?> = MutableStateFlow(null)

    /**
     * Null until loadProcessingState returns; setMailingAdsChecked ignores toggles while it is
     * null.
     */
    private val mailingAdsAgreement = MutableStateFlow<BelveRenMailingAdsAgreement?>(null)

    /**
     * Runs in viewModelScope, so its work ends with the view model. Payments start it when an
     * invoice is created and complete it when the request returns.
     */
    private val threeDsHelper = ThreeDsController(
        viewModelScope,
        analytics3ds,
        diagnostic3ds,
        logger
    )

    /**
     * Any emission from the five flows re-runs buildCheckoutState. WhileSubscribed stops upstream
     * work with no collector, so state.value (read by startPayment and handleState) keeps its last
     * value, starting as Loading with no content.
     */
    val state: StateFlow<CheckoutState> =
        combine(
            processing,
            processInfo,
            selectedPaymentMethodId,
            offerDetails,
            mailingAdsAgreement
        ) { processing, info, selectedPaymentMethodId, offerDetails, mailingAdsAgreement ->
            buildCheckoutState(
                processing, info, selectedPaymentMethodId, offerDetails, mailingAdsAgreement
            )
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            CheckoutState.Loading()
        )

    /**
     * observeOffers collects state, so it also starts the combine upstream even before the UI
     * subscribes.
     */
    init {
        loadOfferDetails(contextInteractor.context, null, null)
        loadProcessingState()
        observeOffers()
    }

    /**
     * Waits for the first state carrying content, which needs offerDetails to be non-null. It then
     * reports the agreement and each payment-methods group once. The agreement is read at that
     * moment, so it can still be null if its load has not finished.
     */
    private fun observeOffers() {
        viewModelScope.launch {
            val content = state.map { it.content }.filterNotNull().first()
            val context = contextInteractor.context
            val mailingAdsAgreement = mailingAdsAgreement.value
            val offerDetails = offerDetails.value

            checkoutScreenAnalytics.setMailingAdsAgreement(context, mailingAdsAgreement)

            if (content.paymentMethodsGroups.isNotEmpty() && offerDetails != null) {
                offerDetails.paymentMethodsGroups?.forEach { group ->
                    checkoutScreenAnalytics.selectPaymentMethodsGroup(contextInteractor.context, group)
                }
            }
        }
    }

    /**
     * Picks the state in order. Missing details give Loading without content, and processing gives
     * Loading with content. A confirmation URL gives Confirmation, any other non-null info gives
     * Processing, and otherwise the result is Content. Example: processing false with info (null,
     * false) gives Processing.
     */
    private suspend fun buildCheckoutState(
        processing: Boolean,
        info: PaymentProcessInfo?,
        selectedPaymentMethodId: String?,
        offerDetails: BelveRenCompositeOfferDetails?,
        mailingAdsAgreement: BelveRenMailingAdsAgreement?,
    ): CheckoutState {
        val context = contextInteractor.context

        // Returns before any use of the current purchase, so no content is built until details
        // exist.
        val currentOfferDetails = offerDetails ?: return CheckoutState.Loading()
        val isYandexBankOffer = OfferVendorMapper.isYandexBankOffer(context.currentPurchase.offer)

        val content = checkoutContentFactory.create(
            currentOfferDetails,
            isYandexBankOffer,
            mailingAdsAgreement,
            selectedPaymentMethodId,
            ::openConfirmationUrl
        )

        return when {
            processing -> CheckoutState.Loading(content)
            info?.confirmationUrl != null -> CheckoutState.Confirmation(
                content = content,
                title = strings.get(R.string.BelveRen_Payment_Loader_ProcessingOrder_Title),
                message = strings.get(R.string.BelveRen_Payment_Loader_ProcessingOrder_Subtitle),
                confirmationUrl = info.confirmationUrl,
                isConfirmationReady = info.isConfirmationReady
            )
            info != null -> CheckoutState.Processing(
                content = content,
                title = strings.get(R.string.BelveRen_Payment_Loader_ProcessingOrder_Title),
                message = strings.get(R.string.BelveRen_Payment_Loader_ProcessingOrder_Subtitle)
            )
            else -> CheckoutState.Content(content = content)
        }
    }

    private fun loadProcessingState() {
        viewModelScope.launch {
            processing.value = true
            // This call suspends, so processing stays true until the agreement arrives.
            mailingAdsAgreement.value = mailingAdsAgreementInteractor.getMailingAdsAgreement()
            processing.value = false
        }
    }

    /**
     * currentState is the fallback shown if the fetch returns null. With no fallback, the error
     * flow is started instead.
     */
    private fun loadOfferDetails(
        context: SelreliaContext,
        currentState: BelveRenCompositeOfferDetails?,
        additionalOffers: BelveRenOfferDetailsConfiguration.AdditionalOffers?
    ) {
        detailsJob?.cancel()
        detailsJob = viewModelScope.launch {
            processing.value = true
            val composite = getOfferDetailsInteractor(
                offer = context.currentPurchase.offer,
                additionalOffers = additionalOffers
            )

            if (composite != null) {
                // Priority runs from the existing selection, to the last non-null payment method
                // id in purchase history, to the arguments, to the offer's main method. Example:
                // no selection and history ids [a, null, b] give b.
                val paymentMethod =
                    selectedPaymentMethodId.value
                        ?: context.purchasesHistory.mapNotNull {
                            it.paymentMethodId
                        }.lastOrNull() ?: arguments.paymentMethodId
                        ?: composite.mainPaymentMethod
                selectedPaymentMethodId.value = paymentMethod
                offerDetails.value = composite
            } else {
                if (currentState != null) {
                    offerDetails.value = currentState
                } else {
                    // await suspends, so processing stays true until the error flow returns.
                    startErrorFlowInteractor.await()
                }
            }

            processing.value = false
        }
    }

    fun showPaymentError() {
        viewModelScope.launch {
            startErrorFlowInteractor.await()
        }
    }

    /**
     * Logs the click before deciding whether to close.
     */
    fun onContentRefresh() {
        val context = contextInteractor.context
        checkoutScreenAnalytics.onCheckoutClick(context)

        handleState()
    }

    /**
     * update leaves a null processInfo as null, so this only marks an existing entry as ready.
     */
    fun resetProcessInfo() {
        threeDsHelper.cancel()
        processInfo.update { it?.copy(isConfirmationReady = true) }
    }

    fun refreshState() {
        handleState()
    }

    /**
     * Closes the screen in every state except Processing, where a payment is still running. It
     * reads state.value, which is the last value produced while collected.
     */
    private fun handleState() {
        when (state.value) {
            is CheckoutState.Loading,
            is CheckoutState.Content,
            is CheckoutState.Confirmation -> startCancelFlowInteractor.onClose()
            is CheckoutState.Processing -> Unit
        }
    }

    /**
     * title is not used; this is passed to the content factory as a callback that only forwards
     * the URL.
     */
    private fun openConfirmationUrl(title: String, url: String) {
        urlLauncher.onMessage(url)
    }

    fun trackCheckoutShown() {
        if (!checkoutTracked) {
            checkoutTracked = true
            // Called once, guarded by checkoutTracked.
            checkoutScreenAnalytics.showError(contextInteractor.context)
        }
    }

    /**
     * Reports to analytics and completes 3-D Secure tracking before the scope is cancelled by
     * super.
     */
    override fun onCleared() {
        val context = contextInteractor.context
        checkoutScreenAnalytics.showLoading(context)

        threeDsHelper.complete()
        super.onCleared()
    }

    /**
     * Logs the new value and the agreement's text logic before storing a copy, so the combined
     * state is rebuilt.
     */
    fun setMailingAdsChecked(isChecked: Boolean) {
        val mailingAdsAgreement = mailingAdsAgreement.value ?: return

        logger.logInfo(LogTag.SELRELIA, buildString {
            append("Mailing ads agreement status changed: ")
            append("isChecked=$isChecked, ")
            append("logic=${mailingAdsAgreement.textLogic}")
        })

        this.mailingAdsAgreement.value = mailingAdsAgreement.copy(isChecked = isChecked)
    }

    /**
     * Updates the UI at once by flipping isChecked on every additional offer whose name matches,
     * then reloads details with the new configuration. Example: toggling "x" on in [x off, y off]
     * gives [x on, y off].
     */
    fun setAdditionalOfferChecked(offerName: String, isChecked: Boolean) {
        val currentOffers = offerDetails.value ?: return

        val updatedOffers = currentOffers.additionalOffers.offers.map {
            if (offerName == it.offer.offerName) it.copy(isChecked = isChecked) else it
        }

        val updatedAdditionalOffers = currentOffers.additionalOffers.copy(offers = updatedOffers)

        val updatedDetails = currentOffers.copy(additionalOffers = updatedAdditionalOffers)
        offerDetails.value = updatedDetails

        // The previous details are restored if reloading fails.
        loadOfferDetails(contextInteractor.context, currentOffers, updatedAdditionalOffers.toOfferDetailsConfiguration())
    }

    /**
     * Needs content in the last combined state and no active paymentJob; otherwise it returns
     * without effect.
     */
    fun startPayment() {
        val contentState = state.value.content
        if (paymentJob?.isActive == true || contentState == null) return

        val context = contextInteractor.context
        val purchase = context.currentPurchase
        // Captured before launch, so toggles made during payment are not what is saved on success.
        val mailingAdsAgreement = mailingAdsAgreement.value

        checkoutScreenAnalytics.updateMailingAdsAgreement(context, contentState.buttonText, mailingAdsAgreement)

        // Invoice creation stores its URL and starts 3-D Secure tracking. A creation failure
        // stores an entry with no URL, so the state shows Processing rather than Confirmation.
        val paymentCoroutine: suspend () -> Unit = {
            val effect: FlowEffect = paymentFacade.handleRequest(
                context = context,
                onInvoiceCreated = { invoice ->
                    processInfo.value = PaymentProcessInfo.create(invoice.url, false)

                    threeDsHelper.startThreeDs(purchase.offer, invoice.url)
                },
                onInvoiceCreationFailed = {
                    processInfo.value = PaymentProcessInfo.createEmpty()
                }
            )

            processInfo.value = null
            threeDsHelper.complete()

            when (effect) {
                is PaymentResultSuccess -> {
                    // The agreement is saved only after a successful payment, before the success
                    // screen opens.
                    mailingAdsAgreementInteractor.setMailingAdsAgreement(mailingAdsAgreement)
                    successFlowInteractor.onScreenOpened(context)
                }
                is PaymentResultFailure -> {
                    startErrorFlowInteractor.await()
                }

                is PaymentResultCancelled -> {
                    startCancelFlowInteractor.onClose()
                }
            }
        }

        paymentJob = viewModelScope.launch {
            paymentCoroutine.invoke()
        }
    }

    /**
     * A new payment method is resolved (bound or opened) and paid for at once with a purchase copy
     * carrying the resolved id. An existing method is only selected, which updates the content
     * through the combined state.
     */
    fun onPaymentMethodClicked(clickedPaymentMethodId: String) {
        val currentOffer = offerDetails.value ?: return
        val context = contextInteractor.context
        val purchase = context.currentPurchase
        val selectedPaymentMethod = PaymentMethodFinder.findPaymentMethod(currentOffer, clickedPaymentMethodId)
        val availableAlternativeCardMethodIds = currentOffer.allPaymentMethods.map { it.id }

        // Analytics receives the ids of all the offer's payment methods along with the tapped id
        // and its bank name.
        checkoutScreenAnalytics.showContent(context, availableAlternativeCardMethodIds, clickedPaymentMethodId, selectedPaymentMethod?.bankName)

        val isNewPaymentMethod = isNewPaymentMethod(currentOffer, clickedPaymentMethodId)

        if (isNewPaymentMethod) {
            viewModelScope.launch {
                val paymentMethodId = resolvePaymentMethodId(purchase, clickedPaymentMethodId, currentOffer)
                // A null id from binding or opening skips the payment, leaving the screen as it
                // was.
                paymentMethodId?.let { selectedPaymentMethodId ->
                    val updatedPurchase = purchase.copy(paymentMethodId = selectedPaymentMethodId)
                    val updatedContext = context.copy(currentPurchase = updatedPurchase)
                    processPayment(updatedContext)
                }
            }
        } else {
            selectedPaymentMethodId.value = clickedPaymentMethodId
        }
    }

    /**
     * Looks up the method by id and falls back to the offer's first method. When neither is found
     * the type is null, which takes the new-card binding path.
     */
    private suspend fun resolvePaymentMethodId(
        purchase: PlusTarifficatorPurchase,
        paymentMethodId: String?,
        offerDetails: BelveRenCompositeOfferDetails?
    ): String? {
        val paymentMethod = paymentMethodId?.let { id ->
            offerDetails?.let { PaymentMethodFinder.findPaymentMethod(it, id) }
        } ?: offerDetails?.firstPaymentMethod

        return when (paymentMethod?.type) {
            null, NEW_CARD -> bindNewCardInteractor
                .handlePurchase(purchase)?.id
            NEW_YB_CARD -> openYbCardInteractor
                .invoke(purchase)
            NEW_SBP -> bindNewSbpTokenInteractor
                .process(purchase)?.id
            // Existing cards and SBP need no binding and return their own id.
            CARD, SBP -> {
                paymentMethod?.id
            }
        }
    }

    fun onConfirmationDismissed(title: String?) {
    }

    /**
     * Sets an entry with no URL before the request so the state shows Processing at once. Unlike
     * startPayment, it is not held in paymentJob and reads the agreement only when the result
     * arrives.
     */
    private fun processPayment(context: SelreliaContext) {
        viewModelScope.launch {
            processInfo.value = PaymentProcessInfo.createEmpty()
            val effect: FlowEffect = paymentFacade.handleRequest(
                context = context,
                onInvoiceCreated = { invoice ->
                    processInfo.value = PaymentProcessInfo.create(invoice.url, false)
                    threeDsHelper.startThreeDs(context.currentPurchase.offer, invoice.url)
                },
                onInvoiceCreationFailed = {
                    processInfo.value = PaymentProcessInfo.createEmpty()
                }
            )
            // Cleared before the result is handled, so the success, error or cancel flow starts
            // from a state without payment progress.
            processInfo.value = null
            threeDsHelper.complete()
            when (effect) {
                is PaymentResultSuccess -> {
                    val mailingAdsAgreement = mailingAdsAgreement.value
                    mailingAdsAgreementInteractor.setMailingAdsAgreement(mailingAdsAgreement)
                    successFlowInteractor.onScreenOpened(context)
                }
                is PaymentResultFailure -> startErrorFlowInteractor.await()
                is PaymentResultCancelled -> startCancelFlowInteractor.onClose()
            }
        }
    }

    /**
     * Holds the 3-D Secure URL from the invoice and whether the confirmation is marked ready;
     * resetProcessInfo sets it ready.
     */
    private data class PaymentProcessInfo(
        val confirmationUrl: String?,
        val isConfirmationReady: Boolean,
    ) {
        companion object {
            fun create(url: String, isConfirmationReady: Boolean): PaymentProcessInfo =
                PaymentProcessInfo(url, isConfirmationReady)

            /**
             * An entry with no URL, used while the invoice is pending or after its creation
             * failed.
             */
            fun createEmpty(): PaymentProcessInfo = PaymentProcessInfo(null, false)
        }
    }
}
