/*
 * Turns a failed payment, given the offer involved and the payment flow's error reason, into the
 * content shown for that error.
 */
package app.payment.errors;

import com.yandex.plus.pay.api.model.BelveRenCompositeOffers;
import com.yandex.plus.pay.ui.api.feature.payment.PlusPaymentFlowErrorReason;
import com.yandex.plus.pay.ui.common.internal.error.content.PaymentErrorContent;

public interface PaymentErrorMapper {
    PaymentErrorContent mapError(BelveRenCompositeOffers.Offer offer, PlusPaymentFlowErrorReason plusPaymentFlowErrorReason);
}
