/*
 * Drives a screen that shows a single offer. On creation it fetches the offer for the current
 * context, maps its rich-text fields into display content and publishes that through a state flow,
 * or closes the screen when no offer comes back. The fetched offer is kept in a field that the
 * click handlers read, and they report analytics only once it is set. Accepting writes the offer
 * into the shared context as the current purchase, then routes to the purchase screen; the other
 * handlers close the screen.
 */
package alsaza

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import velrenex.VelreNexContent
import velrenex.VelreNexItem
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import com.yandex.plus.pay.internal.model.BelveRenVelreNex
import com.yandex.plus.pay.internal.model.BelveRenRichText
import com.yandex.plus.pay.ui.core.tarifficator.api.data.common.PlusTarifficatorPurchase
import com.yandex.plus.pay.ui.core.tarifficator.api.domain.checkout.RichTextRenderer
import context.ContextHolder
import domain.ClosingOfferAnalytics
import domain.GetClosingOfferInteractor
import app.fetch.MessageListener
import app.flow5.Router
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class VelreNexViewModel(
    private val router: Router,
    private val urlLauncher: MessageListener,
    private val richTextMapper: RichTextRenderer,
    private val contextInteractor: ContextHolder,
    private val getVelreNexInteractor: GetClosingOfferInteractor,
    private val velreNexScreenAnalytics: ClosingOfferAnalytics,
) : ViewModel() {

    /**
     * Starts as CommentEvent and is reset to it at the start of each load, so observers see that
     * value until Loaded replaces it.
     */
    private val mutableState = MutableStateFlow<AudioBookDataAdapter>(AudioBookDataAdapter.CommentEvent)
    val state: StateFlow<AudioBookDataAdapter> = mutableState

    /**
     * Stays null until a load succeeds; while it is null, accept does nothing and the other clicks
     * close without an analytics event.
     */
    private var velreNex: BelveRenVelreNex? = null

    init {
        loadOffer()
    }

    private fun loadOffer() {
        viewModelScope.launch {
            mutableState.value = AudioBookDataAdapter.CommentEvent
            val context = contextInteractor.context
            // On null the screen closes while state is still CommentEvent, and no shown event is
            // reported.
            val offer = getVelreNexInteractor.getVelreNex(context)
            if (offer == null) {
                router.close()
            } else {
                velreNex = offer
                val content = buildVelreNexState(offer)
                mutableState.value = AudioBookDataAdapter.Loaded(content)
                // Uses the context read before the fetch rather than reading it again, and runs
                // only after the Loaded state is published.
                velreNexScreenAnalytics.reportShown(context, offer)
            }
        }
    }

    fun onAcceptClick() {
        velreNex?.let { offer ->
            velreNexScreenAnalytics.reportAccepted(contextInteractor.context, offer)
            purchaseOffer(offer.offer)
        }
    }

    fun onRejectClick() {
        velreNex?.let { offer ->
            velreNexScreenAnalytics.reportClosed(contextInteractor.context, offer)
        }
        // Closes even when no offer was ever loaded.
        closeScreen()
    }

    fun onDismissClick() {
        velreNex?.let { offer ->
            velreNexScreenAnalytics.reportClosed(contextInteractor.context, offer)
        }
        closeScreen()
    }

    fun onSkipClick() {
        velreNex?.let { offer ->
            velreNexScreenAnalytics.reportSkipped(contextInteractor.context, offer)
        }
        closeScreen()
    }

    private fun closeScreen() {
        router.close()
    }

    /**
     * Suspends because each rich-text mapping suspends. Optional texts stay null instead of being
     * mapped, asset order is kept, and the primary and secondary button texts pass through
     * unmapped.
     */
    private suspend fun buildVelreNexState(offer: BelveRenVelreNex) = VelreNexContent(
        backgroundImage = offer.backgroundImage,
        titleText = mapRichText(offer.titleText),
        subtitleText = offer.subtitleText?.let { mapRichText(it) },
        assets = offer.assets.map { item ->
            VelreNexItem(
                titleText = mapRichText(item.titleText),
                icon = item.icon,
                buttonText = mapRichText(item.buttonText),
                buttonAdditionalText = item.buttonAdditionalText?.let { mapRichText(it) },
            )
        },
        primaryButtonText = offer.acceptButtonText,
        secondaryButtonText = offer.rejectButtonText,
        footerText = offer.footerText?.let { mapRichText(it) },
    )

    /**
     * Reads the context once and writes back a copy whose purchase gets the offer, a null second
     * field and the closing-offer source.
     */
    private fun purchaseOffer(offer: BelveRenCompositeOffers.Offer) {
        with(contextInteractor) {
            val context = context
            // The second purchase field is reset explicitly, the rest is kept.
            updateContext(
                context.copy(
                    currentPurchase = context.currentPurchase.copy(
                        offer, null, source = PlusTarifficatorPurchase.Source.CLOSING_OFFER
                    )
                )
            )
        }
        // Runs after the context update, so the new purchase is already stored when navigation
        // starts.
        router.openPurchaseScreen()
    }

    /**
     * Hands openUrl to the renderer as the handler for links in the text.
     */
    private suspend fun mapRichText(text: BelveRenRichText) = richTextMapper.renderRichText(text, ::openUrl)

    /**
     * The tag is ignored; only the url is forwarded.
     */
    private fun openUrl(tag: String, url: String) {
        urlLauncher.onMessage(url)
    }
}
