/*
 * Obtains an EvsaNixRepository from the data module's createEvsaNixRepository, using the
 * ConfirmUseCase and the event reporter.
 */
package com.yandex.payment.evsanix.di;

import com.yandex.payment.evsanix.usecases.ConfirmUseCase;
import com.yandex.xplat.payment.sdk.EventReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import paymenttarget.EvsaNixRepository;

public abstract class ProvideEvsaNixRepositoryFactory implements Factory<EvsaNixRepository> {
    /**
     * Reads from EvsaNixDataModule, not EvsaNixModule, so that module must be available wherever
     * this is wired.
     */
    public static EvsaNixRepository provideEvsaNixRepository(EvsaNixDataModule evsaNixDataModule, ConfirmUseCase confirmUseCase, EventReporter eventReporter) {
        // Throws if createEvsaNixRepository returns null.
        return Preconditions.checkNotNullFromProvides(evsaNixDataModule.createEvsaNixRepository(confirmUseCase, eventReporter));
    }
}
