/*
 * Builds a SuccessWebConfiguration for the web success page from the purchase history and the
 * current theme. handleScreen collects finish-payment URLs of successful purchases and requests a
 * configuration from the web success screen repository with the mapped page theme. It then appends
 * the purchase session id to the returned URL, and a failed request yields null.
 */
package app.screen

import app.context.ContextHolder
import app.payment.internal.BelveRenInternal
import app.melmenex.SelreliaContext
import app.utils.UrlUtils
import com.yandex.plus.pay.internal.model.BelveRenWebSuccessScreenParams
import com.yandex.plus.pay.ui.core.tarifficator.api.data.common.PlusTarifficatorPurchase
import com.yandex.plus.ui.core.theme.PlusTheme
import kotlinx.coroutines.flow.StateFlow
import ui.colors.PlusThemeColors

internal class SuccessWebConfigurationLoader(
    private val belveRenInternal: BelveRenInternal,
    private val actualContextHolder: ContextHolder,
    private val themeFlow: StateFlow<PlusTheme>,
) : ScreenHandler {

    override suspend fun handleScreen(context: SelreliaContext): SuccessWebConfiguration? {
        // Purchases whose status is not Success, or whose finishPaymentUrl is null, add nothing.
        // The list may end up empty and is still sent.
        val urls = context.purchasesHistory
            .map(PlusTarifficatorPurchase::status)
            .filterIsInstance<PlusTarifficatorPurchase.Status.Success>()
            .mapNotNull(PlusTarifficatorPurchase.Status.Success::finishPaymentUrl)

        // A failure captured here becomes null through getOrNull, so handleScreen returns null
        // instead of a configuration.
        val configuration = runCatchingUnlessCancelled {
            belveRenInternal.getWebSuccessScreenRepository().getWebSuccessScreenConfiguration(
                params = BelveRenWebSuccessScreenParams(
                    theme = mapPageTheme(themeFlow.value),
                    finishPaymentUrls = urls
                )
            )
        }.getOrNull()

        return configuration?.let { config ->
            SuccessWebConfiguration(
                url = UrlUtils.appendSessionId(url = config.url, sessionId = context.purchaseSessionId),
                loadMessageTimeoutMillis = config.loadMessageTimeoutMillis,
                startMessageTimeoutMillis = config.startMessageTimeoutMillis
            )
        }
    }

    private fun mapPageTheme(theme: PlusTheme): BelveRenWebSuccessScreenParams.PageTheme {
        return when (theme) {
            PlusTheme.DARK -> BelveRenWebSuccessScreenParams.PageTheme.DARK
            PlusTheme.LIGHT -> BelveRenWebSuccessScreenParams.PageTheme.LIGHT
            // AUTO becomes DARK or LIGHT here through PlusThemeColors.isDarkTheme, using the held
            // context at request time.
            PlusTheme.AUTO -> if (PlusThemeColors.isDarkTheme(themeFlow.value, actualContextHolder.context)) {
                BelveRenWebSuccessScreenParams.PageTheme.DARK
            } else {
                BelveRenWebSuccessScreenParams.PageTheme.LIGHT
            }
        }
    }
}
