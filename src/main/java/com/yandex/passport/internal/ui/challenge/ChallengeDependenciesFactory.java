/*
 * Dagger factory that builds a ChallengeHandler from six injected providers. create or the
 * constructor only stores the providers. Each get() call asks every provider for one value and
 * passes the six values to newInstance. newInstance constructs a new ChallengeHandler, so nothing
 * is cached here. newInstance can also be called directly when the values are already at hand.
 */
package com.yandex.passport.internal.ui.challenge;

import com.yandex.passport.common.ui.lang.UiLanguage;
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver;
import com.yandex.passport.internal.network.FrontendUrls;
import com.yandex.passport.internal.report.reporters.UidEventReporter;
import com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase;
import com.yandex.passport.internal.usecase.ChallengeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChallengeDependenciesFactory implements Factory {
   /**
    * Raw providers: api yields FrontendUrls, useCase ChallengeUseCase, interactor
    * GetAuthorizationUrlUseCase, language UiLanguage, flags ExperimentAwareFlagResolver and
    * reporter UidEventReporter. get() casts each value, so a provider bound to another type fails
    * with ClassCastException only when get() runs.
    */
   private final Provider api;
   private final Provider useCase;
   private final Provider interactor;
   private final Provider language;
   private final Provider flags;
   private final Provider reporter;

    public ChallengeDependenciesFactory(Provider<FrontendUrls> frontendUrlsProvider, Provider<ChallengeUseCase> challengeDataProvider, Provider<GetAuthorizationUrlUseCase> challengeInteractorProvider, Provider<UiLanguage> uiLanguageProvider, Provider<ExperimentAwareFlagResolver> experimentAwareFlagResolverProvider, Provider<UidEventReporter> uidEventReporterProvider) {
        this.api = frontendUrlsProvider;
        this.useCase = challengeDataProvider;
        this.interactor = challengeInteractorProvider;
        this.language = uiLanguageProvider;
        this.flags = experimentAwareFlagResolverProvider;
        this.reporter = uidEventReporterProvider;
    }

    public static ChallengeDependenciesFactory create(Provider<FrontendUrls> frontendUrlsProvider, Provider<ChallengeUseCase> challengeDataProvider, Provider<GetAuthorizationUrlUseCase> challengeInteractorProvider, Provider<UiLanguage> uiLanguageProvider, Provider<ExperimentAwareFlagResolver> experimentAwareFlagResolverProvider, Provider<UidEventReporter> uidEventReporterProvider) {
        return new ChallengeDependenciesFactory(frontendUrlsProvider, challengeDataProvider, challengeInteractorProvider, uiLanguageProvider, experimentAwareFlagResolverProvider, uidEventReporterProvider);
    }

    public static ChallengeHandler newInstance(FrontendUrls frontendUrls, ChallengeUseCase challengeDataUseCase, GetAuthorizationUrlUseCase challengeInteractor, UiLanguage uiLanguage, ExperimentAwareFlagResolver flagResolver, UidEventReporter eventReporter) {
        return new ChallengeHandler(frontendUrls, challengeDataUseCase, challengeInteractor, uiLanguage, flagResolver, eventReporter);
    }

    @Override
    public ChallengeHandler get() {
        // Arguments follow the ChallengeHandler constructor order. Swapping two providers of
        // different types breaks at the cast, while swapping two of the same type would go
        // unnoticed.
        return newInstance((FrontendUrls)this.api.get(), (ChallengeUseCase)this.useCase.get(), (GetAuthorizationUrlUseCase)this.interactor.get(), (UiLanguage)this.language.get(), (ExperimentAwareFlagResolver)this.flags.get(), (UidEventReporter)this.reporter.get());
    }
}
