/*
 * Suspend-style handler that processes an Action2 against a Store.
 */
package app.pay.checkout;

import app.store.Action2;
import app.store.Store;

import kotlin.coroutines.Continuation;

public interface CheckoutHandler {
    Object process(Store store, Action2 action, Continuation $completion);
}
