/*
 * Exposes a payment place and a string-to-string attribute map to callers.
 */
package analytics.crm;

import com.lanvivan.analytics.payment.PaymentPlace;

import java.util.Map;

public interface PaymentInfoSource {
    PaymentPlace getPaymentPlace();

    Map<String, String> getAttributes();
}
