/*
 * Suspending call that takes PaymentSettings and returns its result through the continuation.
 */
package com.yandex.payment.evsanix.usecases;

import com.yandex.payment.sdk.core.data.PaymentSettings;

import kotlin.coroutines.Continuation;

public interface PaymentSettingsUseCase {
    Object fetchSettings(PaymentSettings paymentSettings, Continuation $completion);
}
