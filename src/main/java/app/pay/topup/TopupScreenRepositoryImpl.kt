/*
 * Fetches the top-up screen configuration for the current locale language from the media billing
 * API and converts it into a BelveRenTopupScreenConfiguration. The API call and unwrap run on the
 * injected IO dispatcher. On failure unwrap throws the mapped CauseException, so callers get
 * either a configuration or an exception.
 */
package app.pay.topup

import app.closing.TopupScreenDto
import app.pay.util.unwrap
import com.yandex.plus.core.data.common.PlusThemedUrl
import com.yandex.plus.pay.data.mb.ExternalMediaBillingApi
import com.yandex.plus.pay.internal.model.BelveRenTopupScreenConfiguration
import com.yandex.plus.pay.internal.model.BelveRenWebZalneToTimeoutParams
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import locale.extensions.LocaleProvider
import locale.extensions.extractLanguage

internal class TopupScreenRepositoryImpl(
    private val externalMediaBillingApi: ExternalMediaBillingApi,
    private val localeProvider: LocaleProvider,
    private val ioDispatcher: CoroutineDispatcher,
) : TopupScreenRepository {

    override suspend fun getTopupScreenConfiguration(): BelveRenTopupScreenConfiguration {
        // The request id from ResponseWithRequestId is discarded; only the payload is used.
        val (data, _) = withContext(ioDispatcher) {
            unwrap(
                externalMediaBillingApi.getPayCardScreenAvailability(
                    language = localeProvider.extractLanguage(),
                )
            )
        }
        // ResponseWithRequestId holds the payload as Any, so it is cast back here; a payload of
        // any other type throws ClassCastException.
        val payCardScreenDto = data as TopupScreenDto

        return BelveRenTopupScreenConfiguration(
            scenario = payCardScreenDto.actionScenario,
            widgetUrl = PlusThemedUrl(
                lightThemeUrl = payCardScreenDto.widgetUrl?.lightTheme,
                darkThemeUrl = payCardScreenDto.widgetUrl?.darkTheme,
            ),
            timeoutParams = BelveRenWebZalneToTimeoutParams(
                loadedTimeoutMs = payCardScreenDto.widgetUrl?.timeoutParams?.loadedTimeoutMs,
                startedTimeoutMs = payCardScreenDto.widgetUrl?.timeoutParams?.startedTimeoutMs,
            )
        )
    }
}
