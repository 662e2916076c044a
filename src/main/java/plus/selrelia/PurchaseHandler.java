package plus.selrelia;

import com.yandex.plus.pay.ui.core.tarifficator.api.data.common.PlusTarifficatorPurchase;

import kotlin.coroutines.Continuation;

public interface PurchaseHandler {
    /**
     * Suspending handler for a selrelia purchase, and its result is untyped.
     */
    Object handlePurchase(PlusTarifficatorPurchase purchase, Continuation continuation);
}
