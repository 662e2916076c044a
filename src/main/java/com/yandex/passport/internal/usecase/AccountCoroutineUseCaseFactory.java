/*
 * Builds BaseWebViewFragment objects from a CoroutineDispatchers provider and an AccountsRetriever
 * provider. get() reads both providers on each call and forwards the values to newInstance, and
 * the result is the type that CommonNetworkUseCaseFactory takes as its fourth dependency.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountCoroutineUseCaseFactory implements Factory<BaseWebViewFragment> {
    private final Provider<CoroutineDispatchers> dispatchers;

    private final Provider<AccountsRetriever> accountsProvider;

    public AccountCoroutineUseCaseFactory(Provider<CoroutineDispatchers> provider, Provider<AccountsRetriever> provider2) {
        this.dispatchers = provider;
        this.accountsProvider = provider2;
    }

    public static AccountCoroutineUseCaseFactory create(Provider<CoroutineDispatchers> provider, Provider<AccountsRetriever> provider2) {
        return new AccountCoroutineUseCaseFactory(provider, provider2);
    }

    public static BaseWebViewFragment newInstance(CoroutineDispatchers coroutineDispatchers, AccountsRetriever accountsRetriever) {
        return new BaseWebViewFragment(coroutineDispatchers, accountsRetriever);
    }

    @Override
    public BaseWebViewFragment get() {
        // Each call constructs a new BaseWebViewFragment from whatever the two providers return at
        // that moment.
        return newInstance(this.dispatchers.get(), this.accountsProvider.get());
    }
}
