/*
 * Builds SetCurrentAccountUseCase objects for injection. Four providers are held from
 * construction, and each get() call pulls one value from each of them and hands the values to
 * newInstance, which calls the SetCurrentAccountUseCase constructor with them in the same order.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.account.CurrentAccountStorage;
import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountAnalyticsUseCaseFactory implements Factory<SetCurrentAccountUseCase> {
    /**
     * Provider of the CoroutineDispatchers passed first; nothing is fetched from any provider
     * until get() runs.
     */
    private final Provider<CoroutineDispatchers> dispatchers;

    private final Provider<AccountsRetriever> accountsRetrieverProvider;

    private final Provider<CurrentAccountStorage> accountManagerProvider;

    private final Provider<EventReporter> analyticsTrackerProvider;

    /**
     * Stores the providers without calling them, so building this factory does not yet build any
     * dependency.
     */
    public AccountAnalyticsUseCaseFactory(Provider<CoroutineDispatchers> provider, Provider<AccountsRetriever> provider2, Provider<CurrentAccountStorage> provider3, Provider<EventReporter> provider4) {
        this.dispatchers = provider;
        this.accountsRetrieverProvider = provider2;
        this.accountManagerProvider = provider3;
        this.analyticsTrackerProvider = provider4;
    }

    public static AccountAnalyticsUseCaseFactory create(Provider<CoroutineDispatchers> provider, Provider<AccountsRetriever> provider2, Provider<CurrentAccountStorage> provider3, Provider<EventReporter> provider4) {
        return new AccountAnalyticsUseCaseFactory(provider, provider2, provider3, provider4);
    }

    public static SetCurrentAccountUseCase newInstance(CoroutineDispatchers coroutineDispatchers, AccountsRetriever accountsRetriever, CurrentAccountStorage currentAccountStorage, EventReporter eventReporter) {
        return new SetCurrentAccountUseCase(coroutineDispatchers, accountsRetriever, currentAccountStorage, eventReporter);
    }

    @Override
    public SetCurrentAccountUseCase get() {
        // Providers are read left to right in the constructor's parameter order, and a fresh
        // SetCurrentAccountUseCase is constructed on every call; if any provider's get() throws,
        // the later providers are not read and no use case is built.
        return newInstance(this.dispatchers.get(), this.accountsRetrieverProvider.get(), this.accountManagerProvider.get(), this.analyticsTrackerProvider.get());
    }
}
