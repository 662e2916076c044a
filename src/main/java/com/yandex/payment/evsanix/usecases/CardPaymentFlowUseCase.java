package com.yandex.payment.evsanix.usecases;

import com.yandex.payment.sdk.core.data.PaymentMethod;
import com.yandex.xplat.payment.sdk.NewCard;

import kotlinx.coroutines.flow.i_2;

/**
 * Builds a flow for a card payment from a new card or an existing method, plus a tag.
 */
public interface CardPaymentFlowUseCase {
    i_2 createPaymentFlow(
            NewCard newCard, PaymentMethod paymentMethod, String tag);
}
