/*
 * Declares one callback for handing a PaymentScreen to the implementer.
 */
package payment.flow2;

public interface PaymentScreenAttacher {

    void attachScreen(PaymentScreen paymentScreen);

}
