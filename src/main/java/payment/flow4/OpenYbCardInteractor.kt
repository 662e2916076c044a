/*
 * Opens a card through the facade and maps the outcome to a nullable value: the success payload,
 * or null after a debug log on failure or cancellation.
 */
package payment.flow4

import app.log.LogSink
import app.webpay.yb.BelveRenYbFacade
import app.webpay.yb.YbOpenResult
import com.yandex.plus.log.api.LogPriority
import com.yandex.plus.pay.ui.core.tarifficator.api.data.common.PlusTarifficatorPurchase

class OpenYbCardInteractor(
    private val ybFacade: BelveRenYbFacade?,
    private val logger: LogSink,
) : OpenYbCardUseCase {

    override suspend fun openCard(purchase: PlusTarifficatorPurchase?): Any? {
        // A missing facade fails fast with IllegalArgumentException before any open attempt.
        requireNotNull(ybFacade) { "BelveRenYbFacade must be passed to open yb card" }

        return when (val result = ybFacade.openYb()) {
            is YbOpenResult.YbOpenSuccess -> {
                result.value
            }

            is YbOpenResult.YbOpenFailure -> {
                logger.log(
                    priority = LogPriority.DEBUG,
                    tag = TAG,
                    message = { "Opening a card failed with ${result.reason}" }
                )
                // Failure and cancellation both return null, so only the log line tells them
                // apart.
                null
            }

            is YbOpenResult.YbOpenCancelled -> {
                logger.log(
                    priority = LogPriority.DEBUG,
                    tag = TAG,
                    message = { "User cancelled opening a card" }
                )
                null
            }
        }
    }

    private companion object {
        private const val TAG = "OpenYbCardInteractor"
    }
}
