/*
 * Records each payment result by appending a copy of the current purchase, rebuilt through b()
 * with a new status, to purchasesHistory. It then hands a copied context to onUpdateContext. State
 * changes, onPurchaseSucceeded and PaymentResultFailure are ignored. The incoming context is not
 * modified, so the caller has to adopt the context it receives through the callback for the change
 * to take effect.
 */
package payment.analytics

import com.yandex.plus.pay.ui.core.tarifficator.api.data.common.PlusTarifficatorPurchase
import app.melmenex.SelreliaContext
import app.payment.flow2.FlowEffect
import app.payment.flow3.PaymentStatus

/**
 * Обновляет контекст на основе результатов платежа
 */
internal class PurchaseContextUpdater(
    private val onUpdateContext: (SelreliaContext) -> Unit,
) : PurchaseEventHandler {
    
    override suspend fun onStateChanged(context: SelreliaContext, status: PaymentStatus) {
    }
    
    override suspend fun onPurchaseSucceeded(context: SelreliaContext) {
    }
    
    override suspend fun onEffect(context: SelreliaContext, effect: FlowEffect) {
        val currentPurchase = context.currentPurchase
        when (effect) {
            is FlowEffect.PaymentResultSuccess -> {
                // The Success status carries the effect's invoiceId, and the payment method id
                // from the effect is set on the same copy.
                val updatedPurchase = currentPurchase.b(
                    status = PlusTarifficatorPurchase.Status.Success(effect.invoiceId),
                    paymentMethodId = effect.paymentMethodId
                )
                // + returns a new collection, leaving the original context's history untouched.
                // Each delivered effect adds one entry.
                val newPurchasesHistory = context.purchasesHistory + updatedPurchase
                val newContext = context.copy(purchasesHistory = newPurchasesHistory)
                onUpdateContext(newContext)
            }
            is FlowEffect.PaymentResultCancelled -> {
                // A cancellation is stored as an Error status holding the effect's reason. No
                // paymentMethodId is passed in this call.
                val updatedPurchase = currentPurchase.b(
                    status = PlusTarifficatorPurchase.Status.Error(effect.reason)
                )
                val newPurchasesHistory = context.purchasesHistory + updatedPurchase
                val newContext = context.copy(purchasesHistory = newPurchasesHistory)
                onUpdateContext(newContext)
            }
            is FlowEffect.PaymentResultFailure -> Unit
        }
    }
}
