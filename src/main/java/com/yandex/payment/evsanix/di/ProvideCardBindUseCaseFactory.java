/*
 * Obtains a FlowProvider from the module's createCardBindUseCase with the payment callbacks, and
 * throws if the module returns null.
 */
package com.yandex.payment.evsanix.di;

import app.payment.state.PaymentCallbacks;

import com.yandex.payment.evsanix.usecases.FlowProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideCardBindUseCaseFactory implements Factory<FlowProvider> {
    public static FlowProvider provideCardBindUseCase(EvsaNixModule evsaNixModule, PaymentCallbacks paymentCallbacks) {
        return Preconditions.checkNotNullFromProvides(evsaNixModule.createCardBindUseCase(paymentCallbacks));
    }
}
