package payment.ui;

import app.config3.ScrollConfig;

/**
 * Binds a payment screen and handles navigation requests from it.
 */
public interface PaymentScreenHost {
    void attachScreen(PaymentScreen paymentScreen);

    void navigate(ScrollConfig config);
}
