/*
 * Builds LogoutUseCase2 objects from five providers: dispatchers, a UiLanguage, a
 * SuggestedLanguageRequest, a LocaleReporter and an EnvironmentDataMapper. get() reads them in
 * that order on each call and passes them to newInstance, which calls the LogoutUseCase2
 * constructor directly.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.ui.lang.UiLanguage;
import com.yandex.passport.data.network.SuggestedLanguageRequest;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.report.reporters.LocaleReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalizedNetworkUseCaseFactory implements Factory<LogoutUseCase2> {
    private final Provider<CoroutineDispatchers> dispatchers;

    /**
     * Supplies the UiLanguage passed second, ahead of the request.
     */
    private final Provider<UiLanguage> localeProvider;

    /**
     * Supplies the SuggestedLanguageRequest passed third.
     */
    private final Provider<SuggestedLanguageRequest> networkServiceProvider;

    private final Provider<LocaleReporter> reporterProvider;

    /**
     * Supplies the EnvironmentDataMapper passed last.
     */
    private final Provider<EnvironmentDataMapper> responseMapperProvider;

    /**
     * Stores the providers only; no provider is invoked until get(), so a provider that fails when
     * resolved only surfaces when a LogoutUseCase2 is requested.
     */
    public LocalizedNetworkUseCaseFactory(Provider<CoroutineDispatchers> provider, Provider<UiLanguage> provider2, Provider<SuggestedLanguageRequest> provider3, Provider<LocaleReporter> provider4, Provider<EnvironmentDataMapper> provider5) {
        this.dispatchers = provider;
        this.localeProvider = provider2;
        this.networkServiceProvider = provider3;
        this.reporterProvider = provider4;
        this.responseMapperProvider = provider5;
    }

    public static LocalizedNetworkUseCaseFactory create(Provider<CoroutineDispatchers> provider, Provider<UiLanguage> provider2, Provider<SuggestedLanguageRequest> provider3, Provider<LocaleReporter> provider4, Provider<EnvironmentDataMapper> provider5) {
        return new LocalizedNetworkUseCaseFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static LogoutUseCase2 newInstance(CoroutineDispatchers coroutineDispatchers, UiLanguage uiLanguage, SuggestedLanguageRequest suggestedLanguageRequest, LocaleReporter localeReporter, EnvironmentDataMapper environmentDataMapper) {
        return new LogoutUseCase2(coroutineDispatchers, uiLanguage, suggestedLanguageRequest, localeReporter, environmentDataMapper);
    }

    @Override
    public LogoutUseCase2 get() {
        // Creates a new LogoutUseCase2 on each call; if any provider throws, the later providers
        // are not read.
        return newInstance(this.dispatchers.get(), this.localeProvider.get(), this.networkServiceProvider.get(), this.reporterProvider.get(), this.responseMapperProvider.get());
    }
}
