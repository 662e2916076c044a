/*
 * Returns a Kotlin Flow emitting PaymentResult values for a payment built from a NewCard, a
 * PaymentMethod and a tag.
 */
package com.yandex.payment.evsanix.usecases;

import com.yandex.payment.sdk.core.data.PaymentMethod;
import com.yandex.xplat.payment.sdk.NewCard;

import kotlinx.coroutines.flow.Flow;

import payment.flow.PaymentResult;

public interface CardPaymentFlowUseCase {
    Flow<PaymentResult> createPaymentFlow(
            NewCard newCard, PaymentMethod paymentMethod, String tag);
}
