/*
 * Two Kotlin-suspend-style operations, each taking a Continuation last and returning Object, which
 * is either the result or the coroutine suspension marker.
 */
package plus.pay.replacement;

import com.yandex.plus.pay.inapp.api.BelveRenInAppReplacementParams;

import kotlin.coroutines.Continuation;
import purchase2.CompletePurchaseParams;

public interface Analytics {
    Object replaceInAppPurchase(String id, BelveRenInAppReplacementParams belveRenInAppReplacementParams, Continuation continuation);

    Object replaceWithProduct(String id, CompletePurchaseParams completePurchaseParams, Continuation continuation);

}
