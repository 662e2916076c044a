package com.yandex.payment.evsanix.usecases

import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.utils.PaymentAdapterLoader
import com.yandex.xplat.payment.sdk.AnalyticsEvents
import com.yandex.xplat.payment.sdk.EventReporter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import payment.flow.PaymentResult
import app.payment.sdk.PaymentFlow

/**
 * Опрашивает доступные способы оплаты до появления Yandex Bank или до исчерпания попыток.
 *
 * Алгоритм:
 * 1. Ждём [PAYMENT_ADAPTER_INITIAL_DELAY_MS].
 * 2. До [MAX_ATTEMPTS] раз: вызов [PaymentFlow.sdkCallbacks], между попытками пауза
 *    [PAYMENT_ADAPTER_RETRY_DELAY_MS]. При [PaymentResult.Error] — повторная попытка.
 *    При успехе ищем [PaymentMethod.YandexBank] в списке:
 *    найден → успех, не найден → ещё одна попытка.
 * 3. Если Yandex Bank так и не найден:
 *    - сообщаем об этом в аналитику
 *    - запускаем [PaymentAdapterLoader.prepareAdapter]
 *    - возвращаем null
 */
internal class CardsLoaderImpl(
    private val paymentApi: PaymentFlow,
    private val eventReporter: EventReporter,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : CardsLoader {

    /**
     * Worst case waits about 10 s: the initial 1 s delay plus 9 retry delays of 1 s, with no delay
     * after the last attempt.
     */
    override suspend fun loadCards(): CardsLoader.CardsResult? = withContext(dispatcher) {
        var attempt = 0
        var hasYandexBank = false
        var fetchedCards: List<PaymentMethod> = emptyList()
        var bankIndex = -1
        delay(PAYMENT_ADAPTER_INITIAL_DELAY_MS)
        while (attempt < MAX_ATTEMPTS) {
            when (val result = paymentApi.sdkCallbacks) {
                is PaymentResult.Success<*> -> {
                    // Unchecked cast; the list is assumed to hold PaymentMethod elements.
                    fetchedCards = result.value as List<PaymentMethod>
                    val yandexBankIndex = fetchedCards.indexOfFirst {
                        it is PaymentMethod.YandexBank
                    }
                    if (yandexBankIndex != -1) {
                        hasYandexBank = true
                        bankIndex = yandexBankIndex
                        // Reports the 1-based attempt number, so a hit on the first fetch reports
                        // 1.
                        eventReporter.report(AnalyticsEvents.tracker.trackYandexBankFound(attempt + 1))
                        break
                    }
                }

                is PaymentResult.Error -> {
                    // Retry on the next attempt.
                }
            }
            attempt++
            if (attempt >= MAX_ATTEMPTS) break
            delay(PAYMENT_ADAPTER_RETRY_DELAY_MS)
        }
        // Cards fetched on a run that never found Yandex Bank are discarded here.
        if (!hasYandexBank) {
            eventReporter.report(AnalyticsEvents.tracker.trackYandexBankMissing())
            PaymentAdapterLoader.prepareAdapter()
            return@withContext null
        }
        // selectedIndex always points at the first Yandex Bank entry, never -1 on this path.
        CardsLoader.CardsResult(cards = fetchedCards, selectedIndex = bankIndex)
    }

    companion object {
        private const val MAX_ATTEMPTS = 10
        private const val PAYMENT_ADAPTER_INITIAL_DELAY_MS = 1_000L
        private const val PAYMENT_ADAPTER_RETRY_DELAY_MS = 1_000L
    }
}
