/*
 * Receives a PaymentCallbacks instance through its single accept method.
 */
package app.payment2;

import payment.flow.PaymentCallbacks;

public interface Consumer2 {
    void accept(PaymentCallbacks callbacks);
}
