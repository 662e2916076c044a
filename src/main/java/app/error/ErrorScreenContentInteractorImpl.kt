/*
 * Turns the latest purchase of a selrelia context into error screen content by passing its payment
 * form and an error reason to a PaymentErrorMapper. A failed purchase supplies its own reason. A
 * purchase that is still running or has succeeded is logged at error level and mapped with the
 * Unexpected reason, so a screen is still produced.
 */
package app.error

import app.log.LogSink
import app.payment.errors.PaymentErrorMapper
import app.melmenex.SelreliaContext
import com.yandex.plus.log.api.LogPriority
import com.yandex.plus.pay.ui.api.feature.payment.PlusPaymentFlowErrorReason
import com.yandex.plus.pay.ui.common.internal.error.content.b_2
import com.yandex.plus.pay.ui.core.tarifficator.api.data.common.PlusTarifficatorPurchase

/**
 * Builds the error screen content from the outcome of the latest purchase in a selrelia
 * context.
 */
internal class ErrorScreenContentInteractorImpl(
    private val errorContentFactory: PaymentErrorMapper,
    private val logger: LogSink,
): GetErrorScreenContentInteractor {

    override fun mapError(
        context: SelreliaContext
    ): b_2 {
        val lastPurchase = context.latestPurchase()
        when (val status = lastPurchase.h()) {
            is PlusTarifficatorPurchase.Status.Error -> {
                return errorContentFactory.mapError(
                    paymentForm = lastPurchase.d(),
                    errorReason = status.a()
                )
            }
            is PlusTarifficatorPurchase.Status.NotFinished,
            is PlusTarifficatorPurchase.Status.Success -> {
                // The isLoggable check skips building the message string, which embeds the whole
                // purchase, when error logging is off.
                if (logger.isLoggable(LogPriority.ERROR)) {
                    logger.log(
                        LogPriority.ERROR, TAG,
                        "Unexpected last payment status for error screen: $lastPurchase"
                    )
                }

                return errorContentFactory.mapError(
                    paymentForm = lastPurchase.d(),
                    errorReason = PlusPaymentFlowErrorReason.Unexpected
                )
            }
        }
    }

    private companion object {
        private const val TAG = "GetErrorScreenContentInteractorImpl"
    }
}
