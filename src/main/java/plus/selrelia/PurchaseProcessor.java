package plus.selrelia;

import com.yandex.plus.pay.ui.core.tarifficator.api.data.common.PlusTarifficatorPurchase;

import kotlin.coroutines.Continuation;

public interface PurchaseProcessor {
    /**
     * Suspending step that processes a completed selrelia purchase.
     */
    Object process(PlusTarifficatorPurchase purchase, Continuation continuation);
}
