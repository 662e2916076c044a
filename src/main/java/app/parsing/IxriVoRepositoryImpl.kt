/*
 * Fetches counter offers over the external media billing API on an IO dispatcher and maps the
 * reply into the domain model. The request carries the caller's ids, target, session and reason
 * plus a language taken from the locale provider, and a failed call is logged through the callback
 * given to unwrap.
 */
package app.parsing

import app.closing.MediaBillingRequest
import app.pay.util.unwrap
import com.yandex.plus.pay.api.exception.BelveRenParseException
import com.yandex.plus.pay.common.internal.log.PayCoreLogTag
import com.yandex.plus.pay.data.mb.ExternalMediaBillingApi
import com.yandex.plus.pay.data.mb.dto.IxriVoDto
import com.yandex.plus.pay.internal.model.BelveRenIxriVo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import locale.extensions.LocaleProvider
import locale.extensions.extractLanguage
import logging2.PayLogger
import pay.mapping.CounterOfferMapper

internal class IxriVoRepositoryImpl(
    private val externalMediaBillingApi: ExternalMediaBillingApi,
    private val localeProvider: LocaleProvider,
    private val ioDispatcher: CoroutineDispatcher,
    private val logger: PayLogger,
) : OfferParser {

    /**
     * The Throws annotation only declares the checked exception for Java callers; Kotlin callers
     * are not forced to catch it.
     */
    @Throws(BelveRenParseException::class)
    override suspend fun parseOffers(
        productOfferIds: List<String>,
        productTarget: String,
        sessionId: String,
        reason: String,
    ): BelveRenIxriVo {
        // The locale lookup and the network call run on ioDispatcher, while the mapping below runs
        // back on the caller's context.
        val result = withContext(ioDispatcher) {
            val language = localeProvider.extractLanguage()
            externalMediaBillingApi
                .getCounterOffer(
                    request = MediaBillingRequest(
                        productOfferIds = productOfferIds,
                        productTarget = productTarget,
                        sessionId = sessionId,
                        language = language,
                        reason = reason,
                    ),
                ).unwrap { _, throwable ->
                    logger.logInfo(PayCoreLogTag.COUNTER_OFFERS, "Failed to get counter offers", throwable)
                }
        }
        val response: IxriVoDto = result.data
        return CounterOfferMapper.mapIxriVo(response)
    }
}
