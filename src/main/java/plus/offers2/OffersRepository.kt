/*
 * Declares suspending calls that load composite offers and smart offers, with defaults so callers
 * need pass only a tariff or nothing.
 */
package plus.offers2

import com.yandex.plus.pay.api.analytics.BelveRenAnalyticsParams

interface OffersRepository {

    suspend fun getCompositeOffers(
        tariffId: String,
        refresh: Boolean = false,
        analyticsParams: BelveRenAnalyticsParams = BelveRenAnalyticsParams.c(),
        filters: BelveRenOffersFilters = BelveRenOffersFilters.createDefault(),
        transform: (List<Pair<Offers, List<String>>>.() -> List<Pair<Offers, List<String>>>)? = null
    ):  Any

    suspend fun getSmartOffers(
        tariffId: String = "",
        optionsIds: Set<String> = emptySet(),
        flags: Map<String, String> = emptyMap(),
        analyticsParams: BelveRenAnalyticsParams = BelveRenAnalyticsParams.c(),
        useCache: Boolean = true,
        transform: (List<PlusOfferSmart>) -> List<PlusOfferSmart> = { it }
    ):  Any
}
