/*
 * Declares offer outcome events (accepted, dismissed, purchased), each tied to a Communication, an
 * OfferResult and a flag, plus getters for a payment place and string attributes. Only the
 * accepted event takes a screen string and an ActionResult.Error.
 */
package analytics.crm;

import com.lanvivan.analytics.payment.PaymentPlace;
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication;
import com.lanvivan.feature.payment.api.domain.model.result.OfferResult;

import java.util.Map;

import result2.ActionResult;

public interface OfferTracker {
    PaymentPlace getPaymentPlace();

    Map<String, String> getAttributes();

    void trackOfferAccepted(Communication communication, OfferResult offerResult, boolean flag, String screen, ActionResult.Error error);

    void trackOfferDismissed(Communication communication, OfferResult offerResult, boolean flag, String str);

    void trackOfferPurchased(Communication communication, OfferResult offerResult, boolean flag, String str);
}
