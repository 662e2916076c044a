/*
 * Dagger factory that builds an AccountDroppingInteractor from a DatabaseHelper, an
 * AccountsRetriever and a ClientTokenDroppingInteractor. The last of these is the type that
 * TokenActionsFactory builds. Each get call pulls one value from every provider and passes them
 * through newInstance to the constructor. create wraps the providers, and newInstance builds
 * directly.
 */
package com.yandex.passport.internal.core.tokens;

import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.database.DatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenRevokerFactory implements Factory<AccountDroppingInteractor> {
  private final Provider<DatabaseHelper> tokenDatabaseProvider;

  private final Provider<AccountsRetriever> accountsRetrieverProvider;

  /**
   * Whether this interactor is shared with other users depends on how its provider is bound, since
   * the provider is asked on every get call.
   */
  private final Provider<ClientTokenDroppingInteractor> tokenActionsProvider;

  public TokenRevokerFactory(Provider<DatabaseHelper> tokenDatabaseProvider,
      Provider<AccountsRetriever> accountsRetrieverProvider,
      Provider<ClientTokenDroppingInteractor> tokenActionsProvider) {
    this.tokenDatabaseProvider = tokenDatabaseProvider;
    this.accountsRetrieverProvider = accountsRetrieverProvider;
    this.tokenActionsProvider = tokenActionsProvider;
  }

  @Override
  public AccountDroppingInteractor get() {
    // Arguments go in constructor order: database, retriever, then token-dropping interactor.
    return newInstance(tokenDatabaseProvider.get(), accountsRetrieverProvider.get(), tokenActionsProvider.get());
  }

  public static TokenRevokerFactory create(Provider<DatabaseHelper> tokenDatabaseProvider,
      Provider<AccountsRetriever> accountsRetrieverProvider,
      Provider<ClientTokenDroppingInteractor> tokenActionsProvider) {
    return new TokenRevokerFactory(tokenDatabaseProvider, accountsRetrieverProvider, tokenActionsProvider);
  }

  public static AccountDroppingInteractor newInstance(DatabaseHelper tokenDatabase,
      AccountsRetriever accountsRetriever, ClientTokenDroppingInteractor tokenActions) {
    return new AccountDroppingInteractor(tokenDatabase, accountsRetriever, tokenActions);
  }
}
