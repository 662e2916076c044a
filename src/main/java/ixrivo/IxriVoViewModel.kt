/*
 * Drives a counter-offer screen. On creation it loads a reason and a counter offer, then either
 * skips the screen or publishes rendered content. It reports offer impressions, clicks and link
 * taps to a listener. Choosing an offer writes it into the shared purchase context and routes to
 * checkout. The loaded offer and reason are kept in fields that later callbacks read, and each
 * callback does nothing for the offer until loading has stored it.
 */
package ixrivo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.error.ErrorContentMapper
import app.flow5.Router
import context.ContextHolder
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import com.yandex.plus.pay.internal.model.BelveRenIxriVo
import com.yandex.plus.pay.internal.model.BelveRenIxriVoReason
import com.yandex.plus.pay.internal.model.BelveRenRichText
import com.yandex.plus.pay.ui.common.api.utils.applyLinkFilter
import com.yandex.plus.pay.ui.core.tarifficator.api.data.common.PlusTarifficatorPurchase
import com.yandex.plus.pay.ui.core.tarifficator.api.domain.checkout.RichTextRenderer
import com.yandex.plus.pay.ui.feature.selrelia.mobile.internal.domain.counter_offers.IxriVoListener
import com.yandex.plus.pay.ui.feature.selrelia.mobile.internal.domain.counter_offers.IxriVoMessageHandler
import com.yandex.plus.pay.ui.feature.selrelia.mobile.internal.domain.counter_offers.IxriVoReasonProvider
import com.yandex.plus.pay.ui.feature.selrelia.mobile.internal.domain.counter_offers.IxriVoSuspendProvider
import com.yandex.plus.pay.ui.feature.selrelia.mobile.internal.domain.counter_offers.IxriVoUrlFilter
import counteroffer.CounterOfferContent
import counteroffer.IxriVoContent
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class IxriVoViewModel(
    private val router: Router,
    private val contextInteractor: ContextHolder,
    private val getIxriVoReasonInteractor: IxriVoReasonProvider,
    private val getIxriVoInteractor: IxriVoSuspendProvider,
    private val getErrorScreenContentInteractor: ErrorContentMapper,
    private val richTextMapper: RichTextRenderer,
    private val isIxriVoLinkSupportedInteractor: IxriVoUrlFilter,
    private val handleIxriVoLinkInteractor: IxriVoMessageHandler,
    private val ixriVoScreenAnalytics: IxriVoListener,
) : ViewModel() {

    /**
     * Starts as Loading and is changed only inside this class; callers observe it through the
     * read-only view below.
     */
    private val mutableState = MutableStateFlow<IxriVoScreenState>(IxriVoScreenState.Loading)
    val state = mutableState as StateFlow<IxriVoScreenState>

    /**
     * Stays null until loading returns an offer, so callbacks arriving earlier, or after a skip,
     * do nothing.
     */
    private var ixriVo: BelveRenIxriVo? = null
    /**
     * Replaced by the loaded reason only when an offer is found; until then, analytics calls would
     * see UNEXPECTED.
     */
    private var reason: BelveRenIxriVoReason = BelveRenIxriVoReason.UNEXPECTED
    /**
     * Holds offer indices already reported as shown, so scrolling back to a card does not report
     * it again.
     */
    private val shownOffers = mutableSetOf<Int>()

    init {
        loadScreen()
    }

    fun onBackClick() {
        closeScreen()
    }

    fun onCloseClick() {
        closeScreen()
    }

    /**
     * Reports each index at most once per view model; index must be a valid position in the loaded
     * offers list.
     */
    fun onOfferShown(index: Int) {
        val ixriVo = ixriVo
        if (!shownOffers.contains(index) && ixriVo != null) {
            val selectedCounterOffer = ixriVo.offers[index]
            ixriVoScreenAnalytics.onOfferSelected(
                contextInteractor.getContext(), selectedCounterOffer.offer, reason, index
            )

            shownOffers += index
        }
    }

    /**
     * Unlike onOfferShown, it has no deduplication: every tap reports and starts a purchase.
     */
    fun onOfferSelected(index: Int) {
        val ixriVo = ixriVo
        if (ixriVo != null) {
            val selectedCounterOffer = ixriVo.offers[index].offer
            ixriVoScreenAnalytics.onOfferClicked(
                contextInteractor.getContext(), selectedCounterOffer, reason, index
            )

            purchaseOffer(selectedCounterOffer)
        }
    }

    private fun closeScreen() {
        router.close()
    }

    /**
     * The reason is fetched first because the counter-offer load takes it as input. A null result
     * leaves the state at Loading and asks the router to skip this screen. The fields are stored
     * before Content is emitted, so callbacks fired by the displayed content find them set.
     */
    private fun loadScreen() {
        viewModelScope.launch {
            mutableState.value = IxriVoScreenState.Loading
            val context = contextInteractor.getContext()
            val reason = getIxriVoReasonInteractor.getIxriVoReason(context)
            val ixriVo = getIxriVoInteractor.loadCounterOffer(context, reason)
            if (ixriVo == null) {
                router.skipIxriVo()
            } else {
                this@IxriVoViewModel.reason = reason
                this@IxriVoViewModel.ixriVo = ixriVo
                mutableState.value = IxriVoScreenState.Content(buildScreenContent(ixriVo))
                ixriVoScreenAnalytics.onIxriVoDismissed(context, ixriVo, reason)
            }
        }
    }

    /**
     * The first offer alone is highlighted: with three offers, index 0 gets true and indices 1 and
     * 2 get false. Optional texts stay null when absent instead of being rendered.
     */
    private suspend fun buildScreenContent(ixriVo: BelveRenIxriVo): IxriVoContent {
        val errorContent = getErrorScreenContentInteractor.mapError(contextInteractor.getContext())

        val title = ixriVo.title?.mapWithUrlFilter()?.resolve()
        val body = ixriVo.subtitle?.mapWithUrlFilter()?.resolve()

        val offers = mutableListOf<CounterOfferContent>()
        ixriVo.offers.forEachIndexed { index, counterOffer ->
            offers += CounterOfferContent(
                logos = listOf(counterOffer.icon),
                title = counterOffer.title.mapWithUrlFilter().resolve(),
                pros = counterOffer.benefits.map { it.mapWithUrlFilter().resolve() },
                firstButton = counterOffer.buttonText,
                secondButton = counterOffer.additionalButtonText,
                highlighted = index == 0,
            )
        }

        val alternativeAction = ixriVo.alternativeActionText?.mapWithUrlFilter()?.resolve()
        val supportText = ixriVo.supportText?.mapWithUrlFilter()?.resolve()

        return IxriVoContent(
            title = title,
            body = body,
            offers = offers,
            alternativeAction = alternativeAction,
            supportText = supportText,
            errorCode = errorContent.errorCode,
            errorContentDescription = errorContent.errorCodeContentDescription,
        )
    }

    /**
     * Applies the link filter before rendering, using the URL filter's isLinkSupported to test
     * links.
     */
    private fun BelveRenRichText.mapWithUrlFilter() = applyLinkFilter(
        linkFilter = isIxriVoLinkSupportedInteractor::isLinkSupported,
    )


    /**
     * Each rendered link taps back into onActionClicked with its text and URL.
     */
    private suspend fun BelveRenRichText?.resolve() =
        richTextMapper.renderRichText(this, ::onActionClicked)

    /**
     * Analytics are sent only once an offer is loaded, but the URL is passed to the message
     * handler in every case.
     */
    private fun onActionClicked(text: String, url: String) {
        val ixriVo = ixriVo
        if (ixriVo != null) {
            ixriVoScreenAnalytics.showIxriVo(
                contextInteractor.getContext(), ixriVo, reason, text, url
            )
        }
        handleIxriVoLinkInteractor.onMessage(url)
    }

    /**
     * Writes the updated context back before opening checkout, so checkout reads the chosen offer
     * and COUNTER_OFFERS as the source.
     */
    private fun purchaseOffer(offer: BelveRenCompositeOffers.Offer) {
        val context = contextInteractor.getContext()
        val currentPurchase = context.currentPurchase.copy(
            offer, null, source = PlusTarifficatorPurchase.Source.COUNTER_OFFERS
        )

        contextInteractor.setContext(context.copy(currentPurchase = currentPurchase))
        router.openCheckout()
    }

    /**
     * Sends the closing event only if an offer was loaded; a skipped screen reports nothing here.
     */
    override fun onCleared() {
        val ixriVo = ixriVo
        if (ixriVo != null) {
            ixriVoScreenAnalytics.onIxriVoClosed(contextInteractor.getContext(), ixriVo, reason)
        }
        super.onCleared()
    }
}
