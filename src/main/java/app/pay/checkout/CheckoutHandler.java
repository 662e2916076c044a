package app.pay.checkout;

import app.store.Action;
import app.store.Store;

import kotlin.coroutines.Continuation;

/**
 * Suspending step that handles an action against the store.
 */
public interface CheckoutHandler {
    Object process(Store store, Action action, Continuation $completion);
}
