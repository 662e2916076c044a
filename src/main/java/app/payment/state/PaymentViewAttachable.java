/*
 * Lets a component receive the PaymentView it should work with.
 */
package app.payment.state;

public interface PaymentViewAttachable {
   void attach(PaymentView view);
}
