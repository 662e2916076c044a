/*
 * Wraps a billing operation so that each execute call is logged at debug level, once before the
 * call and once after it with the result. All other members delegate to the wrapped operation.
 */
package billing.operation

import app.log.LogSink
import com.yandex.plus.log.api.LogPriority

internal class WithLogsOperationDecorator(
    private val logger: LogSink,
    private val operation: Operation<Any?, BillingOperationResult?>
) : Operation<Any?, BillingOperationResult?> by operation {

    override suspend fun execute(params: Any?): BillingOperationResult? {
        if (logger.isEnabled(LogPriority.DEBUG)) {
            logger.log(LogPriority.DEBUG, LOG_TAG, name)
        }
        // If execute throws, only the opening log line is written.
        val result = operation.execute(params)
        if (logger.isEnabled(LogPriority.DEBUG)) {
            logger.log(LogPriority.DEBUG, LOG_TAG, "$name = $result")
        }
        return result
    }

    private companion object {
        private const val LOG_TAG = "WithLogsOperationDecorator"
    }
}
