/*
 * Obtains a SelectionUseCase from createDebrandingUseCase with the given PaymentFlow, throwing if
 * the module returns null.
 */
package com.yandex.payment.evsanix.di;

import com.yandex.payment.evsanix.usecases.SelectionUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.payment.sdk.PaymentFlow;

public abstract class ProvideDebrandingUseCaseFactory implements Factory<SelectionUseCase> {
    public static SelectionUseCase provideDebrandingUseCase(EvsaNixModule evsaNixModule, PaymentFlow paymentFlow) {
        return Preconditions.checkNotNullFromProvides(evsaNixModule.createDebrandingUseCase(paymentFlow));
    }
}
