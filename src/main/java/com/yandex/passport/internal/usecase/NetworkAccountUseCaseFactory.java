/*
 * Builds GetAuthorizationUrlUseCase objects from six providers: dispatchers, an AccountsRetriever,
 * FrontendUrls, an AuthorizeByXTokenRequest, an AuthReporter and an EnvironmentDataMapper. Each
 * get() call reads all six in that order and passes them to newInstance; the factory holds no
 * state besides the providers.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.AuthorizeByXTokenRequest;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.network.FrontendUrls;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.report.reporters.AuthReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkAccountUseCaseFactory implements Factory<GetAuthorizationUrlUseCase> {
    private final Provider<CoroutineDispatchers> dispatchers;

    private final Provider<AccountsRetriever> accountsProvider;

    /**
     * Supplies the FrontendUrls passed third; ChallengeUseCase in CommonNetworkUseCaseFactory
     * takes the same type.
     */
    private final Provider<FrontendUrls> networkProvider;

    /**
     * Supplies the AuthorizeByXTokenRequest passed fourth.
     */
    private final Provider<AuthorizeByXTokenRequest> apiServiceProvider;

    private final Provider<AuthReporter> reporterProvider;

    private final Provider<EnvironmentDataMapper> mapperProvider;

    /**
     * Stores the six providers without calling them, deferring resolution to get().
     */
    public NetworkAccountUseCaseFactory(Provider<CoroutineDispatchers> provider, Provider<AccountsRetriever> provider2, Provider<FrontendUrls> provider3, Provider<AuthorizeByXTokenRequest> provider4, Provider<AuthReporter> provider5, Provider<EnvironmentDataMapper> provider6) {
        this.dispatchers = provider;
        this.accountsProvider = provider2;
        this.networkProvider = provider3;
        this.apiServiceProvider = provider4;
        this.reporterProvider = provider5;
        this.mapperProvider = provider6;
    }

    public static NetworkAccountUseCaseFactory create(Provider<CoroutineDispatchers> provider, Provider<AccountsRetriever> provider2, Provider<FrontendUrls> provider3, Provider<AuthorizeByXTokenRequest> provider4, Provider<AuthReporter> provider5, Provider<EnvironmentDataMapper> provider6) {
        return new NetworkAccountUseCaseFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Calls the GetAuthorizationUrlUseCase constructor with the arguments unchanged and in the
     * same order.
     */
    public static GetAuthorizationUrlUseCase newInstance(CoroutineDispatchers coroutineDispatchers, AccountsRetriever accountsRetriever, FrontendUrls frontendUrls, AuthorizeByXTokenRequest authorizeByXTokenRequest, AuthReporter authReporter, EnvironmentDataMapper environmentDataMapper) {
        return new GetAuthorizationUrlUseCase(coroutineDispatchers, accountsRetriever, frontendUrls, authorizeByXTokenRequest, authReporter, environmentDataMapper);
    }

    @Override
    public GetAuthorizationUrlUseCase get() {
        // Constructs a new GetAuthorizationUrlUseCase on every call; an exception from any
        // provider skips the later reads and the construction.
        return newInstance(this.dispatchers.get(), this.accountsProvider.get(), this.networkProvider.get(), this.apiServiceProvider.get(), this.reporterProvider.get(), this.mapperProvider.get());
    }
}
