/*
 * Dagger factory that builds an AccountLinker from four providers. Each get call pulls a value
 * from every provider and hands them to newInstance. create wraps the providers in a factory, and
 * newInstance builds from ready values with no providers involved. Nothing is cached here, so
 * every get call returns a new AccountLinker.
 */
package com.yandex.passport.internal.core.linkage;

import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.core.accounts.AccountsUpdater2;
import com.yandex.passport.internal.network.client.ClientEnvironmentConfig;
import com.yandex.passport.internal.network.mappers.ResponseMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountLinkerFactory implements Factory<AccountLinker> {
  /**
   * Named for accounts but supplies the AccountsRetriever that AccountLinker reads its store from.
   */
  private final Provider<AccountsRetriever> accountsProvider;

  private final Provider<AccountsUpdater2> accountsUpdaterProvider;

  private final Provider<ClientEnvironmentConfig> linkageClientProvider;

  private final Provider<ResponseMapper> accountMapperProvider;

  public AccountLinkerFactory(Provider<AccountsRetriever> accountsProvider,
      Provider<AccountsUpdater2> accountsUpdaterProvider,
      Provider<ClientEnvironmentConfig> linkageClientProvider,
      Provider<ResponseMapper> accountMapperProvider) {
    this.accountsProvider = accountsProvider;
    this.accountsUpdaterProvider = accountsUpdaterProvider;
    this.linkageClientProvider = linkageClientProvider;
    this.accountMapperProvider = accountMapperProvider;
  }

  @Override
  public AccountLinker get() {
    // The argument order must match the AccountLinker constructor: retriever, updater, linkage
    // client, then mapper.
    return newInstance(accountsProvider.get(), accountsUpdaterProvider.get(), linkageClientProvider.get(), accountMapperProvider.get());
  }

  public static AccountLinkerFactory create(Provider<AccountsRetriever> accountsProvider,
      Provider<AccountsUpdater2> accountsUpdaterProvider,
      Provider<ClientEnvironmentConfig> linkageClientProvider,
      Provider<ResponseMapper> accountMapperProvider) {
    return new AccountLinkerFactory(accountsProvider, accountsUpdaterProvider, linkageClientProvider, accountMapperProvider);
  }

  /**
   * get goes through this method, so building through the factory and building directly run the
   * same constructor call.
   */
  public static AccountLinker newInstance(AccountsRetriever accountsRetriever,
      AccountsUpdater2 accountsUpdater, ClientEnvironmentConfig linkageClient,
      ResponseMapper accountMapper) {
    return new AccountLinker(accountsRetriever, accountsUpdater, linkageClient, accountMapper);
  }
}
