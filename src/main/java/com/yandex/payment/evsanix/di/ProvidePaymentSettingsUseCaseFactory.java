/*
 * Builds a PaymentSettingsUseCase through EvsaNixModule from a GetTopUpSumUseCase, which the
 * sibling factory obtains from EvsaNixModule2, and an event reporter; a null result throws
 * NullPointerException.
 */
package com.yandex.payment.evsanix.di;

import com.yandex.payment.evsanix.usecases.GetTopUpSumUseCase;
import com.yandex.payment.evsanix.usecases.PaymentSettingsUseCase;
import com.yandex.xplat.payment.sdk.EventReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvidePaymentSettingsUseCaseFactory implements Factory<PaymentSettingsUseCase> {
    public static PaymentSettingsUseCase providePaymentSettingsUseCase(EvsaNixModule evsaNixModule, GetTopUpSumUseCase getTopUpSumUseCase, EventReporter eventReporter) {
        return Preconditions.checkNotNullFromProvides(evsaNixModule.providePaymentSettingsUseCase(getTopUpSumUseCase, eventReporter));
    }
}
