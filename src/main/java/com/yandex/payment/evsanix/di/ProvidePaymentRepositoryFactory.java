/*
 * Supplies a DivCardLoader built by the module's createPaymentRepository from a DivCardRepository
 * and an event reporter. Each get fetches both from their providers, and the static method throws
 * if the module returns null.
 */
package com.yandex.payment.evsanix.di;

import com.yandex.xplat.payment.sdk.EventReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.payment.evsanix.DivCardLoader;

import repository.DivCardRepository;

public final class ProvidePaymentRepositoryFactory implements Factory<DivCardLoader> {
    /**
     * Supplies the DivCardRepository, fetched anew on every get.
     */
    private final Provider<DivCardRepository> dependencyProvider;
    private final EvsaNixModule module;
    private final Provider<EventReporter> sdkProvider;

    public ProvidePaymentRepositoryFactory(EvsaNixModule evsaNixModule, Provider<DivCardRepository> provider, Provider<EventReporter> provider2) {
        this.module = evsaNixModule;
        this.dependencyProvider = provider;
        this.sdkProvider = provider2;
    }

    public static ProvidePaymentRepositoryFactory create(EvsaNixModule evsaNixModule, Provider<DivCardRepository> provider, Provider<EventReporter> provider2) {
        return new ProvidePaymentRepositoryFactory(evsaNixModule, provider, provider2);
    }

    public static DivCardLoader providePaymentRepository(EvsaNixModule evsaNixModule, DivCardRepository divCardRepository, EventReporter eventReporter) {
        return Preconditions.checkNotNullFromProvides(evsaNixModule.createPaymentRepository(divCardRepository, eventReporter));
    }

    @Override // javax.inject.Provider
    public DivCardLoader get() {
        // The repository is fetched before the reporter, matching the parameter order of
        // createPaymentRepository.
        return providePaymentRepository(this.module, this.dependencyProvider.get(), this.sdkProvider.get());
    }
}
