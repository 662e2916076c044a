/*
 * Obtains a SuspendAction from createDivUseCase with the event reporter, throwing if the module
 * returns null.
 */
package com.yandex.payment.evsanix.di;

import com.yandex.payment.evsanix.usecases.SuspendAction;
import com.yandex.xplat.payment.sdk.EventReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideDivUseCaseFactory implements Factory<SuspendAction> {
    public static SuspendAction provideDivUseCase(EvsaNixModule evsaNixModule, EventReporter eventReporter) {
        return Preconditions.checkNotNullFromProvides(evsaNixModule.createDivUseCase(eventReporter));
    }
}
