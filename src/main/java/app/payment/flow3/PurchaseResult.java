/*
 * Exposes a single kotlinx coroutines Flow through getFlow.
 */
package app.payment.flow3;

import kotlinx.coroutines.flow.Flow;

public interface PurchaseResult {
    Flow getFlow();
}
