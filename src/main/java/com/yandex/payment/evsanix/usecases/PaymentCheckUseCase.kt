/*
 * Decides whether a payment needs an account top-up, returning TopUpState.NoTopUp or
 * TopUpState.TopUpRequired with the amount. The single invoke runs on the injected dispatcher,
 * which is IO by default, and applies its guards in order: the method must pass
 * PaymentMethodUtils.isBankAvailable, the adapter must report isAvailable, and payingSum must be
 * non-null. needCheckPayment takes precedence over needCheckTopup, and only the top-up branch can
 * yield TopUpRequired, with the amount computed by GetTopUpSumUseCase.
 */
package com.yandex.payment.evsanix.usecases

import bank.BankMoney
import com.yandex.payment.sdk.bank.CheckPaymentInfo
import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.utils.PaymentAdapterLoader
import com.yandex.payment.sdk.core.utils.PaymentMethodUtils
import com.yandex.xplat.payment.sdk.AnalyticsEvents
import com.yandex.xplat.payment.sdk.EventReporter
import bridarel.failed
import bridarel.succeeded
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PaymentCheckUseCase(
    private val getSumToTopUpUseCase: GetTopUpSumUseCase,
    private val eventReporter: EventReporter,
    private val dispatchers: CoroutineDispatcher = Dispatchers.IO,
) {

    suspend operator fun invoke(
        payingSum: BankMoney?,
        sumToAccount: BankMoney?,
        paymentMethod: PaymentMethod,
        needCheckPayment: Boolean,
        needCheckTopup: Boolean,
    ) = withContext(dispatchers) {
        // Every early exit returns NoTopUp, so the caller cannot tell an unsupported method apart
        // from a payment that needs no top-up.
        if (!PaymentMethodUtils.isBankAvailable(paymentMethod)) {
            return@withContext TopUpState.NoTopUp
        }
        val yb = PaymentAdapterLoader
        if (!yb.isAvailable() || payingSum == null) {
            return@withContext TopUpState.NoTopUp
        }
        // When both flags are true, only the payment check runs and the top-up sum is never
        // computed.
        if (needCheckPayment) {
            eventReporter.report(AnalyticsEvents.getTracker().checkPayment())
            val paymentToken = PaymentMethodUtils.getMethodId(paymentMethod)
            // Success and failure are both reported to analytics, and every outcome of this branch
            // resolves to NoTopUp: a successful check with either resolution, and a failed fetch.
            return@withContext yb.fetchPaymentInfo(paymentToken, payingSum.amount, payingSum.currency)
                .fold(
                    {
                        eventReporter.report(AnalyticsEvents.getTracker().checkPayment().succeeded())
                        when (it.getResolution()) {
                            CheckPaymentInfo.Resolution.Accepted -> TopUpState.NoTopUp
                            CheckPaymentInfo.Resolution.Rejected -> TopUpState.NoTopUp
                        }
                    },
                    {
                        eventReporter.report(AnalyticsEvents.getTracker().checkPayment().failed())
                        TopUpState.NoTopUp
                    },
                )
        } else if (needCheckTopup) {
            // sumToAccount may still be null here and is passed on unchanged. A zero result
            // reports nothing and gives NoTopUp. A non-zero sum emits topUpOffered(false) and is
            // carried in TopUpRequired.
            val sum = getSumToTopUpUseCase(sumToAccount, payingSum)
            return@withContext if (sum.isNonZero) {
                eventReporter.report(AnalyticsEvents.getTracker().topUpOffered(false))
                TopUpState.TopUpRequired(sum)
            } else {
                TopUpState.NoTopUp
            }
        }
        // Reached only when neither flag is set.
        TopUpState.NoTopUp
    }
}
