/*
 * Obtains a CardPaymentFlowUseCase from createPayUseCase with the payment callbacks, throwing if
 * the module returns null.
 */
package com.yandex.payment.evsanix.di;

import app.payment.state.PaymentCallbacks;

import com.yandex.payment.evsanix.usecases.CardPaymentFlowUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvidePayUseCaseFactory implements Factory<CardPaymentFlowUseCase> {
    public static CardPaymentFlowUseCase providePayUseCase(EvsaNixModule evsaNixModule, PaymentCallbacks paymentCallbacks) {
        return Preconditions.checkNotNullFromProvides(evsaNixModule.createPayUseCase(paymentCallbacks));
    }
}
