/*
 * Dagger factory that produces a ProfileUpgrader wired from seven dependencies. The constructor
 * and create only store raw providers; get resolves all seven on every call, casts each to its
 * concrete type and hands them to newInstance in the exact constructor order. One of the inputs is
 * itself a ready CommonUpgrader, built elsewhere in the graph, so ProfileUpgrader receives it
 * rather than creating one.
 */
package com.yandex.passport.internal.upgrader;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.CompleteStatusRequest;
import com.yandex.passport.internal.ApplicationSettings;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.report.reporters.AccountUpgradeReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LegacyUpgraderFactory implements Factory {
  private final Provider coroutineProvider;

  /**
   * Despite its name, yields the AccountsRetriever.
   */
  private final Provider accountsManagerProvider;

  /**
   * Yields the CompleteStatusRequest that newInstance names completeUpgradeRequest.
   */
  private final Provider networkClientProvider;

  private final Provider applicationSettingsProvider;

  /**
   * Supplies the CommonUpgrader handed to ProfileUpgrader.
   */
  private final Provider commonUpgraderProvider;

  /**
   * Its value is cast to AccountUpgradeReporter.
   */
  private final Provider reportingClientProvider;

  /**
   * Yields the EnvironmentDataMapper, passed last.
   */
  private final Provider responseMapperProvider;

  public LegacyUpgraderFactory(Provider coroutineProvider,
      Provider accountsManagerProvider, Provider networkClientProvider,
      Provider applicationSettingsProvider, Provider commonUpgraderProvider,
      Provider reportingClientProvider, Provider responseMapperProvider) {
    this.coroutineProvider = coroutineProvider;
    this.accountsManagerProvider = accountsManagerProvider;
    this.networkClientProvider = networkClientProvider;
    this.applicationSettingsProvider = applicationSettingsProvider;
    this.commonUpgraderProvider = commonUpgraderProvider;
    this.reportingClientProvider = reportingClientProvider;
    this.responseMapperProvider = responseMapperProvider;
  }

  @Override
  public ProfileUpgrader get() {
    // Argument order must match newInstance exactly; because every provider is raw, swapping two
    // would still compile and fail only at runtime with a ClassCastException.
    return newInstance((CoroutineDispatchers) coroutineProvider.get(), (AccountsRetriever) accountsManagerProvider.get(), (CompleteStatusRequest) networkClientProvider.get(), (ApplicationSettings) applicationSettingsProvider.get(), (CommonUpgrader) commonUpgraderProvider.get(), (AccountUpgradeReporter) reportingClientProvider.get(), (EnvironmentDataMapper) responseMapperProvider.get());
  }

  public static LegacyUpgraderFactory create(Provider coroutineProvider,
      Provider accountsManagerProvider, Provider networkClientProvider,
      Provider applicationSettingsProvider, Provider commonUpgraderProvider,
      Provider reportingClientProvider, Provider responseMapperProvider) {
    return new LegacyUpgraderFactory(coroutineProvider, accountsManagerProvider, networkClientProvider, applicationSettingsProvider, commonUpgraderProvider, reportingClientProvider, responseMapperProvider);
  }

  /**
   * Direct construction path that skips the providers, for callers that already hold the
   * dependencies.
   */
  public static ProfileUpgrader newInstance(CoroutineDispatchers coroutine,
      AccountsRetriever accountsRetriever, CompleteStatusRequest completeUpgradeRequest,
      ApplicationSettings applicationSettings, CommonUpgrader commonUpgrader, AccountUpgradeReporter reporter,
      EnvironmentDataMapper responseMapper) {
    return new ProfileUpgrader(coroutine, accountsRetriever, completeUpgradeRequest, applicationSettings, commonUpgrader, reporter, responseMapper);
  }
}
