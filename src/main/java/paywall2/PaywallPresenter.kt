/*
 * Decides how a paywall is shown in the reader. When child content restriction reports isOwned,
 * only an in-place visibility flag is raised and exposed through visibleState. Otherwise, a
 * paywall destination is built from the payment place and the current episode, then opened by the
 * router. The constructor subscribes to the reader's end-of-free-fragment callback, so reaching
 * the end of a preview opens the paywall automatically. hidePaywall only lowers the in-place flag.
 */
package paywall2

import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.core.model.params.animation.ScreenAnimationParam
import com.lanvivan.feature.paywall.PaywallParams
import com.lanvivan.feature.reader2.webview.callback.JsCallback
import content.ContentState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import navigation.Router
import paywallapi.PaywallManager
import restriction.CCRManager
import app.subscription.access.SubscriptionManager

class PaywallPresenter @Inject constructor(
    private val subscriptionManager: SubscriptionManager,
    private val jsCallback: JsCallback,
    private val coroutineScope: CoroutineScope,
    private val router: Router,
    private val destinations: BindingModel,
    private val bookManager: ContentState,
    private val childContentRestrictionManager: CCRManager,
) : PaywallManager {
    /**
     * Only showPaywall sets this to true and only hidePaywall sets it to false; outside code sees
     * it read-only through visibleState.
     */
    private val visible = MutableStateFlow(false)
    override val visibleState: StateFlow<Boolean> = visible.asStateFlow()

    init {
        // The collection runs in the injected scope from construction onward, and each emission
        // opens the paywall with the end-of-preview place.
        jsCallback.onBookEndFreeFragment
            .onEach {
                openPaywall(PaymentPlace.ReaderScreenEndOfPreview)
            }.launchIn(coroutineScope)
    }

    private fun showPaywall() {
        visible.value = true
    }

    override fun openPaywall(
        paymentPlace: PaymentPlace,
        noAnimation: Boolean,
    ) {
        // Under child content restriction the in-place paywall is shown instead of the paywall screen
        if (childContentRestrictionManager.isOwned()) {
            // No navigation happens on this path. Repeated calls leave the StateFlow at true
            // without emitting again, because equal values are conflated.
            showPaywall()
            return
        }

        val paywallScreen =
            destinations.paywall(
                PaywallParams(
                    paymentPlace = paymentPlace,
                    book = bookManager.currentEpisode,
                    isTranslator = paymentPlace == PaymentPlace.ReaderScreenTranslator,
                    isSynthesis = paymentPlace == PaymentPlace.ReaderScreenSynthesize,
                    animationParam = if (noAnimation) ScreenAnimationParam.NONE else ScreenAnimationParam.SYSTEM,
                ),
            )

        // noAnimation sets both the NONE animation parameter and modal presentation; otherwise the
        // screen is pushed with the SYSTEM animation.
        if (noAnimation) {
            router.presentModal(paywallScreen)
        } else {
            router.navigateTo(paywallScreen)
        }
    }

    override fun isSubscribed() = subscriptionManager.isPending()

    /**
     * Only the in-place paywall is affected; a paywall screen opened through the router is not
     * closed here.
     */
    override fun hidePaywall() {
        visible.value = false
    }
}
