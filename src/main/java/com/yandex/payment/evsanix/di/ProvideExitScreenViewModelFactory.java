/*
 * Creates the exit screen view model through EvsaNixModule2 from a BooleanUseCase and an event
 * reporter; a null module result throws NullPointerException at this point.
 */
package com.yandex.payment.evsanix.di;

import com.yandex.payment.evsanix.usecases.BooleanUseCase;
import com.yandex.xplat.payment.sdk.EventReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import exitscreen.ExitScreenViewModel;

public abstract class ProvideExitScreenViewModelFactory implements Factory<ExitScreenViewModel> {
    public static ExitScreenViewModel provideExitScreenViewModel(EvsaNixModule2 evsaNixModule2, BooleanUseCase booleanUseCase, EventReporter eventReporter) {
        return Preconditions.checkNotNullFromProvides(evsaNixModule2.provideExitScreenViewModel(booleanUseCase, eventReporter));
    }
}
