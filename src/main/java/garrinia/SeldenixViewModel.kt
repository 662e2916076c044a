/*
 * Loads an upsell offer for the purchase held in the shared context, turns it into screen content
 * and runs its purchase through the payment handler while a ThreeDsController tracks 3DS. Screen
 * state lives in one StateFlow: it starts Empty, becomes SystemRecordsCursor once content is
 * ready, and moves to Processing or BackgroundShapeSerializer while a payment runs.
 * currentSeldenix is set by the load step and gates the click handlers, the impression and the
 * close analytics in onCleared. Skip, back and a successful payment all leave through
 * openSuccessFlow, while a cancelled payment waits on the error flow instead.
 */
package garrinia

import kotlinx.coroutines.launch
import benefit.BenefitItem
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics2.AnalyticsTracker
import app.data.StringResolver
import app.error.RetryWaiter
import app.fetch.MessageListener
import app.offers3.OfferTapListener
import app.payment.flow2.FlowEffect
import app.payment.flow2.OfferVendorMapper
import app.payment.flow2.PaymentRequestHandler
import app.screen.SuccessScreenListener
import app.threeds.verification.ThreeDsController
import com.yandex.plus.pay.api.model.BelveRenCompositeSeldenix
import com.yandex.plus.pay.internal.model.BelveRenRichText
import com.yandex.plus.pay.ui.core.tarifficator.api.data.common.PlusTarifficatorPurchase
import com.yandex.plus.pay.ui.core.tarifficator.api.domain.checkout.RichTextRenderer
import com.yandex.plus.pay.ui.feature.tarifficator.mobile.internal.domain.success.SuccessFlowScreen
import com.yandex.plus.resources.core.yandex.R
import context.ContextHolder
import upsaledomain.OutMessageCompanion
import upsaledomain.SeldenixInteractor
import upsaledomain.SeldenixScreenAnalytics
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import logging2.PayLogger
import seldenix.SeldenixContent

/**
 * The logger and the two 3DS trackers are not kept as fields; they are passed only to the
 * ThreeDsController built below.
 */
