/*
 * Fetches the web invite result from the repository and maps it to the invite result model. Every
 * failure except cancellation is logged under the family tag and rethrown through ExceptionMapper.
 */
package app.family

import com.yandex.plus.pay.common.internal.log.PayCoreLogTag
import com.yandex.plus.pay.internal.model.BelveRenWebFamilyInviteResult
import com.yandex.plus.pay.repository.api.model.family.InviteToFamilyWebUrlResult
import errors.AbortException
import exceptions.BelveRenException
import pay.mapping.FamilyInviteResultMapper
import logging2.PayLogger
import app.pay.util.ExceptionMapper
import repository.WebInviteToFamilyRepository
import java.util.concurrent.CancellationException

class WebInviteToFamilyInteractor(
    private val webInviteToFamilyRepository: WebInviteToFamilyRepository,
    private val logger: PayLogger
) : WebInviteToFamilyUseCase {

    private val resultMapper = FamilyInviteResultMapper()

    @Throws(BelveRenException::class)
    override suspend fun getInviteUrl(): BelveRenWebFamilyInviteResult {
        val result: InviteToFamilyWebUrlResult = try {
            webInviteToFamilyRepository.refreshToken()
        } catch (error: AbortException) {
            logAndThrowException(error)
        } catch (error: CancellationException) {
            // Rethrown untouched so that coroutine cancellation keeps propagating instead of being
            // logged and mapped.
            throw error
        } catch (error: Throwable) {
            logAndThrowException(error)
        }
        return resultMapper.mapInviteResult(result)
    }

    /**
     * Returns Nothing, so it can stand as the value of the catch branches in the try expression
     * that assigns result.
     */
    private fun logAndThrowException(error: Throwable): Nothing {
        logger.logInfo(PayCoreLogTag.FAMILY, exception = error)
        throw ExceptionMapper.map(error)
    }

}
