/*
 * Receives a tarifficator purchase through one synchronous callback method.
 */
package plus.selrelia;

import com.yandex.plus.pay.ui.core.tarifficator.api.data.common.PlusTarifficatorPurchase;

public interface PurchaseListener {
    void onPurchase(PlusTarifficatorPurchase purchase);
}
