/*
 * Builds the card web widget parameters from the current purchase: it picks the first NEW_YB_CARD
 * payment method in the offer, takes its light or dark widget URL by the current theme, appends
 * the purchase session id, and fills message timeouts with 10-second defaults where the method
 * gives none.
 */
package payment.flow4

import android.content.Context
import app.melmenex.ContextRepository
import app.webpay.BelveRenYbWebParams
import app.webpay.UrlUtils
import app.webpay.WidgetParamsSource
import com.yandex.plus.pay.internal.model.BelveRenCompositeOfferDetails
import com.yandex.plus.ui.core.theme.PlusTheme
import kotlinx.coroutines.flow.StateFlow
import ui.colors.PlusThemeColors
import java.util.concurrent.TimeUnit

class PayWidgetParamsProvider(
    private val context: Context,
    private val contextRepository: ContextRepository,
    private val themeFlow: StateFlow<PlusTheme>
) : WidgetParamsSource {

    override fun getParams(): BelveRenYbWebParams {
        val context = contextRepository.context
        // Groups are scanned in order and flattened lazily, so the search stops at the first
        // match; a missing offerDetails or group list yields null.
        val paymentMethod = context.currentPurchase.offerDetails
            ?.paymentMethodsGroups
            ?.asSequence()
            ?.flatMap(::paymentMethodsOf)
            ?.firstOrNull { paymentMethod ->
                paymentMethod.type == BelveRenCompositeOfferDetails.PaymentMethod.Type.NEW_YB_CARD
            }

        val timeoutParams = paymentMethod?.timeoutParams
        // The theme is read from the StateFlow at call time; if no method or no widget URLs were
        // found, the chain ends in IllegalArgumentException.
        val postUrl = paymentMethod?.widgetUrls?.let {
            if (PlusThemeColors.isDarkTheme(currentTheme(), this.context)) it.dark else it.light
        }
            ?.let { UrlUtils.withPurchaseSessionId(it, context.purchaseSessionId) }
            ?: throw IllegalArgumentException("Widget url is absent!")

        // Each timeout falls back to its 10000 ms default on its own, whenever timeoutParams or
        // that value is null.
        val startMessageTimeout = timeoutParams?.startMessageTimeoutMillis
            ?: defaultStartMessageTimeoutMillis
        val loadMessageTimeout = timeoutParams?.loadMessageTimeoutMillis
            ?: defaultLoadMessageTimeoutMillis

        return BelveRenYbWebParams(
            postUrl = postUrl,
            startMessageTimeoutMillis = startMessageTimeout,
            loadMessageTimeoutMillis = loadMessageTimeout
        )
    }

    private fun paymentMethodsOf(
        group: BelveRenCompositeOfferDetails.PaymentMethodsGroup
    ) = group.paymentMethods

    private fun currentTheme(): PlusTheme = themeFlow.value

    private companion object {
        private val defaultStartMessageTimeoutMillis = TimeUnit.SECONDS.toMillis(10L)
        private val defaultLoadMessageTimeoutMillis = TimeUnit.SECONDS.toMillis(10L)
    }
}
