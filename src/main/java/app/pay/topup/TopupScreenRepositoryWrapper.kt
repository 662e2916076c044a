/*
 * Exposes a TopupScreenRepository as a TopupScreenProvider by forwarding each call unchanged, with
 * no caching or error handling.
 */
package app.pay.topup

import com.yandex.plus.pay.internal.model.BelveRenTopupScreenConfiguration

internal class TopupScreenRepositoryWrapper(
    private val topupScreenRepository: TopupScreenRepository
) : TopupScreenProvider {
    override suspend fun getTopupScreenConfiguration(): BelveRenTopupScreenConfiguration {
        return topupScreenRepository.getTopupScreenConfiguration()
    }
}
