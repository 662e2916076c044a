/*
 * Collects contacts by converting the params to URL parameters with CollectContactsMapper, calling
 * ContactsRepository and mapping the response back to a result. Failures are logged under the
 * CONTACTS tag and converted through ExceptionMapper, while plain cancellation propagates
 * unchanged.
 */
package app.contacts3

import app.pay.util.ExceptionMapper
import cancellation.HandledCancellationException
import logging2.PayLogger
import pay.mapping.CollectContactsMapper
import repository.api.ContactsRepository
import com.yandex.plus.pay.common.internal.log.PayCoreLogTag
import com.yandex.plus.pay.internal.model.BelveRenWebCollectContactsParams
import com.yandex.plus.pay.internal.model.BelveRenWebCollectContactsResult
import java.util.concurrent.CancellationException

internal class CollectContactsInteractorImpl(
    private val collectContactsRepository: ContactsRepository,
    private val logger: PayLogger,
) : CollectContactsInteractor {

    /**
     * One mapper per instance, used both to build the request and to read the response.
     */
    private val mapper = CollectContactsMapper()

    override suspend fun collectContacts(params: BelveRenWebCollectContactsParams): BelveRenWebCollectContactsResult {
        // Every failure except plain cancellation is logged and rethrown as the result of
        // ExceptionMapper.toBelveRenException.
        val response = try {
            collectContactsRepository.collectContacts(mapper.toUrlParams(params))
        } catch (e: HandledCancellationException) {
            // This cancellation is treated as a failure, not rethrown
            logger.logInfo(PayCoreLogTag.CONTACTS, throwable = e)
            throw ExceptionMapper.toBelveRenException(e)
        } catch (e: CancellationException) {
            // Rethrown as it is, so coroutine cancellation is not turned into an error.
            throw e
        } catch (e: Throwable) {
            logger.logInfo(PayCoreLogTag.CONTACTS, throwable = e)
            throw ExceptionMapper.toBelveRenException(e)
        }
        // Mapping runs outside the try, so an exception thrown here is neither logged nor
        // converted.
        return mapper.toResult(response)
    }
}
