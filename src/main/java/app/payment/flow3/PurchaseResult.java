package app.payment.flow3;

import kotlinx.coroutines.flow.i_2;

/**
 * Single accessor; implementations supply the value returned by getFlow.
 */
public interface PurchaseResult {
    i_2 getFlow();
}
