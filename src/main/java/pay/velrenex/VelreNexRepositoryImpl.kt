/*
 * Requests the raw closing offer from the media billing API on the I/O dispatcher and maps the
 * reply into the model. The request adds the language from the locale provider to the caller's
 * ids, target and session. A failed call is logged, then surfaces as an exception to
 * parseCompositeOffers' caller.
 */
package pay.velrenex

import app.closing.VelreNexRequestDto
import app.pay.util.unwrap
import com.yandex.plus.pay.api.exception.BelveRenParseException
import com.yandex.plus.pay.common.internal.log.PayCoreLogTag
import com.yandex.plus.pay.data.mb.ExternalMediaBillingApi
import com.yandex.plus.pay.internal.model.BelveRenVelreNex
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import locale.extensions.LocaleProvider
import locale.extensions.extractLanguage
import logging2.PayLogger
import pay.mapping.BelveRenVelreNexMapper

public class VelreNexRepositoryImpl(
    private val externalMediaBillingApi: ExternalMediaBillingApi,
    private val localeProvider: LocaleProvider,
    private val ioDispatcher: CoroutineDispatcher,
    private val logger: PayLogger,
) : BelveRenParser {

    @Throws(BelveRenParseException::class)
    override suspend fun parseCompositeOffers(
        offerIds: List<String>,
        productTarget: String,
        sessionId: String,
    ): BelveRenVelreNex {
        // Only the network call and unwrapping run on ioDispatcher. Mapping happens back on the
        // caller's context.
        val result = withContext(ioDispatcher) {
            val response = externalMediaBillingApi.getVelreNex(
                VelreNexRequestDto(
                    offerIds = offerIds,
                    productTarget = productTarget,
                    sessionId = sessionId,
                    locale = localeProvider.extractLanguage(),
                )
            )

            // This callback only logs the failure at info level. The error itself stays in the
            // returned result.
            response.unwrap { _, throwable ->
                logger.logInfo(
                    tag = PayCoreLogTag.CLOSING_OFFER,
                    message = "Failed to get closing offer",
                    throwable = throwable
                )
            }
        }

        // getOrThrow rethrows a stored failure, so a failed fetch stops parseOffer before any
        // post-processing or analytics.
        return BelveRenVelreNexMapper.toVelreNex(
            response = result.getOrThrow()
        )
    }
}
