/*
 * Callback that receives a PaymentMethodParams value through its single accept method.
 */
package paymentmethods;

public interface ViewBindingListener {

    public void accept(PaymentMethodParams params);
}
