/*
 * Dagger factory for GetCookieByTokenUseCase. It keeps five raw providers; get pulls a
 * CoroutineDispatchers, an AccountsRetriever, a GetCookieByTokenRequest, an EnvironmentDataMapper
 * and a UidReporter from them, casts each, and passes them in that order to newInstance, which
 * constructs a fresh use case every time.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.GetCookieByTokenRequest;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.report.reporters.UidReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountNetworkUseCaseFactory implements Factory {
  private final Provider coroutineProvider;

  private final Provider accountsManagerProvider;

  /**
   * Despite its name, yields the GetCookieByTokenRequest.
   */
  private final Provider userInfoApiProvider;

  /**
   * Yields the EnvironmentDataMapper, passed fourth.
   */
  private final Provider responseMapperProvider;

  /**
   * Yields the UidReporter handed to the use case as its metrics reporter.
   */
  private final Provider metricsReporterProvider;

  public AccountNetworkUseCaseFactory(Provider coroutineProvider,
      Provider accountsManagerProvider, Provider userInfoApiProvider,
      Provider responseMapperProvider, Provider metricsReporterProvider) {
    this.coroutineProvider = coroutineProvider;
    this.accountsManagerProvider = accountsManagerProvider;
    this.userInfoApiProvider = userInfoApiProvider;
    this.responseMapperProvider = responseMapperProvider;
    this.metricsReporterProvider = metricsReporterProvider;
  }

  @Override
  public GetCookieByTokenUseCase get() {
    // The casts rely on each provider producing exactly the listed type; a mismatch throws
    // ClassCastException here rather than when the graph is wired.
    return newInstance((CoroutineDispatchers) coroutineProvider.get(), (AccountsRetriever) accountsManagerProvider.get(), (GetCookieByTokenRequest) userInfoApiProvider.get(), (EnvironmentDataMapper) responseMapperProvider.get(), (UidReporter) metricsReporterProvider.get());
  }

  public static AccountNetworkUseCaseFactory create(Provider coroutineProvider,
      Provider accountsManagerProvider, Provider userInfoApiProvider,
      Provider responseMapperProvider, Provider metricsReporterProvider) {
    return new AccountNetworkUseCaseFactory(coroutineProvider, accountsManagerProvider, userInfoApiProvider, responseMapperProvider, metricsReporterProvider);
  }

  /**
   * Lets callers with existing dependencies construct the use case without any providers.
   */
  public static GetCookieByTokenUseCase newInstance(CoroutineDispatchers coroutine,
      AccountsRetriever accountsRetriever, GetCookieByTokenRequest getCookieByTokenRequest,
      EnvironmentDataMapper responseMapper, UidReporter metricsReporter) {
    return new GetCookieByTokenUseCase(coroutine, accountsRetriever, getCookieByTokenRequest, responseMapper, metricsReporter);
  }
}
