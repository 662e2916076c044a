/*
 * Builds ChallengeUseCase objects from seven providers. get() pulls one value from each provider
 * in constructor order and passes them to newInstance. Two of the inputs are other use-case types:
 * a BaseWebViewFragment, as built by AccountCoroutineUseCaseFactory, and a
 * FetchClientTokenUseCase.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.common.AppInfo2;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.GetChallengeRequest;
import com.yandex.passport.internal.network.FrontendUrls;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommonNetworkUseCaseFactory implements Factory<ChallengeUseCase> {
    private final Provider<CoroutineDispatchers> dispatchers;

    private final Provider<GetChallengeRequest> requestProvider;

    private final Provider<FrontendUrls> networkProvider;

    /**
     * Supplies the BaseWebViewFragment fourth argument; it is read only when get() runs.
     */
    private final Provider<BaseWebViewFragment> accountUseCaseProvider;

    private final Provider<FetchClientTokenUseCase> tokensProvider;

    /**
     * Supplies the AppInfo2 passed sixth to ChallengeUseCase.
     */
    private final Provider<AppInfo2> clockProvider;

    private final Provider<EnvironmentDataMapper> mapperProvider;

    /**
     * Parameter positions mirror the ChallengeUseCase constructor, so provider N feeds argument N.
     * All seven types differ, so a mismatched order fails to compile rather than silently swapping
     * values.
     */
    public CommonNetworkUseCaseFactory(Provider<CoroutineDispatchers> provider, Provider<GetChallengeRequest> provider2, Provider<FrontendUrls> provider3, Provider<BaseWebViewFragment> provider4, Provider<FetchClientTokenUseCase> provider5, Provider<AppInfo2> provider6, Provider<EnvironmentDataMapper> provider7) {
        this.dispatchers = provider;
        this.requestProvider = provider2;
        this.networkProvider = provider3;
        this.accountUseCaseProvider = provider4;
        this.tokensProvider = provider5;
        this.clockProvider = provider6;
        this.mapperProvider = provider7;
    }

    public static CommonNetworkUseCaseFactory create(Provider<CoroutineDispatchers> provider, Provider<GetChallengeRequest> provider2, Provider<FrontendUrls> provider3, Provider<BaseWebViewFragment> provider4, Provider<FetchClientTokenUseCase> provider5, Provider<AppInfo2> provider6, Provider<EnvironmentDataMapper> provider7) {
        return new CommonNetworkUseCaseFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    public static ChallengeUseCase newInstance(CoroutineDispatchers coroutineDispatchers, GetChallengeRequest getChallengeRequest, FrontendUrls frontendUrls, BaseWebViewFragment baseWebViewFragment, FetchClientTokenUseCase fetchClientTokenUseCase, AppInfo2 appInfo2, EnvironmentDataMapper environmentDataMapper) {
        return new ChallengeUseCase(coroutineDispatchers, getChallengeRequest, frontendUrls, baseWebViewFragment, fetchClientTokenUseCase, appInfo2, environmentDataMapper);
    }

    @Override
    public ChallengeUseCase get() {
        // Makes seven provider reads per call, evaluated left to right, and produces a new
        // ChallengeUseCase each time.
        return newInstance(this.dispatchers.get(), this.requestProvider.get(), this.networkProvider.get(), this.accountUseCaseProvider.get(), this.tokensProvider.get(), this.clockProvider.get(), this.mapperProvider.get());
    }
}
