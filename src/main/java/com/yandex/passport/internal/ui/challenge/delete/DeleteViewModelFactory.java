/*
 * Dagger factory for DeleteForeverChallengeModel. It holds nine providers. The DeleteForever data,
 * the view model and the challenge flag are the types DeleteComponent.Builder binds; the rest are
 * account storage, use cases and flags. Each get() pulls one value from every provider in
 * constructor order and passes them to newInstance, which constructs a new model, so no instance
 * is shared between calls.
 */
package com.yandex.passport.internal.ui.challenge.delete;

import com.yandex.passport.internal.account.CurrentAccountStorage;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver;
import com.yandex.passport.internal.ui.challenge.ChallengeData;
import com.yandex.passport.internal.ui.challenge.ChallengeHandler;
import com.yandex.passport.internal.usecase.ui.DeleteAccountUseCase;
import com.yandex.passport.internal.usecase.ui.DisablePhonishUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteViewModelFactory implements Factory {
   /**
    * Raw providers: interactor yields DisablePhonishUseCase, useCase DeleteAccountUseCase,
    * accounts AccountsRetriever, account CurrentAccountStorage and flags
    * ExperimentAwareFlagResolver; get() casts each one.
    */
   private final Provider challengeData;
   private final Provider viewModel;
   private final Provider dependencies;
   /**
    * Holds a Provider of Boolean, while newInstance takes a primitive boolean.
    */
   private final Provider isChallengeNeeded;
   private final Provider accounts;
   private final Provider interactor;
   private final Provider useCase;
   private final Provider account;
   private final Provider flags;

    public DeleteViewModelFactory(Provider<ChallengeData.DeleteForever> challengeDataProvider, Provider<DeleteForeverChallengeViewModel> viewModelProvider, Provider<ChallengeHandler> dependenciesProvider, Provider<Boolean> isChallengeNeededProvider, Provider<AccountsRetriever> accountsRetrieverProvider, Provider<DisablePhonishUseCase> interactorProvider, Provider<DeleteAccountUseCase> useCaseProvider, Provider<CurrentAccountStorage> currentAccountStorageProvider, Provider<ExperimentAwareFlagResolver> experimentAwareFlagResolverProvider) {
        this.challengeData = challengeDataProvider;
        this.viewModel = viewModelProvider;
        this.dependencies = dependenciesProvider;
        this.isChallengeNeeded = isChallengeNeededProvider;
        this.accounts = accountsRetrieverProvider;
        this.interactor = interactorProvider;
        this.useCase = useCaseProvider;
        this.account = currentAccountStorageProvider;
        this.flags = experimentAwareFlagResolverProvider;
    }

    public static DeleteViewModelFactory create(Provider<ChallengeData.DeleteForever> challengeDataProvider, Provider<DeleteForeverChallengeViewModel> viewModelProvider, Provider<ChallengeHandler> dependenciesProvider, Provider<Boolean> isChallengeNeededProvider, Provider<AccountsRetriever> accountsRetrieverProvider, Provider<DisablePhonishUseCase> interactorProvider, Provider<DeleteAccountUseCase> useCaseProvider, Provider<CurrentAccountStorage> currentAccountStorageProvider, Provider<ExperimentAwareFlagResolver> experimentAwareFlagResolverProvider) {
        return new DeleteViewModelFactory(challengeDataProvider, viewModelProvider, dependenciesProvider, isChallengeNeededProvider, accountsRetrieverProvider, interactorProvider, useCaseProvider, currentAccountStorageProvider, experimentAwareFlagResolverProvider);
    }

    /**
     * Arguments must stay in the DeleteForeverChallengeModel constructor order; this static path
     * lets callers with ready values skip the providers.
     */
    public static DeleteForeverChallengeModel newInstance(ChallengeData.DeleteForever challengeData, DeleteForeverChallengeViewModel viewModel, ChallengeHandler dependencies, boolean isChallengeNeeded, AccountsRetriever accounts, DisablePhonishUseCase interactor, DeleteAccountUseCase useCase, CurrentAccountStorage account, ExperimentAwareFlagResolver flags) {
        return new DeleteForeverChallengeModel(challengeData, viewModel, dependencies, isChallengeNeeded, accounts, interactor, useCase, account, flags);
    }

    @Override
    public DeleteForeverChallengeModel get() {
        // The Boolean cast is auto-unboxed into the boolean parameter, so a provider returning
        // null would throw NullPointerException here. A value of the wrong type fails its cast
        // with ClassCastException.
        return newInstance((ChallengeData.DeleteForever)this.challengeData.get(), (DeleteForeverChallengeViewModel)this.viewModel.get(), (ChallengeHandler)this.dependencies.get(), (Boolean)this.isChallengeNeeded.get(), (AccountsRetriever)this.accounts.get(), (DisablePhonishUseCase)this.interactor.get(), (DeleteAccountUseCase)this.useCase.get(), (CurrentAccountStorage)this.account.get(), (ExperimentAwareFlagResolver)this.flags.get());
    }
}
