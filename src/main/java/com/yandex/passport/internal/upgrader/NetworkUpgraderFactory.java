/*
 * Dagger factory for DatabaseUpgrader: it holds four raw providers, and each get fetches an
 * AccountsRetriever, a CompleteStatusRequest, an EnvironmentDataMapper and a LocaleInfo, casts
 * them and passes them to newInstance. AccountUpgraderFactory takes a DatabaseUpgrader as one of
 * its inputs.
 */
package com.yandex.passport.internal.upgrader;

import com.yandex.passport.data.network.CompleteStatusRequest;
import com.yandex.passport.internal.LocaleInfo;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkUpgraderFactory implements Factory {
  private final Provider accountsManagerProvider;

  /**
   * Yields the CompleteStatusRequest that newInstance names completeUpgradeRequest.
   */
  private final Provider networkClientProvider;

  private final Provider responseMapperProvider;

  /**
   * Despite its name, this provider's value is cast to LocaleInfo, not ApplicationSettings.
   */
  private final Provider applicationSettingsProvider;

  public NetworkUpgraderFactory(Provider accountsManagerProvider,
      Provider networkClientProvider, Provider responseMapperProvider,
      Provider applicationSettingsProvider) {
    this.accountsManagerProvider = accountsManagerProvider;
    this.networkClientProvider = networkClientProvider;
    this.responseMapperProvider = responseMapperProvider;
    this.applicationSettingsProvider = applicationSettingsProvider;
  }

  @Override
  public DatabaseUpgrader get() {
    // A provider returning any other type makes this line throw ClassCastException, and each call
    // returns a new DatabaseUpgrader.
    return newInstance((AccountsRetriever) accountsManagerProvider.get(), (CompleteStatusRequest) networkClientProvider.get(), (EnvironmentDataMapper) responseMapperProvider.get(), (LocaleInfo) applicationSettingsProvider.get());
  }

  public static NetworkUpgraderFactory create(Provider accountsManagerProvider,
      Provider networkClientProvider, Provider responseMapperProvider,
      Provider applicationSettingsProvider) {
    return new NetworkUpgraderFactory(accountsManagerProvider, networkClientProvider, responseMapperProvider, applicationSettingsProvider);
  }

  public static DatabaseUpgrader newInstance(AccountsRetriever accountsRetriever,
      CompleteStatusRequest completeUpgradeRequest, EnvironmentDataMapper responseMapper,
      LocaleInfo applicationSettings) {
    return new DatabaseUpgrader(accountsRetriever, completeUpgradeRequest, responseMapper, applicationSettings);
  }
}
