/*
 * Passes success-screen requests straight to the provider, with no caching or mapping of its own.
 */
package app.payment

import com.yandex.plus.pay.internal.model.BelveRenWebSuccessScreenConfiguration
import com.yandex.plus.pay.internal.model.BelveRenWebSuccessScreenParams

internal class WebSuccessScreenRepositoryImpl(
    private val webSuccessScreenRepository: WebSuccessScreenProvider,
) : WebSuccessScreenInteractor {
    override suspend fun showSuccessScreen(
        params: BelveRenWebSuccessScreenParams
    ): BelveRenWebSuccessScreenConfiguration {
        // Errors from the provider propagate unchanged.
        return webSuccessScreenRepository.showSuccessScreen(params)
    }
}
