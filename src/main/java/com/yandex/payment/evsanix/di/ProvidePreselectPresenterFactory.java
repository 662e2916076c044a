/*
 * Obtains a SelectViewModelFactory from the preselect module's createPreselectPresenter, passing
 * the selection action use case, event reporter, resource provider and payment flow. A null result
 * raises an exception instead of being returned.
 */
package com.yandex.payment.evsanix.di;

import com.yandex.payment.evsanix.preselect.SelectViewModelFactory;
import com.yandex.payment.evsanix.usecases.SelectionActionUseCase;
import com.yandex.xplat.payment.sdk.EventReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.payment.sdk.PaymentFlow;

import resources.ResourceProvider;

public abstract class ProvidePreselectPresenterFactory implements Factory<SelectViewModelFactory> {
    public static SelectViewModelFactory providePreselectPresenter(PreselectModule preselectModule, SelectionActionUseCase selectionActionUseCase, EventReporter eventReporter, ResourceProvider resourceProvider, PaymentFlow paymentFlow) {
        return Preconditions.checkNotNullFromProvides(preselectModule.createPreselectPresenter(selectionActionUseCase, eventReporter, resourceProvider, paymentFlow));
    }
}
