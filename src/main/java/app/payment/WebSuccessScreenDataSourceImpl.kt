/*
 * Fetches the text for the web payment success screen. It builds a request from the params and the
 * current locale, calls the billing API on the IO dispatcher and unwraps the result. It then
 * copies the title, description and button text from the screen content into the configuration.
 */
package app.payment

import app.closing.PaymentScreenRequestDto
import app.pay.util.unwrap
import com.yandex.plus.pay.data.mb.ExternalMediaBillingApi
import com.yandex.plus.pay.internal.model.BelveRenWebSuccessScreenConfiguration
import com.yandex.plus.pay.internal.model.BelveRenWebSuccessScreenParams
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import locale.extensions.LocaleProvider
import locale.extensions.extractLanguage

internal class WebSuccessScreenDataSourceImpl(
    private val externalMediaBillingApi: ExternalMediaBillingApi,
    private val localeProvider: LocaleProvider,
    private val ioDispatcher: CoroutineDispatcher,
) : WebSuccessScreenProvider {
    override suspend fun showSuccessScreen(
        params: BelveRenWebSuccessScreenParams
    ): BelveRenWebSuccessScreenConfiguration {
        // Only the fetch and the unwrap run on ioDispatcher; the mapping below runs back in the
        // caller's context.
        val result = withContext(ioDispatcher) {
            externalMediaBillingApi.fetchConfiguratorScreen(
                request = buildRequest(params),
            ).unwrap()
        }

        return with(result.data.screenContent) {
            BelveRenWebSuccessScreenConfiguration(
                description = description,
                title = title,
                buttonText = buttonText,
            )
        }
    }

    private fun buildRequest(params: BelveRenWebSuccessScreenParams): PaymentScreenRequestDto {
        return PaymentScreenRequestDto(
            accountSelection = emptyList(),
            closingBehaviour = "SUCCESS",
            locale = localeProvider.extractLanguage(),
            pageTheme = when (params.pageTheme) {
                BelveRenWebSuccessScreenParams.PageTheme.LIGHT -> "LIGHT"
                BelveRenWebSuccessScreenParams.PageTheme.DARK -> "DARK"
            },
            screenParams = PaymentScreenRequestDto.Params2(
                type = "SUCCESS",
                invoiceIds = params.invoiceIds,
            )
        )
    }
}
