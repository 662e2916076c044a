/*
 * Builds GetTokenUseCase objects from a CoroutineDispatchers provider, a
 * ClientCredentialsRepository provider and an AccountManagerHelper provider. get() reads the three
 * in that order on every call and passes them to newInstance.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.core.accounts.AccountManagerHelper;
import com.yandex.passport.internal.credentials.ClientCredentialsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CredentialsAccountUseCaseFactory implements Factory<GetTokenUseCase> {
    private final Provider<CoroutineDispatchers> dispatchers;

    /**
     * Supplies the ClientCredentialsRepository passed second.
     */
    private final Provider<ClientCredentialsRepository> credentialsProvider;

    private final Provider<AccountManagerHelper> accountsProvider;

    public CredentialsAccountUseCaseFactory(Provider<CoroutineDispatchers> provider, Provider<ClientCredentialsRepository> provider2, Provider<AccountManagerHelper> provider3) {
        this.dispatchers = provider;
        this.credentialsProvider = provider2;
        this.accountsProvider = provider3;
    }

    /**
     * Same as calling the constructor; the static form matches the create, newInstance and get
     * pattern shared by the other factories here.
     */
    public static CredentialsAccountUseCaseFactory create(Provider<CoroutineDispatchers> provider, Provider<ClientCredentialsRepository> provider2, Provider<AccountManagerHelper> provider3) {
        return new CredentialsAccountUseCaseFactory(provider, provider2, provider3);
    }

    public static GetTokenUseCase newInstance(CoroutineDispatchers coroutineDispatchers, ClientCredentialsRepository clientCredentialsRepository, AccountManagerHelper accountManagerHelper) {
        return new GetTokenUseCase(coroutineDispatchers, clientCredentialsRepository, accountManagerHelper);
    }

    @Override
    public GetTokenUseCase get() {
        // Returns a new GetTokenUseCase per call, built from the providers' current values;
        // nothing is cached between calls.
        return newInstance(this.dispatchers.get(), this.credentialsProvider.get(), this.accountsProvider.get());
    }
}
