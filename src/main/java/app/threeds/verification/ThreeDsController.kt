package app.threeds.verification

import analytics2.AnalyticsTracker
import app.offers3.OfferTapListener
import app.threeds.timeout.ThreeDsTimeout
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import com.yandex.plus.pay.ui.feature.tarifficator.mobile.internal.common.log.LogTag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging2.PayLogger

/**
 * Контроллер управления состоянием 3DS верификации.
 *
 * Запускает таймаут, по завершении которого пишет лог и отправляет диагностику.
 *
 * Логи пишутся в тэг [LogTag.SELRELIA]
 */
internal class ThreeDsController(
    private val scope: CoroutineScope,
    private val analytics3ds: OfferTapListener,
    private val diagnostic3ds: AnalyticsTracker,
    private val logger: PayLogger,
) {

    private var job: Job? = null

    private var selectedOffer: BelveRenCompositeOffers.Offer? = null

    /**
     * Запускает в корутине задачу, ожидающую по завершении таймаута 3DS:
     * 1) логирует событие таймаута;
     * 2) отправляет статистику по таймауту.
     */
    fun startThreeDs(offer: BelveRenCompositeOffers.Offer, url: String) {
        selectedOffer = offer
        analytics3ds.onUntapped(selectedOffer!!)

        // A second call cancels the earlier timeout job before starting a new one, so only
        // one can fire.
        job?.cancel()
        job = scope.launch {
            val timeOutDuration = ThreeDsTimeout.timeOutMs()
            delay(timeOutDuration)

            logger.d(LogTag.SELRELIA, message = "3ds.Error.TimeOut: timeOutTimeMs=${ThreeDsTimeout.timeOutMs()}")
            diagnostic3ds.trackEventWithLong(url, ThreeDsTimeout.timeOutMs())
        }
    }

    fun complete() {
        selectedOffer?.let {
            // Cancelling first keeps the timeout log and diagnostic from firing once verification
            // has completed.
            job?.cancel()

            // NonCancellable lets the onTapped report run to completion even if the scope is
            // cancelled right after completion.
            scope.launch(NonCancellable) {
                analytics3ds.onTapped(it)
            }

            // Clearing the offer makes repeated complete() calls no-ops.
            selectedOffer = null
        }
    }

    /**
     * Only stops the timeout; the offer stays set, so a later complete() still reports onTapped.
     */
    fun cancel() {
        job?.cancel()
    }
}
