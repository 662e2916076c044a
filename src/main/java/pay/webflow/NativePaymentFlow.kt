/*
 * Runs a native payment as a cold stream of PaymentStatus values. It emits Waiting, prepares
 * experiments, then calls the subclass steps awaitSuccess, processInvoice and emitInvoiceResult in
 * that order, each passing its invoice to the next. The status of the final invoice becomes a
 * Success or Failure. Any exception thrown by a step, apart from cancellation, is mapped by
 * toPaymentError into a Failure. The state property wraps this stream so that a benchmark starts
 * on collection, and each terminal status stops and reports it and runs the cache reset action.
 */
package pay.webflow

import app.benchmark.BenchmarkApi
import com.yandex.plus.core.benchmark.Benchmark
import com.yandex.plus.pay.api.analytics.BelveRenPaymentAnalyticsParams
import com.yandex.plus.pay.api.exception.BelveRenApiException
import com.yandex.plus.pay.api.exception.BelveRenNetworkException
import com.yandex.plus.pay.api.exception.BelveRenParseException
import com.yandex.plus.pay.api.exception.BelveRenPaymentException
import com.yandex.plus.pay.api.exception.BelveRenSslException
import com.yandex.plus.pay.api.exception.BelveRenUnauthorizedException
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import com.yandex.plus.pay.internal.analytics.e_2
import com.yandex.plus.pay.internal.model.BelveRenInvoice
import core.AbortException
import errors.PaymentFlowException
import experiments.ExperimentsRepository
import app.core.coroutines.SuspendAction
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import mapping.toErrorKind
import app.payment.flow3.PaymentError
import app.payment.flow3.PaymentStatus
import app.payment.flow3.PaymentStatusChecks
import app.payment.flow3.PurchaseResult

/**
 * Общий каркас нативного платежного flow.
 * Инкапсулирует: bootstrap (Waiting, подготовка экспериментов, аналитика),
 * выполнение шагов subclass с маппингом ошибок, эмит результата, бенчмарк.
 *
 * Subclass реализует три шага: как получить первый invoice, как его обработать
 * и как эмитить статусы до терминального результата.
 */
internal abstract class NativePaymentFlow(
    private val offer: BelveRenCompositeOffers.Offer,
    purchaseSessionId: UUID,
    private val analyticsParams: BelveRenPaymentAnalyticsParams,
    private val resetCacheInteractor: SuspendAction,
    private val selreliaAnalytics: e_2,
    private val experimentsRepository: ExperimentsRepository,
    private val benchmarker: BenchmarkApi,
) : PurchaseResult {

    /**
     * Created once per instance and shared by the onStart and onEach hooks of state.
     */
    private val benchmark: Benchmark = benchmarker.createBenchmark("Payment.Native.Success")
    /**
     * UUID.toString gives lowercase hex, so "a1b2c3d4-..." is stored as "A1B2C3D4-..."; this
     * string is what every selreliaAnalytics call below receives.
     */
    private val purchaseSessionId: String = purchaseSessionId.toString().uppercase()

    /**
     * Built at construction, but the flow is cold: nothing runs until it is collected, and each
     * collection replays the whole sequence from Waiting.
     */
    override val state: Flow<PaymentStatus> = paymentEvents()
        .onStart {
            benchmark.start()
        }
        .onEach { status ->
            if (PaymentStatusChecks.isTerminal(status)) {
                // Runs for every status that PaymentStatusChecks.isTerminal accepts, and runs
                // before that status is passed on to the downstream collector.
                benchmark.stop()
                benchmarker.report(benchmark)
                resetCacheInteractor.execute()
            }
        }

    /**
     * Получает первый invoice.
     */
    @Throws(PaymentFlowException::class)
    abstract suspend fun awaitSuccess(): BelveRenInvoice

    /**
     * Обрабатывает полученный invoice и возвращает invoice для следующего шага.
     */
    @Throws(PaymentFlowException::class)
    abstract suspend fun processInvoice(invoice: BelveRenInvoice): BelveRenInvoice

    /**
     * Эмитит статусы в [collector] и возвращает invoice, по которому
     * строится терминальный результат.
     */
    @Throws(PaymentFlowException::class)
    abstract suspend fun emitInvoiceResult(
        invoice: BelveRenInvoice,
        collector: FlowCollector<PaymentStatus>,
    ): BelveRenInvoice

    private fun paymentEvents(): Flow<PaymentStatus> = flow {
        // Emitted before any suspending preparation, so collectors see a status even while
        // experiments are being prepared.
        emit(PaymentStatus.Waiting)
        experimentsRepository.prepare()
        selreliaAnalytics.b(offer, purchaseSessionId)

        // id первого invoice, используется в репорте ошибок
        var invoiceId: String? = null
        val result = try {
            val invoice = awaitSuccess()
            // Set right after awaitSuccess, so a failure in processInvoice or a later step still
            // reports this id. If awaitSuccess itself throws, it stays null and the Failure
            // carries null.
            invoiceId = invoice.id
            val processed = processInvoice(invoice)
            // Passing this lets the subclass emit intermediate statuses into the same flow before
            // the terminal one built below.
            val resultInvoice = emitInvoiceResult(processed, this)
            // Only SUCCESS yields Success. Any other status yields a Failure whose error kind is
            // derived from the invoice payment via toErrorKind.
            val status = if (resultInvoice.invoiceStatus == BelveRenInvoice.Status.SUCCESS) {
                selreliaAnalytics.e(offer, analyticsParams)
                selreliaAnalytics.c(
                    offer,
                    resultInvoice.id,
                    purchaseSessionId,
                )
                PaymentStatus.Success(resultInvoice.id, resultInvoice.paymentMethodId)
            } else {
                // Receives the first invoice's id, while the Failure built below carries the final
                // invoice's id.
                selreliaAnalytics.f(
                    offer,
                    invoiceId,
                    purchaseSessionId,
                    "invoice_status: ${resultInvoice.invoiceStatus}",
                )
                PaymentStatus.Failure(
                    resultInvoice.id,
                    PaymentError.PaymentGatewayError(resultInvoice.payment.toErrorKind()),
                )
            }
            emit(status)
            Result.success(Unit)
        } catch (e: AbortException) {
            Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }

        // The error is mapped once, and that same PaymentError is both passed to
        // selreliaAnalytics.f as text and emitted.
        result.exceptionOrNull()?.let { error ->
            val reason = toPaymentError(error)
            selreliaAnalytics.f(
                offer,
                invoiceId,
                purchaseSessionId,
                reason.toString(),
            )
            emit(PaymentStatus.Failure(invoiceId, reason))
        }
    }

    /**
     * Unauthorized becomes NotAvailable. API, parse and unmatched errors keep their message, with
     * null turned into an empty string. SSL and network errors become Unknown, and payment
     * exceptions wrap the value of e.a().
     */
    private fun toPaymentError(e: Throwable): PaymentError = when (e) {
        is BelveRenUnauthorizedException -> PaymentError.NotAvailable
        is BelveRenApiException,
        is BelveRenParseException -> PaymentError.UnexpectedError(e.message.orEmpty())
        is BelveRenSslException,
        is BelveRenNetworkException -> PaymentError.Unknown
        is BelveRenPaymentException -> PaymentError.PaymentGatewayError(e.a())
        else -> PaymentError.UnexpectedError(e.message.orEmpty())
    }
}
