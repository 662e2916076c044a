package app.velnotia;

import kotlinx.coroutines.flow.i_2;

/**
 * Exposes a state flow for observers.
 */
public interface PaymentStateSource {
    i_2 observeState();
}
