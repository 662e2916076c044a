/*
 * Builds SaveModernAccountUseCase objects from three providers, one of which supplies the
 * AccountRepository type that DatabaseUseCaseFactory produces. get() resolves all three and passes
 * them through newInstance in constructor order.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.core.accounts.AccountsUpdater2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountUseCaseFactory implements Factory<SaveModernAccountUseCase> {
    private final Provider<CoroutineDispatchers> dispatchers;

    /**
     * Supplies the AccountRepository second argument, the type DatabaseUseCaseFactory assembles
     * from five dependencies of its own.
     */
    private final Provider<AccountRepository> repositoryProvider;

    private final Provider<AccountsUpdater2> accountsProvider;

    public AccountUseCaseFactory(Provider<CoroutineDispatchers> provider, Provider<AccountRepository> provider2, Provider<AccountsUpdater2> provider3) {
        this.dispatchers = provider;
        this.repositoryProvider = provider2;
        this.accountsProvider = provider3;
    }

    public static AccountUseCaseFactory create(Provider<CoroutineDispatchers> provider, Provider<AccountRepository> provider2, Provider<AccountsUpdater2> provider3) {
        return new AccountUseCaseFactory(provider, provider2, provider3);
    }

    /**
     * Static path that skips the providers, so a caller already holding the three dependencies can
     * build the use case directly.
     */
    public static SaveModernAccountUseCase newInstance(CoroutineDispatchers coroutineDispatchers, AccountRepository accountRepository, AccountsUpdater2 accountsUpdater) {
        return new SaveModernAccountUseCase(coroutineDispatchers, accountRepository, accountsUpdater);
    }

    @Override
    public SaveModernAccountUseCase get() {
        return newInstance(this.dispatchers.get(), this.repositoryProvider.get(), this.accountsProvider.get());
    }
}
