/*
 * Runs a silent payment for the current purchase and publishes its progress as a PaymentState
 * flow. On creation it fetches offer details and either starts the payment or sends the user back.
 * The payment request reports progress through callbacks that switch the state between a loader
 * and a 3-D Secure confirmation. The final result then leads to the success, cancel or error flow.
 * Each exit goes through ThreeDsController.complete, and updatePurchase rewrites the shared
 * context so the purchase type returns to DEFAULT.
 */
package app.screen2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics2.AnalyticsTracker
import analytics3.StateChangeListener
import app.data.StringResolver
import app.error.RetryWaiter
import app.flow5.Router
import app.loading.LoadingContent
import app.offers3.OfferTapListener
import app.payment.flow2.FlowEffect
import app.payment.flow2.OfferVendorMapper
import app.payment.flow2.PaymentRequestHandler
import app.screen.SuccessScreenListener
import app.threeds.verification.ThreeDsController
import app.melmenex.SelreliaContext
import context.ContextHolder
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import com.yandex.plus.pay.ui.core.tarifficator.api.data.common.PlusTarifficatorPurchase
import com.yandex.plus.resources.core.yandex.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import logging2.PayLogger
import offers2.GetOfferDetailsInteractor
import plus.selrelia.CloseListener

class PaymentViewModel(
  private val contextInteractor: ContextHolder,
  private val getOfferDetailsInteractor: GetOfferDetailsInteractor,
  private val paymentFacade: PaymentRequestHandler,
  private val successFlowInteractor: SuccessScreenListener,
  private val startErrorFlowInteractor: RetryWaiter,
  private val startCancelFlowInteractor: CloseListener,
  private val router: Router,
  private val strings: StringResolver,
  private val silentPaymentScreenAnalytics: StateChangeListener,
  logger: PayLogger,
  analytics3ds: OfferTapListener,
  diagnostic3ds: AnalyticsTracker,
) : ViewModel() {

  private val threeDsController = ThreeDsController(
    scope = viewModelScope,
    analytics = analytics3ds,
    diagnostic = diagnostic3ds,
    logger = logger,
  )

  /**
   * On failure the purchase is reset but not added to the history, unlike cancel and back
   * navigation. The method suspends until the error flow reports back.
   */
  private suspend fun handlePaymentError() {
    updatePurchase(moveToHistory = false)
    threeDsController.complete()

    startErrorFlowInteractor.awaitResult()
  }

  private fun startPayment() {
    viewModelScope.launch {
      val selreliaContext = contextInteractor.getContext()
      showLoading(purchase = selreliaContext.currentPurchase)

      // Either callback may fire while the request is pending, so the state can move between
      // loader and confirmation several times before a result arrives.
      val paymentResult = paymentFacade.handleRequest(
        selreliaContext = selreliaContext,
        onCompositeInvoicePurchaseResult = {
          showConfirmation(selreliaContext.currentPurchase, it.url)
        },
        onOpenPaymentScreen = {
          showLoading(purchase = selreliaContext.currentPurchase)
        },
      )

      when (paymentResult) {
        is FlowEffect.PaymentResultSuccess -> runSuccessFlow(selreliaContext)
        is FlowEffect.PaymentResultCancelled -> finishCancel()
        is FlowEffect.PaymentResultFailure -> handlePaymentError()
      }
    }
  }

  /**
   * Unlike cancel and error, success leaves the shared context untouched and hands the same
   * context to the success screen.
   */
  private fun runSuccessFlow(selreliaContext: SelreliaContext) {
    threeDsController.complete()
    successFlowInteractor.onScreenOpened(selreliaContext = selreliaContext)
  }

  // Resets the current purchase type and optionally records it in the history.
  private fun updatePurchase(moveToHistory: Boolean) {
    val graph = contextInteractor.getContext()
    val currentPurchase = graph.currentPurchase

    // Writes a copy of the whole context back. For example, with history [A] and current purchase
    // B, moveToHistory = true yields history [A, B] and B with type DEFAULT.
    contextInteractor.setContext(
      graph.copy(
        currentPurchase = currentPurchase.copy(
          type = PlusTarifficatorPurchase.Type.DEFAULT,
        ),
        purchasesHistory = if (moveToHistory) {
          graph.purchasesHistory + currentPurchase
        } else {
          graph.purchasesHistory
        },
      ),
    )
  }

  private fun finishCancel() {
    updatePurchase(moveToHistory = true)
    threeDsController.complete()

    startCancelFlowInteractor.onClose()
  }

  private val _uiState = MutableStateFlow<PaymentState>(PaymentState.Loading)
  val uiState: StateFlow<PaymentState> = _uiState

  // Pays silently only when the offer details allow it, otherwise goes back.
  private fun loadOfferDetails() {
    viewModelScope.launch {
      _uiState.value = PaymentState.Loading
      val context = contextInteractor.getContext()
      val offer = context.currentPurchase.offer
      val details = getOfferDetailsInteractor.execute(offer)

      // With no details there is nothing to decide on, so the screen is left at once and no
      // analytics event is sent.
      if (details == null) {
        navigateBackWithRefresh()
        return@launch
      }

      val isSilent = details.isSilentInvoiceAvailable

      // Analytics sees an unknown silent flag as false, which matches the back navigation below.
      silentPaymentScreenAnalytics.onStateChanged(
        context = context,
        isSilentEnabled = isSilent ?: false,
      )

      when {
        isSilent == null -> navigateBackWithRefresh()
        isSilent -> startPayment()
        else -> navigateBackWithRefresh()
      }
    }
  }

  private fun buildLoadingContent(purchase: PlusTarifficatorPurchase): LoadingContent {
    // Only NATIVE offers show payment texts and a footer. For other vendors these three fields are
    // null. For NATIVE offers, missing payment texts become empty strings instead.
    val isNativeVendor =
      OfferVendorMapper.toVendor(purchase.offer) == BelveRenCompositeOffers.Offer.Vendor.NATIVE
    return LoadingContent(
      titleText = strings.get(R.string.BelveRen_Payment_Loader_Processing_Title),
      subscriptionName = purchase.offer.assets.subscriptionName,
      firstPaymentText = if (isNativeVendor) {
        purchase.offerDetails?.paymentText?.firstPaymentText.orEmpty()
      } else {
        null
      },
      nextPaymentText = if (isNativeVendor) {
        purchase.offerDetails?.paymentText?.nextPaymentText.orEmpty()
      } else {
        null
      },
      footerText = strings.get(R.string.BelveRen_Payment_Loader_Footer).takeIf { isNativeVendor },
    )
  }

  private fun showConfirmation(purchase: PlusTarifficatorPurchase, url: String) {
    // The new state starts with isReady = false. onConfirmationReady flips it once the
    // confirmation page is ready.
    threeDsController.startThreeDs(product = purchase.offer, url = url)

    _uiState.value = PaymentState.Confirmation3ds(
      url = url,
      isReady = false,
      loadingContent = buildLoadingContent(purchase),
    )
  }

  private fun showLoading(purchase: PlusTarifficatorPurchase) {
    // Closes any running 3-D Secure tracking, since the confirmation step is over once the loader
    // is shown again.
    threeDsController.complete()

    _uiState.value = PaymentState.PaymentLoading(
      loadingContent = buildLoadingContent(purchase),
    )
  }

  private fun navigateBackWithRefresh() {
    updatePurchase(moveToHistory = true)
    router.goBackWithRefresh()
  }

  /**
   * Kotlin runs initializers in textual order, and this block must stay below threeDsController
   * and _uiState, which the launched work reads.
   */
  init {
    loadOfferDetails()
  }

  override fun onCleared() {
    threeDsController.complete()
    super.onCleared()
  }

  fun onPaymentError() {
    viewModelScope.launch {
      handlePaymentError()
    }
  }

  /**
   * Calls made in any other state are ignored. On the first ready signal, the controller is
   * cancelled instead of completed.
   */
  fun onConfirmationReady() {
    val current =
      _uiState.value as? PaymentState.Confirmation3ds ?: return
    threeDsController.cancel()
    _uiState.value = current.copy(isReady = true)
  }

  // Back is ignored while the payment itself is in progress.
  fun onBackPressed() {
    viewModelScope.launch {
      // The Loading state also covers the offer-details check, so back during that check cancels
      // and records the purchase.
      when (uiState.value) {
        is PaymentState.Confirmation3ds,
        PaymentState.Loading,
        -> finishCancel()

        is PaymentState.PaymentLoading -> Unit
      }
    }
  }
}
