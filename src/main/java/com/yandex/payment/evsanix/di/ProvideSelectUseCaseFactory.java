/*
 * Obtains an ObservePaymentMethodsUseCase from createSelectUseCase, passing the SelectionUseCase,
 * resource provider and event reporter in that order, and throws if the module returns null.
 */
package com.yandex.payment.evsanix.di;

import com.yandex.payment.evsanix.usecases.ObservePaymentMethodsUseCase;
import com.yandex.payment.evsanix.usecases.SelectionUseCase;
import com.yandex.xplat.payment.sdk.EventReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import resources.ResourceProvider;

public abstract class ProvideSelectUseCaseFactory implements Factory<ObservePaymentMethodsUseCase> {
    public static ObservePaymentMethodsUseCase provideSelectUseCase(EvsaNixModule evsaNixModule, SelectionUseCase selectionUseCase, ResourceProvider resourceProvider, EventReporter eventReporter) {
        return Preconditions.checkNotNullFromProvides(evsaNixModule.createSelectUseCase(selectionUseCase, resourceProvider, eventReporter));
    }
}
