/*
 * Supplies a GetTopUpSumUseCase built by EvsaNixModule2 from only an event reporter; a null return
 * throws NullPointerException.
 */
package com.yandex.payment.evsanix.di;

import com.yandex.payment.evsanix.usecases.GetTopUpSumUseCase;
import com.yandex.xplat.payment.sdk.EventReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideGetTopUpSumUseCaseFactory implements Factory<GetTopUpSumUseCase> {
    public static GetTopUpSumUseCase provideGetTopUpSumUseCase(EvsaNixModule2 evsaNixModule2, EventReporter eventReporter) {
        return Preconditions.checkNotNullFromProvides(evsaNixModule2.provideGetTopUpSumUseCase(eventReporter));
    }
}
