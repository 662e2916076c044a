/*
 * Exposes a CollectContactsInteractor through the CollectContactsController interface and controls
 * which errors get out of it. Results pass through unchanged, cancellations and CauseException
 * propagate as they are, and any other Throwable is logged under the UNEXPECTED tag and wrapped in
 * BelveRenUnexpectedException.
 */
package app.contacts3

import cancellation.HandledCancellationException
import com.yandex.plus.pay.api.exception.BelveRenUnexpectedException
import com.yandex.plus.pay.api.log.PayLogTags
import com.yandex.plus.pay.internal.model.BelveRenWebCollectContactsParams
import com.yandex.plus.pay.internal.model.BelveRenWebCollectContactsResult
import exceptions.CauseException
import logging2.PayLogger
import java.util.concurrent.CancellationException

internal class CollectContactsErrorHandler(
    private val collectContactsInteractor: CollectContactsInteractor,
    private val logger: PayLogger,
) : CollectContactsController {

    override suspend fun collectContacts(
        params: BelveRenWebCollectContactsParams
    ): BelveRenWebCollectContactsResult =
        try {
            collectContactsInteractor.collectContacts(params)
        } catch (e: HandledCancellationException) {
            // This cancellation is treated as a failure, not rethrown
            logger.logInfo(PayLogTags.UNEXPECTED.tag, "Unexpected error", e)
            throw BelveRenUnexpectedException(e)
        } catch (e: CancellationException) {
            // Plain cancellation is rethrown untouched so that coroutine cancellation keeps
            // propagating instead of being reported as an error.
            throw e
        } catch (e: CauseException) {
            // CauseException passes through as it is, so it is neither logged here nor wrapped a
            // second time.
            throw e
        } catch (e: Throwable) {
            logger.logInfo(PayLogTags.UNEXPECTED.tag, "Unexpected error", e)
            throw BelveRenUnexpectedException(e)
        }
}
