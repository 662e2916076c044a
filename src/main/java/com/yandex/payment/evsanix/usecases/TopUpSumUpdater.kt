/*
 * Polls the balance through an injectable getter and compares it with the amount requested in
 * PaymentSettings. It reports whether the computed top-up sum reached zero within the attempt
 * limit. Each attempt waits first, so even an immediate success arrives after one delay. The
 * method returns true when settled and false after all attempts, reporting an analytics event in
 * either case.
 */
package com.yandex.payment.evsanix.usecases

import bank.BankMoney
import com.yandex.payment.sdk.core.data.PaymentSettings
import com.yandex.payment.sdk.core.utils.PaymentAdapterLoader
import com.yandex.xplat.payment.sdk.AnalyticsEvents
import com.yandex.xplat.payment.sdk.EventReporter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.math.BigDecimal

/**
 * Опрашивает баланс, пока сумма для пополнения не перестанет быть ненулевой,
 * но не более [MAX_TOP_UP_ATTEMPTS] раз, с паузой
 * [TOP_UP_BALANCE_CHECK_DELAY_MS] перед каждой попыткой.
 *
 * Если за отведённые попытки этого не произошло, фиксируем в аналитике.
 */
internal class TopUpSumUpdater(
    private val getTopUpSumUseCase: GetTopUpSumUseCase,
    private val eventReporter: EventReporter,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val getBalance: suspend () -> Result<BankMoney>? = {
        PaymentAdapterLoader.awaitAdapter()
    }
) : PaymentSettingsUseCase {

    override suspend fun fetchSettings(paymentSettings: PaymentSettings?): Boolean = withContext(dispatcher) {
        var attempt = 0
        var isSettled = false
        while (attempt < MAX_TOP_UP_ATTEMPTS) {
            // The delay precedes each check, so ten unsettled attempts take about ten seconds.
            delay(TOP_UP_BALANCE_CHECK_DELAY_MS)
            val balanceResult = getBalance.invoke()
            // A null result or a failure counts as a spent attempt rather than an error.
            if (balanceResult?.isSuccess == true) {
                val bankMoney = balanceResult.getOrThrow()
                // If settings or the amount are missing, the requested amount falls back to zero.
                val requestedTopUp = BankMoney(
                    paymentSettings?.amount?.let { BigDecimal(it) } ?: BigDecimal.ZERO,
                    paymentSettings?.currency ?: "",
                    ""
                )
                val topUpSum = getTopUpSumUseCase.invoke(bankMoney, requestedTopUp)
                // The top-up is settled when the sum is zero. attempt + 1 reports a 1-based count,
                // so success on the third pass reports 3.
                if (!topUpSum.isNonZero) {
                    eventReporter.report(AnalyticsEvents.tracker.trackTopUpSettled(attempt + 1))
                    isSettled = true
                    break
                }
            }
            attempt++
        }
        if (!isSettled) {
            eventReporter.report(AnalyticsEvents.tracker.trackTopUpNotSettled())
        }
        isSettled
    }

    companion object {
        private const val MAX_TOP_UP_ATTEMPTS = 10
        private const val TOP_UP_BALANCE_CHECK_DELAY_MS = 1_000L
    }
}
