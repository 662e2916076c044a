package presale.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fetch.MessageListener
import app.flow5.Router
import app.offers.OfferMapper
import assets.AssetTexts
import com.yandex.plus.pay.internal.model.BelveRenPresale
import com.yandex.plus.pay.internal.model.BelveRenRichText
import com.yandex.plus.pay.ui.core.tarifficator.api.data.common.PlusTarifficatorPurchase
import com.yandex.plus.pay.ui.core.tarifficator.api.domain.checkout.RichTextRenderer
import context.ContextHolder
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import pay.presale.PresaleListener
import plus.selrelia.PurchaseListener

/**
 * Loads a presale when created and exposes it as state, then routes back, close, buy and
 * suggested-offer clicks to the router, the purchase listener and presaleScreenAnalytics.
 */
public class PresaleViewModel(
    private val contextInteractor: ContextHolder,
    private val getPresaleInteractor: OfferMapper,
    private val openFirstPurchaseScreenInteractor: PurchaseListener,
    private val presaleScreenAnalytics: PresaleListener,
    private val router: Router,
    private val richTextMapper: RichTextRenderer,
    private val urlLauncher: MessageListener
) : ViewModel() {

    /**
     * Stays Loaded until a presale arrives; when getPresaleInteractor returns null, the state
     * never leaves Loaded.
     */
    private val mutableState = MutableStateFlow<AudioBookDataAdapter>(AudioBookDataAdapter.Loaded)
    public val state: StateFlow<AudioBookDataAdapter> = mutableState
    /**
     * Null until loading succeeds; the click, impression and clear handlers check it and skip
     * their analytics call while it is null.
     */
    private var presale: BelveRenPresale? = null
    /**
     * Makes onScreenShown report onCancel at most once for each ViewModel instance.
     */
    private var impressionSent = false

    init {
        loadPresale()
    }

    private fun closeScreen() {
        router.close()
    }

    private fun openFirstPurchaseScreen() {
        openFirstPurchaseScreenInteractor.onPurchase(contextInteractor.context.currentPurchase)
    }

    /**
     * benefitText and suggestedOfferButtonAdditionalText stay null when absent; each render is a
     * suspend call, run one after another.
     */
    private suspend fun loadAssets(assets: BelveRenPresale.Assets): AssetTexts = AssetTexts(
        benefitText = assets.benefitText?.let { resolveRichText(it) },
        periodText = resolveRichText(assets.periodText),
        priceText = resolveRichText(assets.priceText),
        priceDescriptionText = resolveRichText(assets.priceDescriptionText),
        suggestedOfferButtonText = resolveRichText(assets.suggestedOfferButtonText),
        suggestedOfferButtonAdditionalText = assets.suggestedOfferButtonAdditionalText?.let { resolveRichText(it) },
    )

    private fun loadPresale() {
        viewModelScope.launch {
            val context = contextInteractor.context

            // A null result skips the presale screen and opens the purchase screen with the
            // current purchase unchanged.
            val loadedPresale = getPresaleInteractor.map(context)
            if (loadedPresale == null) {
                openFirstPurchaseScreen()
                return@launch
            }

            // Stored before the first state update, so handlers can use the presale while the
            // loading text is shown.
            presale = loadedPresale
            mutableState.value = AudioBookDataAdapter.ViewState(resolveRichText(loadedPresale.assets.loadingText))
            presaleScreenAnalytics.onRestore(context, loadedPresale)

            // Keep the loading state on screen for the presale's configured delay
            delay(loadedPresale.loadingDelayMillis)

            mutableState.value = AudioBookDataAdapter.CommentEvent(
                loadingText = resolveRichText(loadedPresale.assets.loadingText),
                assets = loadAssets(loadedPresale.assets),
                offerText = resolveRichText(loadedPresale.assets.originalOfferButtonText),
                legalInfoText = loadedPresale.suggestedOffer.legalInfo?.let {
                    resolveRichText(BelveRenRichText.fromLegalInfo(it))
                }
            )

            presaleScreenAnalytics.onStart(context, loadedPresale)
        }
    }

    /**
     * Writes the updated purchase back into the context before opening the purchase screen, so
     * later reads of contextInteractor.context see the suggested offer and the PRESALE source.
     */
    private fun startPurchase(presale: BelveRenPresale) {
        val context = contextInteractor.context
        val updatedPurchase = context.currentPurchase.copy(
            suggestedOffer = presale.suggestedOffer,
            source = PlusTarifficatorPurchase.Source.PRESALE
        )
        contextInteractor.setContext(context.copy(currentPurchase = updatedPurchase))
        openFirstPurchaseScreenInteractor.onPurchase(updatedPurchase)
    }

    /**
     * The link callback ignores its first argument and sends only the url to urlLauncher.
     */
    private suspend fun resolveRichText(text: BelveRenRichText): CharSequence =
        richTextMapper.renderRichText(text) { _, url -> openUrl(url) }

    private fun openUrl(url: String) {
        urlLauncher.onMessage(url)
    }

    public fun onBackClick() {
        closeScreen()
    }

    public fun onCloseClick() {
        closeScreen()
    }

    public fun onScreenShown() {
        // A call before the presale loads is not remembered, so the impression is sent only by a
        // later call.
        val currentPresale = presale ?: return
        if (impressionSent) {
            return
        }

        impressionSent = true
        presaleScreenAnalytics.onCancel(contextInteractor.context, currentPresale)
    }

    public fun onBuyButtonClick() {
        // Analytics needs a loaded presale, but the purchase screen opens in every case, with the
        // current purchase left unchanged.
        presale?.let {
            presaleScreenAnalytics.onStateChange(contextInteractor.context, it)
        }
        openFirstPurchaseScreen()
    }

    public fun onSuggestedOfferClick() {
        // Does nothing until a presale is loaded; otherwise reports onError, then starts the
        // purchase with the suggested offer.
        val currentPresale = presale ?: return
        presaleScreenAnalytics.onError(contextInteractor.context, currentPresale)
        startPurchase(currentPresale)
    }

    override fun onCleared() {
        super.onCleared()
        // onSuccess is reported on clear only if a presale was loaded.
        presale?.let {
            presaleScreenAnalytics.onSuccess(contextInteractor.context, it)
        }
    }
}
