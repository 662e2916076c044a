/*
 * Loads presale data for a list of offer ids by sending a request through the external media
 * billing API. The request carries the ids, product target, session id and the language taken from
 * the locale provider. The response is unwrapped, and the unwrap error callback logs the failure
 * under the presale tag. The response data is then mapped to the presale model.
 */
package app.plus.offers

import requests.PresaleRequest
import responses.unwrap

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import com.yandex.plus.pay.common.internal.log.PayCoreLogTag
import com.yandex.plus.pay.data.mb.ExternalMediaBillingApi
import com.yandex.plus.pay.internal.model.BelveRenPresale

import locale.extensions.LocaleProvider
import locale.extractLanguage

import logging2.PayLogger

import mapping.toPresale

class MediaBillingPresaleRepository(
    private val externalMediaBillingApi: ExternalMediaBillingApi,
    private val localeProvider: LocaleProvider,
    private val ioDispatcher: CoroutineDispatcher,
    private val logger: PayLogger,
) : OffersLoader {
    override suspend fun loadOffers(ids: List<String>, productTarget: String, sessionId: String): BelveRenPresale {
        // Only the API call and the unwrap run on the IO dispatcher; the mapping with toPresale
        // runs after withContext returns, in the caller's context.
        return withContext(ioDispatcher) {
            externalMediaBillingApi.getPresale(
                PresaleRequest(ids, productTarget, sessionId, localeProvider.extractLanguage())
            )
                .unwrap { _, error ->
                    logger.logInfo(PayCoreLogTag.PRESALE, "Failed to get presale", throwable = error)
                }
        }.data.toPresale()
    }
}
