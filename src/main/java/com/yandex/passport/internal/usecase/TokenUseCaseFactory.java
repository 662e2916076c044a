/*
 * Dagger factory for LogoutUseCase, which takes eight dependencies: dispatchers, an
 * AccountsRetriever, a ClientTokenDroppingInteractor, a CurrentAccountStorage, an EventReporter, a
 * MarkAccountsUseCase, a MemberAccountRepository and an ExperimentAwareFlagResolver. Raw providers
 * are saved at construction; get reads all eight on each call, casts them and passes them
 * positionally to newInstance, so every get yields a new LogoutUseCase. Field names often differ
 * from the cast types, so get is the reference for which provider feeds which argument.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.account.CurrentAccountStorage;
import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.core.accounts.MemberAccountRepository;
import com.yandex.passport.internal.core.tokens.ClientTokenDroppingInteractor;
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenUseCaseFactory implements Factory {
  private final Provider coroutineProvider;

  /**
   * Despite its name, its value is cast to AccountsRetriever.
   */
  private final Provider accountsManagerProvider;

  /**
   * Yields the ClientTokenDroppingInteractor, passed as tokenStorage.
   */
  private final Provider tokenStorageProvider;

  /**
   * Yields the CurrentAccountStorage.
   */
  private final Provider accountInfoProvider;

  /**
   * Yields the analytics EventReporter.
   */
  private final Provider analyticsTrackerProvider;

  /**
   * Despite its name, yields a MarkAccountsUseCase.
   */
  private final Provider authStateProvider;

  /**
   * Yields the MemberAccountRepository.
   */
  private final Provider accountsReaderProvider;

  /**
   * Yields the ExperimentAwareFlagResolver.
   */
  private final Provider featureFlagsProvider;

  public TokenUseCaseFactory(Provider coroutineProvider,
      Provider accountsManagerProvider, Provider tokenStorageProvider,
      Provider accountInfoProvider, Provider analyticsTrackerProvider,
      Provider authStateProvider, Provider accountsReaderProvider,
      Provider featureFlagsProvider) {
    this.coroutineProvider = coroutineProvider;
    this.accountsManagerProvider = accountsManagerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.accountInfoProvider = accountInfoProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.authStateProvider = authStateProvider;
    this.accountsReaderProvider = accountsReaderProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public LogoutUseCase get() {
    // Eight positional casts; a provider bound to the wrong type compiles but fails here with
    // ClassCastException.
    return newInstance((CoroutineDispatchers) coroutineProvider.get(), (AccountsRetriever) accountsManagerProvider.get(), (ClientTokenDroppingInteractor) tokenStorageProvider.get(), (CurrentAccountStorage) accountInfoProvider.get(), (EventReporter) analyticsTrackerProvider.get(), (MarkAccountsUseCase) authStateProvider.get(), (MemberAccountRepository) accountsReaderProvider.get(), (ExperimentAwareFlagResolver) featureFlagsProvider.get());
  }

  public static TokenUseCaseFactory create(Provider coroutineProvider,
      Provider accountsManagerProvider, Provider tokenStorageProvider,
      Provider accountInfoProvider, Provider analyticsTrackerProvider,
      Provider authStateProvider, Provider accountsReaderProvider,
      Provider featureFlagsProvider) {
    return new TokenUseCaseFactory(coroutineProvider, accountsManagerProvider, tokenStorageProvider, accountInfoProvider, analyticsTrackerProvider, authStateProvider, accountsReaderProvider, featureFlagsProvider);
  }

  /**
   * Direct construction path for when the dependencies are already built.
   */
  public static LogoutUseCase newInstance(CoroutineDispatchers coroutine,
      AccountsRetriever accountsRetriever, ClientTokenDroppingInteractor tokenStorage,
      CurrentAccountStorage currentAccountInfo, EventReporter analyticsTracker,
      MarkAccountsUseCase authState, MemberAccountRepository accountsReader,
      ExperimentAwareFlagResolver featureFlags) {
    return new LogoutUseCase(coroutine, accountsRetriever, tokenStorage, currentAccountInfo, analyticsTracker, authState, accountsReader, featureFlags);
  }
}
