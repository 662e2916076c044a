/*
 * Restores unfinished Google subscription purchases once, starting as soon as the store is built,
 * and exposes the outcome as a StateFlow that begins at Waiting. The flow fetches subscription
 * purchases and submits each unfinished one in parallel through the payment requester. It then
 * checks the synced subscription status for the returned invoice, resets the cache if any
 * submission succeeded, and emits a single Success or Error. Step failures, timeouts included,
 * become one recorded error instead of aborting the other purchases, while other cancellations
 * propagate. All work runs in a private SupervisorJob scope on the given dispatcher, and an
 * exception escaping the flow cancels that scope.
 */
package app.inapp.restore

import billing4.PaymentRequester
import com.yandex.plus.pay.common.internal.log.PayCoreLogTag
import com.yandex.plus.pay.inapp.api.BelveRenInAppProductType
import com.yandex.plus.pay.internal.analytics.c_2
import com.yandex.plus.pay.internal.feature.subscription.e_2
import com.yandex.plus.pay.internal.model.BelveRenSubscriptionInfo.SubscriptionStatus
import app.core.coroutines.SuspendAction
import exceptions.CauseException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import logging2.PayLogger
import payment.InAppPaymentFacade
import payment.PaymentParams
import session.RestoreSession
import session.RestoreState
import util.toBelveRenException
import java.util.UUID
import java.util.concurrent.CancellationException

internal class InAppRestoreStore(
    private val inAppPaymentFacade: InAppPaymentFacade,
    private val submitGoogleReceiptInteractor: PaymentRequester,
    private val subscriptionSyncInteractor: e_2,
    private val resetCacheInteractor: SuspendAction,
    private val originProvider: c_2,
    private val logger: PayLogger,
    private val syncTypes: Set<BelveRenSubscriptionInfoSyncType>,
    ioDispatcher: CoroutineDispatcher,
) : RestoreSession {

    /**
     * SupervisorJob keeps one failing child from cancelling the scope, which is cancelled only by
     * the catch on state below.
     */
    private val scope = CoroutineScope(ioDispatcher + SupervisorJob())

    /**
     * Eagerly starts the restore during construction, so building the store starts network work at
     * once; collectors see Waiting until the single result arrives, and that result then stays as
     * the value.
     */
    override val state: StateFlow<RestoreState> = createRestoreStateFlow()
        .onEach { logger.logInfo(PayCoreLogTag.IN_APP_PAYMENT, "Collect in-app restore state: ${it.describe()}") }
        .catch { scope.cancel() }
        .stateIn(scope, SharingStarted.Eagerly, RestoreState.Waiting)

    /**
     * Emits one state unless resetting the cache throws. With no unfinished purchases and a
     * successful fetch, it emits Success without submitting anything.
     */
    private fun createRestoreStateFlow(): Flow<RestoreState> = flow {
        // Shared by all parallel submissions and holds only one failure, so when several purchases
        // fail just one of their errors is reported.
        var error: Throwable? = null
        val purchases = try {
            inAppPaymentFacade.getPurchases(BelveRenInAppProductType.SUBSCRIPTION).filterNot { it.isFinished() }
        } catch (e: TimeoutCancellationException) {
            // Timeouts count as failures, other cancellations propagate
            error = e.toBelveRenException()
            emptyList()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // A failed fetch continues with an empty list, so it ends as an emitted Error rather
            // than a thrown exception.
            error = e.toBelveRenException()
            emptyList()
        }

        // coroutineScope waits for every submission. A rethrown cancellation in one child cancels
        // its siblings and leaves the flow. Example: for three purchases where the second throws,
        // the result is [id1, null, id3], so the cache is still reset and Error is emitted.
        val purchaseOrderIds = coroutineScope {
            purchases.map { purchaseData ->
                async {
                    try {
                        submitAndCheckSubscription(purchaseData)
                        purchaseData.orderId
                    } catch (e: TimeoutCancellationException) {
                        error = e.toBelveRenException()
                        null
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Throwable) {
                        error = e.toBelveRenException()
                        null
                    }
                }
            }.awaitAll()
        }

        // Cached data is dropped once at least one purchase went through
        if (purchaseOrderIds.filterNotNull().isNotEmpty()) {
            resetCacheInteractor()
        }

        // Copied into a val so the null check can smart-cast the captured var.
        val finalError = error
        if (finalError != null) {
            emit(RestoreState.Error(finalError.toPaymentException()))
        } else {
            emit(RestoreState.Success)
        }
    }

    /**
     * Returns normally only for SUCCESS or HOLD. Every other status throws, which the caller
     * records as the error before mapping that purchase to null.
     */
    private suspend fun submitAndCheckSubscription(paymentParams: PaymentParams) {
        // A new random UUID is generated for every submission.
        val response = submitGoogleReceiptInteractor(
            paymentParams,
            originProvider.b(),
            UUID.randomUUID().toString(),
            "",
            "",
            emptyMap(),
        )

        val info = subscriptionSyncInteractor.a(response.invoiceId, syncTypes)
        when (info.status) {
            SubscriptionStatus.SUCCESS -> {}
            // HOLD counts as success for the caller once the purchase has been passed to the
            // facade's hold handling.
            SubscriptionStatus.HOLD -> inAppPaymentFacade.handleHoldPayment(paymentParams)
            SubscriptionStatus.PAYMENT_FAILED,
            SubscriptionStatus.FAIL_3DS,
            SubscriptionStatus.REFUND,
            SubscriptionStatus.WAIT_FOR_PAYMENT,
            SubscriptionStatus.UNKNOWN -> {
                throw CauseException("In app purchase was not completed successfully; orderId = ${paymentParams.orderId}")
            }
        }
    }

    /**
     * Receives errors that were already converted with toBelveRenException when they were caught.
     */
    private fun Throwable.toPaymentException(): CauseException {
        return toBelveRenException()
    }
}
