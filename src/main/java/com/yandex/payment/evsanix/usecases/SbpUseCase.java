/*
 * Handles SBP operations. start and stop are plain synchronous calls, and observeOperation gives a
 * Flow for one SbpOperation. The bind, confirm and unbind calls suspend and report through a
 * Kotlin Function1 callback, and confirmSbp also takes a PaymentCallback.
 */
package com.yandex.payment.evsanix.usecases;

import com.yandex.payment.common.sbp.SbpOperation;
import com.yandex.payment.sdk.core.utils.PaymentCallback;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

public interface SbpUseCase {
    void start();

    void stop();

    Flow observeOperation(
            SbpOperation operation);

    Object bindSbp(String bankPackageName, Function1 callback,
            Continuation $completion);

    Object confirmSbp(String binding, Function1 callback,
            PaymentCallback paymentCallback,
            Continuation $completion);

    Object unbindSbp(String token, Function1 callback,
            Continuation $completion);
}
