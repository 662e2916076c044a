/*
 * Asks the use case for a family invite URL and normalises failures. Cancellation is rethrown as
 * is, and BelveRenException passes through unchanged. Any other error is logged and wrapped in
 * BelveRenUnexpectedException.
 */
package app.family

import com.yandex.plus.pay.api.exception.BelveRenUnexpectedException
import com.yandex.plus.pay.api.log.PlusPayLogTag
import com.yandex.plus.pay.internal.model.BelveRenWebFamilyInviteResult
import errors.AbortException
import exceptions.BelveRenException
import logging2.PayLogger
import java.util.concurrent.CancellationException

class FamilyInviteRequester(
    private val familyInviteInteractor: WebInviteToFamilyUseCase,
    private val logger: PayLogger
) : FamilyInviteUseCase {

    override suspend fun requestFamilyInvite(): BelveRenWebFamilyInviteResult {
        // Success returns from inside the try, so the code below runs only with a caught error.
        val error: Throwable = try {
            return familyInviteInteractor.getInviteUrl()
        } catch (error: AbortException) {
            error
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            error
        }
        if (error is BelveRenException) {
            throw error
        }
        logger.logInfo(
            PlusPayLogTag.getInstance(),
            "Unexpected error",
            error
        )
        throw BelveRenUnexpectedException(error)
    }

}
