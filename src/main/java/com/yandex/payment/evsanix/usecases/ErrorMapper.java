/*
 * Converts a PaymentKitError into a PaymentResult value.
 */
package com.yandex.payment.evsanix.usecases;

import com.yandex.payment.sdk.core.data.PaymentKitError;

import payment.flow.PaymentResult;

public interface ErrorMapper {
    PaymentResult mapError(PaymentKitError error);
}
