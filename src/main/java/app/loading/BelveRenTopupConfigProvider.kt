/*
 * Loads the top-up screen setup from the web success screen repository and turns it into a
 * TopupConfiguration, or null when none is available. The widget URL is chosen in its dark or
 * light form from the current theme, and then the purchase session id is added to it. Any failure
 * other than coroutine cancellation gives null.
 */
package app.loading

import android.content.Context
import app.abort.AbortException
import app.payment.internal.BelveRenInternal
import app.melmenex.ContextRepository
import app.utils.UrlUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.StateFlow
import com.yandex.plus.ui.core.theme.PlusTheme
import ui.colors.PlusThemeColors

@Suppress("ComplexMethod")
internal class BelveRenTopupConfigProvider(
    private val context: Context,
    private val contextRepository: ContextRepository,
    private val belveRenInternal: BelveRenInternal,
    private val themeFlow: StateFlow<PlusTheme>,
) : DataLoader<TopupConfiguration?> {

    override suspend fun loadSuspend(): TopupConfiguration? {
        // CancellationException is rethrown so coroutine cancellation still propagates; an
        // AbortException or any other Throwable gives null.
        val topupScreenConfiguration = try {
            belveRenInternal.webSuccessScreenRepository().getTopupScreenConfiguration()
        } catch (e: AbortException) {
            null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            null
        }
        // This local shadows the Android context field, so the theme check below has to use
        // this.context.
        val context = contextRepository.getContext()
        return if (topupScreenConfiguration != null) {
            // The theme is checked against the Android context, not the purchase context
            val url = topupScreenConfiguration.widgetUrl?.let { widgetUrl ->
                if (PlusThemeColors.isDarkTheme(themeFlow.value, this.context)) {
                    widgetUrl.dark()
                } else {
                    widgetUrl.light()
                }
            }
            // Both timeouts are copied unchanged and may be null; webPageUrl is null when the
            // widget URL is missing.
            TopupConfiguration(
                actionScenario = topupScreenConfiguration.actionScenario,
                webPageUrl = url?.let { UrlUtils.addSessionId(it, context.purchaseSessionId) },
                startMessageTimeoutMillis = topupScreenConfiguration.timeoutParams.startMessageTimeoutMillis,
                loadMessageTimeoutMillis = topupScreenConfiguration.timeoutParams.loadMessageTimeoutMillis
            )
        } else {
            null
        }
    }
}
