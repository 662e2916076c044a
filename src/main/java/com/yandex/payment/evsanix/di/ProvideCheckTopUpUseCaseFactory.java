/*
 * Builds a PaymentCheckUseCase from a GetTopUpSumUseCase and an event reporter through
 * EvsaNixModule2.provideCheckTopUpUseCase; a null result throws NullPointerException, and nothing
 * is cached between calls.
 */
package com.yandex.payment.evsanix.di;

import com.yandex.payment.evsanix.usecases.GetTopUpSumUseCase;
import com.yandex.payment.evsanix.usecases.PaymentCheckUseCase;
import com.yandex.xplat.payment.sdk.EventReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideCheckTopUpUseCaseFactory implements Factory<PaymentCheckUseCase> {
    public static PaymentCheckUseCase provideCheckTopUpUseCase(EvsaNixModule2 evsaNixModule2, GetTopUpSumUseCase getTopUpSumUseCase, EventReporter eventReporter) {
        return Preconditions.checkNotNullFromProvides(evsaNixModule2.provideCheckTopUpUseCase(getTopUpSumUseCase, eventReporter));
    }
}
