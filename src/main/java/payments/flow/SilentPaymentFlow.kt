/*
 * Pays for an offer without a chosen payment method by filling in the three invoice steps of
 * InvoicePaymentFlow, which receives the offer, session id, analytics params and shared services.
 * awaitSuccess creates a BelveRenInvoice from the offer, analytics params and caller payload only.
 * processInvoice starts an invoice, and emitInvoiceResult syncs one while forwarding web-action
 * and wait-for-sync callbacks to a collector as PaymentStatus values. The exposed state stream is
 * the base stream with a log line per status.
 */
package payments.flow

import app.benchmark.BenchmarkApi
import app.core.coroutines.SuspendAction
import app.payment.flow3.PaymentStatus
import app.payment5.PaymentStateFormatter
import com.yandex.plus.pay.api.analytics.BelveRenPaymentAnalyticsParams
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import com.yandex.plus.pay.common.internal.log.PayCoreLogTag
import com.yandex.plus.pay.internal.analytics.PaymentAnalyticsReporter
import com.yandex.plus.pay.internal.model.BelveRenInvoice
import errors.PaymentException
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onEach
import logging2.PayLogger
import invoice.CreateInvoiceInteractor
import invoice.InvoicePaymentFlow
import pay.webflow.PayWebActionHandler
import invoice.StartInvoiceInteractor
import invoice.SyncInvoiceInteractor
import experiments.ExperimentsRepository

/**
 * Сценарий тихой оплаты.
 */
internal class SilentPaymentFlow(
    private val offer: BelveRenCompositeOffers.Offer,
    purchaseSessionId: UUID,
    private val analyticsParams: BelveRenPaymentAnalyticsParams,
    private val externalCallerPayload: Map<String, String>,
    private val createInvoiceInteractor: CreateInvoiceInteractor,
    private val startInvoiceInteractor: StartInvoiceInteractor,
    private val syncInvoiceInteractor: SyncInvoiceInteractor,
    resetCacheInteractor: SuspendAction,
    selreliaAnalytics: PaymentAnalyticsReporter,
    experimentsRepository: ExperimentsRepository,
    benchmarker: BenchmarkApi,
    private val logger: PayLogger,
) : InvoicePaymentFlow(
    offer = offer,
    purchaseSessionId = purchaseSessionId,
    analyticsParams = analyticsParams,
    resetCacheInteractor = resetCacheInteractor,
    selreliaAnalytics = selreliaAnalytics,
    experimentsRepository = experimentsRepository,
    benchmarker = benchmarker,
) {

    /**
     * Logs every status as it passes, using the NATIVE_PAYMENT tag but a message that says silent.
     * Values pass through unchanged, and nothing runs until the flow is collected.
     */
    override val state: Flow<PaymentStatus> =
        super.state
            .onEach { state ->
                logger.logInfo(
                    tag = PayCoreLogTag.NATIVE_PAYMENT,
                    message = "Collect silent payment state: ${PaymentStateFormatter.stateToString(state)}",
                )
            }

    /**
     * Uses create, not createWithPaymentMethod, so no payment method id, resolving flag or
     * additional offers are sent. Errors from the interactor propagate unchanged.
     */
    @Throws(PaymentException::class)
    override suspend fun awaitSuccess(): BelveRenInvoice =
        createInvoiceInteractor.create(
            selreliaOffer = offer,
            analyticsParams = analyticsParams,
            externalCallerPayload = externalCallerPayload,
        )

    /**
     * Starts the given invoice and returns whatever start returns.
     */
    @Throws(PaymentException::class)
    override suspend fun processInvoice(invoice: BelveRenInvoice) =
        startInvoiceInteractor.start(
            belveRenInvoice = invoice,
        )

    /**
     * Syncs the invoice, emitting WebAction with the received url and qrCode for a web action and
     * SyncWaiting for a wait signal. Both go to the given collector, in the order the interactor
     * calls back.
     */
    @Throws(PaymentException::class)
    override suspend fun emitInvoiceResult(
        invoice: BelveRenInvoice,
        collector: FlowCollector<PaymentStatus>,
    ) = syncInvoiceInteractor.sync(
        belveRenInvoice = invoice,
        actionHandler = PayWebActionHandler(
            onStartWebAction = { url, qrCode ->
                collector.emit(PaymentStatus.WebAction(url, qrCode))
            },
            onAwaitSync = {
                collector.emit(PaymentStatus.SyncWaiting)
            },
        ),
    )
}