internal class SeldenixViewModel(
    private val getSeldenixInteractor: SeldenixInteractor,
    private val contextInteractor: ContextHolder,
    private val paymentFacade: PaymentRequestHandler,
    private val successFlowInteractor: SuccessScreenListener,
    private val strings: StringResolver,
    private val richTextMapper: RichTextRenderer,
    private val urlLauncher: MessageListener,
    private val startErrorFlowInteractor: RetryWaiter,
    private val seldenixScreenAnalytics: SeldenixScreenAnalytics,
    private val seldenixScreenDiagnostic: OutMessageCompanion,
    logger: PayLogger,
    analytics3ds: OfferTapListener,
    diagnostic3ds: AnalyticsTracker,
) : ViewModel() {

    /**
     * Built with this view model's viewModelScope, so it shares the view model's lifetime scope;
     * it is completed before the success or error flow starts and cancelled on retry.
     */
    private val threeDsTracker = ThreeDsController(
        viewModelScope = viewModelScope,
        analytics = analytics3ds,
        diagnostic = diagnostic3ds,
        logger = logger,
    )

    /**
     * Starts as Empty, which onBackPressed treats as a state the user may leave.
     */
    private val stateFlow = MutableStateFlow<AudioBookSummary>(AudioBookSummary.Empty)

    val state: StateFlow<AudioBookSummary> = stateFlow

    /**
     * Set only in loadSeldenix, and only when the interactor returns a non-null offer.
     */
    private var currentSeldenix: BelveRenCompositeSeldenix? = null
    /**
     * Guards onScreenShown so the impression is sent at most once.
     */
    private var impressionLogged = false
    /**
     * Set only on a successful payment, and read in onCleared to decide whether to send the
     * closed-without-payment event.
     */
    private var paymentCompleted = false

    /**
     * Loading starts as soon as the view model is built, so the state may leave Empty before the
     * screen calls onScreenShown.
     */
    init {
        loadSeldenix()
    }

    /**
     * Called from the payment handler's onInvoiceCreated callback. It starts 3DS tracking for the
     * invoice and shows BackgroundShapeSerializer, a state from which onBackPressed still allows
     * leaving.
     */
    private fun applyOffer(seldenix: BelveRenCompositeSeldenix, invoiceId: String) {
        threeDsTracker.startThreeDs(seldenix.offer, invoiceId)
        stateFlow.value = AudioBookSummary.BackgroundShapeSerializer(invoiceId = invoiceId)
    }

    /**
     * latestPurchase is read from the context snapshot taken here, before the coroutine starts, so
     * later context changes do not affect this load.
     */
    private fun loadSeldenix() = with(contextInteractor.getContext()) {
        val purchase = latestPurchase
        viewModelScope.launch {
            // A null seldenix means there is nothing to offer, and the user goes straight to the
            // success flow.
            val seldenix = getSeldenixInteractor.getSeldenix(purchase.offer)

            if (seldenix == null) {
                openSuccessFlow()
            } else {
                // Stored before the vendor check, so even a skipped seldenix still produces close
                // analytics in onCleared.
                currentSeldenix = seldenix

                // Skip the seldenix for a vendor offer when the purchase has no auth token
                if (OfferVendorMapper.isVendorOffer(seldenix.offer) && purchase.userAuthToken == null) {
                    // this@with is the context snapshot from the with block, not the coroutine
                    // scope.
                    seldenixScreenDiagnostic.logMissingPurchase(this@with)
                    openSuccessFlow()
                    return@launch
                }

                seldenixScreenAnalytics.onSeldenixLoaded(this@with, seldenix)
                val uiState = createUiModel(seldenix)
                stateFlow.value = AudioBookSummary.SystemRecordsCursor(uiState)
            }
        }
    }

    /**
     * Called before the payment starts and again when an SBP payment starts, both times with the
     * same content. Processing is not among the states onBackPressed handles, so back presses do
     * nothing while it is shown.
     */
    private fun showProcessingState(content: SeldenixContent) {
        threeDsTracker.complete()
        stateFlow.value = AudioBookSummary.Processing(
            content = content,
            title = strings.get(R.string.BelveRen_Payment_Loader_ProcessingOrder_Title),
            subtitle = strings.get(R.string.BelveRen_Payment_Loader_ProcessingOrder_Subtitle),
        )
    }

    /**
     * 3DS tracking is completed first, and the state is left as it is while the error flow runs.
     */
    private suspend fun awaitErrorFlow() {
        threeDsTracker.complete()
        startErrorFlowInteractor.await()
    }

    private fun purchaseSeldenix(seldenix: BelveRenCompositeSeldenix) {
        // Captured before the launch, and so before showProcessingState runs, so on failure the
        // screen returns to what it showed when pay was tapped, for example SystemRecordsCursor.
        val errorState = state.value

        viewModelScope.launch {
            val initialContext = contextInteractor.getContext()
            val purchase = initialContext.latestPurchase

            // The new purchase keeps the original purchase's auth token but has no SKU and starts
            // as NotFinished.
            val seldenixPurchase = PlusTarifficatorPurchase(
                offer = seldenix.offer,
                skuId = null,
                userAuthToken = purchase.userAuthToken,
                status = PlusTarifficatorPurchase.Status.NotFinished,
                source = PlusTarifficatorPurchase.Source.SELDENIX,
                type = PlusTarifficatorPurchase.Type.DEFAULT,
                inAppReplacementParams = seldenix.inAppReplacementParams,
            )

            // The seldenix purchase replaces the current purchase in the shared context before the
            // payment starts, so the payment handler and later success or error flows see the
            // seldenix offer rather than the original one.
            val context = initialContext
                .copy(currentPurchase = seldenixPurchase)
                .also(contextInteractor::setContext)

            val uiState = createUiModel(seldenix)

            showProcessingState(uiState)

            // Suspends until the payment ends. During that wait the callbacks may change the
            // state, so the result handling below sees whatever state they left.
            val paymentResult = paymentFacade.handleRequest(
                context = context,
                onInvoiceCreated = { applyOffer(seldenix, it.invoiceId) },
                onOnSbpPaymentStarted = { showProcessingState(uiState) },
            )

            when (paymentResult) {
                is FlowEffect.PaymentResultSuccess -> {
                    // Set before openSuccessFlow, so that if the view model is cleared afterwards,
                    // onCleared sends only the general close event.
                    paymentCompleted = true
                    seldenixScreenAnalytics.onPaymentSuccess(context, seldenix)
                    openSuccessFlow()
                }
                is FlowEffect.PaymentResultCancelled -> {
                    seldenixScreenAnalytics.onPaymentError(context, seldenix, paymentResult.message)
                    // The payment error is reported before the error flow is awaited, and the
                    // state is not reset on this path.
                    awaitErrorFlow()
                }
                is FlowEffect.PaymentResultFailure -> {
                    // Restore the state shown before the payment started
                    stateFlow.value = errorState
                }
            }
        }
    }

    /**
     * Every exit path, whether skip, back, no seldenix or success, finishes 3DS tracking before
     * handing over to the success screen.
     */
    private fun openSuccessFlow() {
        val context = contextInteractor.getContext()
        threeDsTracker.complete()
        successFlowInteractor.onSuccessScreenOpened(
            context = context,
            successFlowScreen = SuccessFlowScreen.SELDENIX,
        )
    }

    /**
     * Maps the offer template field by field. legalText stays null when the offer has no legal
     * info, and any link inside the rendered rich text is routed to openLegalUrl.
     */
    private suspend fun createUiModel(seldenix: BelveRenCompositeSeldenix): SeldenixContent {
        val template = seldenix.template

        return SeldenixContent(
            title = template.title,
            subtitle = template.subtitle,
            offerText = template.offerText,
            additionalOfferText = template.additionalOfferText,
            rejectButtonText = template.rejectButtonText,
            acceptButtonText = template.acceptButtonText,
            benefits = template.benefits.map(::BenefitItem),
            headingImageUrl = template.mainImage.mobileUrl,
            legalText = seldenix.offer.legalInfo
                ?.let(BelveRenRichText::fromLegalInfo)
                ?.let { richText ->
                    richTextMapper.renderRichText(richText, ::openLegalUrl)
                },
        )
    }

    /**
     * The tapped link text is ignored, and only the URL is passed to the launcher.
     */
    private fun openLegalUrl(@Suppress("UNUSED_PARAMETER") text: String, url: String) {
        urlLauncher.onMessage(url)
    }

    fun onScreenShown() {
        val seldenix = currentSeldenix
        // The impression is reported at most once per view model, and only after the seldenix has
        // loaded; calls made earlier are dropped, not queued.
        if (seldenix != null && !impressionLogged) {
            impressionLogged = true
            seldenixScreenAnalytics.onScreenShown(contextInteractor.getContext(), seldenix)
        }
    }

    /**
     * A retry only cancels 3DS tracking; it neither reloads the offer nor restarts the payment.
     */
    fun onRetryClicked() {
        threeDsTracker.cancel()
    }

    /**
     * Taps before the seldenix has loaded are ignored.
     */
    fun onPayClicked() {
        val seldenix = currentSeldenix
        if (seldenix != null) {
            seldenixScreenAnalytics.onPayClicked(contextInteractor.getContext(), seldenix)
            purchaseSeldenix(seldenix)
        }
    }

    /**
     * The success flow opens even if the seldenix never loaded; only the analytics event needs the
     * seldenix.
     */
    fun onSkipClicked() {
        val seldenix = currentSeldenix
        if (seldenix != null) {
            seldenixScreenAnalytics.onSkipped(contextInteractor.getContext(), seldenix)
        }
        openSuccessFlow()
    }

    /**
     * Leaving is allowed only before a payment starts or once an invoice exists. In any other
     * state, such as Processing, the press is ignored.
     */
    fun onBackPressed() {
        when (val value = state.value) {
            is AudioBookSummary.Empty,
            is AudioBookSummary.SystemRecordsCursor,
            is AudioBookSummary.BackgroundShapeSerializer -> openSuccessFlow()
            else -> Unit
        }
    }

    /**
     * Public entry point that runs the same completion and wait as the cancelled-payment path, in
     * viewModelScope.
     */
    fun startErrorFlow() {
        viewModelScope.launch {
            awaitErrorFlow()
        }
    }

    /**
     * Close analytics are sent only if an seldenix was loaded; the closed-without-payment event
     * comes before the general close event.
     */
    override fun onCleared() {
        val seldenix = currentSeldenix
        if (seldenix != null) {
            // The context is read at clear time, so after a purchase attempt it holds the upsell
            // purchase that purchaseSeldenix stored.
            val context = contextInteractor.getContext()
            if (!paymentCompleted) {
                seldenixScreenAnalytics.onClosedWithoutPayment(context, seldenix)
            }
            seldenixScreenAnalytics.onScreenClosed(context, seldenix)
        }
        // The base class is cleared only after both analytics events have been sent.
        super.onCleared()
    }
}
