/*
 * Dagger factory for SetCurrentSessionProvider. It holds five providers. On each get() it pulls
 * one value from each and passes them to newInstance, which constructs a new
 * SetCurrentSessionProvider. The item and the handler are the same types that
 * ChangeCurrentComponent.Builder binds.
 */
package com.yandex.passport.internal.ui.challenge.changecurrent;

import com.yandex.passport.internal.account.CurrentAccountResolver;
import com.yandex.passport.internal.ui.challenge.ChallengeData;
import com.yandex.passport.internal.ui.challenge.ChallengeHandler;
import com.yandex.passport.internal.usecase.SetCurrentAccountUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeCurrentInteractorFactory implements Factory {
   /**
    * Raw providers: challengeData yields ChallengeData.Item, ui SetCurrentChallengeHandler,
    * dependencies ChallengeHandler, useCase SetCurrentAccountUseCase and account
    * CurrentAccountResolver. get() casts them in that order.
    */
   private final Provider challengeData;
   private final Provider ui;
   private final Provider dependencies;
   private final Provider useCase;
   private final Provider account;

    public ChangeCurrentInteractorFactory(Provider<ChallengeData.Item> challengeDataProvider, Provider<SetCurrentChallengeHandler> uiProvider, Provider<ChallengeHandler> dependenciesProvider, Provider<SetCurrentAccountUseCase> useCaseProvider, Provider<CurrentAccountResolver> currentAccountResolverProvider) {
        this.challengeData = challengeDataProvider;
        this.ui = uiProvider;
        this.dependencies = dependenciesProvider;
        this.useCase = useCaseProvider;
        this.account = currentAccountResolverProvider;
    }

    public static ChangeCurrentInteractorFactory create(Provider<ChallengeData.Item> challengeDataProvider, Provider<SetCurrentChallengeHandler> uiProvider, Provider<ChallengeHandler> dependenciesProvider, Provider<SetCurrentAccountUseCase> useCaseProvider, Provider<CurrentAccountResolver> currentAccountResolverProvider) {
        return new ChangeCurrentInteractorFactory(challengeDataProvider, uiProvider, dependenciesProvider, useCaseProvider, currentAccountResolverProvider);
    }

    public static SetCurrentSessionProvider newInstance(ChallengeData.Item challengeData, SetCurrentChallengeHandler ui, ChallengeHandler dependencies, SetCurrentAccountUseCase useCase, CurrentAccountResolver account) {
        return new SetCurrentSessionProvider(challengeData, ui, dependencies, useCase, account);
    }

    @Override
    public SetCurrentSessionProvider get() {
        // The order must follow the SetCurrentSessionProvider constructor. A provider holding the
        // wrong type fails at its cast with ClassCastException when get() runs.
        return newInstance((ChallengeData.Item)this.challengeData.get(), (SetCurrentChallengeHandler)this.ui.get(), (ChallengeHandler)this.dependencies.get(), (SetCurrentAccountUseCase)this.useCase.get(), (CurrentAccountResolver)this.account.get());
    }
}
