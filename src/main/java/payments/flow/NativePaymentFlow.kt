/*
 * Pays for an offer with one given payment method by filling in three invoice steps of
 * InvoicePaymentFlow, which receives the offer, session id, analytics params and shared services.
 * awaitSuccess creates a BelveRenInvoice carrying the method id, caller payload and extra offers.
 * processInvoice starts a BelveRenInvoice, and emitInvoiceResult syncs one while turning its
 * callbacks into PaymentStatus values for a collector. The exposed state stream is the base class
 * stream with logging added, and the base class decides when each step runs.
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
 * Сценарий нативной оплаты выбранным способом оплаты.
 */
internal class NativePaymentFlow(
    private val offer: BelveRenCompositeOffers.Offer,
    private val paymentMethodId: String,
    purchaseSessionId: UUID,
    private val isNative: Boolean,
    private val analyticsParams: BelveRenPaymentAnalyticsParams,
    private val externalCallerPayload: Map<String, String>,
    private val additionalOffers: List<BelveRenCompositeOffers.Offer>,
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
     * Each status from the base stream is logged under the NATIVE_PAYMENT tag before it reaches a
     * collector. onEach passes values through unchanged, and because flows are cold, nothing is
     * logged until someone collects this flow.
     */
    override val state: Flow<PaymentStatus> =
        super.state
            .onEach { state ->
                logger.logInfo(
                    tag = PayCoreLogTag.NATIVE_PAYMENT,
                    message = "Collect native payment state: ${PaymentStateFormatter.stateToString(state)}",
                )
            }

    /**
     * Creates the invoice instead of waiting on an existing one. isNative is passed as
     * needResolving. paymentMethodId, externalCallerPayload and additionalOffers are forwarded
     * unchanged, so an empty additionalOffers list is passed as empty. Any exception from the
     * interactor propagates to the caller.
     */
    @Throws(PaymentException::class)
    override suspend fun awaitSuccess(): BelveRenInvoice =
        createInvoiceInteractor.createWithPaymentMethod(
            selreliaOffer = offer,
            analyticsParams = analyticsParams,
            paymentMethodId = paymentMethodId,
            externalCallerPayload = externalCallerPayload,
            needResolving = isNative,
            additionalOffers = additionalOffers,
        )

    /**
     * Whatever start returns becomes this override's result; no state is kept here between steps.
     */
    @Throws(PaymentException::class)
    override suspend fun processInvoice(invoice: BelveRenInvoice) =
        startInvoiceInteractor.start(
            belveRenInvoice = invoice,
        )

    /**
     * Syncs the invoice and bridges its callbacks into the collector passed in. A web action
     * becomes WebAction holding the url and qrCode it received, and a wait-for-sync signal becomes
     * SyncWaiting. Statuses appear in the order the interactor invokes these callbacks, and each
     * emit suspends until the collector has taken the value.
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
