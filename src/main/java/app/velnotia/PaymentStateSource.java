/*
 * Exposes a raw kotlinx Flow of state; DivActionHandlerFactory builds it.
 */
package app.velnotia;

import kotlinx.coroutines.flow.Flow;

public interface PaymentStateSource {
    Flow observeState();
}
