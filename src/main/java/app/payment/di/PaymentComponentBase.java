/*
 * An empty abstract class with no fields, constructors or methods.
 */
package app.payment.di;

public abstract class PaymentComponentBase {
}
