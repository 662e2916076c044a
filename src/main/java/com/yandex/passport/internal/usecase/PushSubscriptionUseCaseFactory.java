/*
 * Dagger factory for FetchClientTokenUseCase, the largest set of inputs among these factories at
 * ten dependencies. The constructor and create only store raw providers; get pulls all ten on
 * every call, casts each to its concrete type (dispatchers, properties, token DAO, accounts
 * updater, token request, database helper, push service, event reporter, push subscriber, response
 * mapper) and forwards them to newInstance in constructor order, so a new use case is built on
 * each call. Several provider field names do not match the types they are cast to, so the cast
 * list in get is the reliable map from provider to argument.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.GetClientOrMasterTokenByMasterTokenRequest;
import com.yandex.passport.internal.core.accounts.AccountsUpdater2;
import com.yandex.passport.internal.dao.ClientTokenDao;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.properties.PassportPropertiesImpl;
import com.yandex.passport.internal.push.PushService;
import com.yandex.passport.internal.push.PushSubscriber;
import com.yandex.passport.internal.report.reporters.AccountEventReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushSubscriptionUseCaseFactory implements Factory {
  private final Provider coroutineProvider;

  private final Provider propertiesProvider;

  /**
   * Despite its name, yields the ClientTokenDao.
   */
  private final Provider accountDaoProvider;

  /**
   * Its value is cast to AccountsUpdater2.
   */
  private final Provider accountsStorageProvider;

  /**
   * Despite its name, yields the GetClientOrMasterTokenByMasterTokenRequest.
   */
  private final Provider authApiProvider;

  private final Provider databaseHelperProvider;

  /**
   * Despite its name, yields the PushService.
   */
  private final Provider pushTokenStoreProvider;

  /**
   * Yields the AccountEventReporter, passed as eventReporter.
   */
  private final Provider applicationReporterProvider;

  /**
   * Yields the PushSubscriber, passed ninth.
   */
  private final Provider pushSubscriberProvider;

  private final Provider responseMapperProvider;

  public PushSubscriptionUseCaseFactory(Provider coroutineProvider,
      Provider propertiesProvider, Provider accountDaoProvider,
      Provider accountsStorageProvider, Provider authApiProvider,
      Provider databaseHelperProvider, Provider pushTokenStoreProvider,
      Provider applicationReporterProvider, Provider pushSubscriberProvider,
      Provider responseMapperProvider) {
    this.coroutineProvider = coroutineProvider;
    this.propertiesProvider = propertiesProvider;
    this.accountDaoProvider = accountDaoProvider;
    this.accountsStorageProvider = accountsStorageProvider;
    this.authApiProvider = authApiProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.pushTokenStoreProvider = pushTokenStoreProvider;
    this.applicationReporterProvider = applicationReporterProvider;
    this.pushSubscriberProvider = pushSubscriberProvider;
    this.responseMapperProvider = responseMapperProvider;
  }

  @Override
  public FetchClientTokenUseCase get() {
    // Ten positional casts; a provider bound to the wrong slot compiles but throws
    // ClassCastException here on first use.
    return newInstance((CoroutineDispatchers) coroutineProvider.get(), (PassportPropertiesImpl) propertiesProvider.get(), (ClientTokenDao) accountDaoProvider.get(), (AccountsUpdater2) accountsStorageProvider.get(), (GetClientOrMasterTokenByMasterTokenRequest) authApiProvider.get(), (DatabaseHelper) databaseHelperProvider.get(), (PushService) pushTokenStoreProvider.get(), (AccountEventReporter) applicationReporterProvider.get(), (PushSubscriber) pushSubscriberProvider.get(), (EnvironmentDataMapper) responseMapperProvider.get());
  }

  public static PushSubscriptionUseCaseFactory create(Provider coroutineProvider,
      Provider propertiesProvider, Provider accountDaoProvider,
      Provider accountsStorageProvider, Provider authApiProvider,
      Provider databaseHelperProvider, Provider pushTokenStoreProvider,
      Provider applicationReporterProvider, Provider pushSubscriberProvider,
      Provider responseMapperProvider) {
    return new PushSubscriptionUseCaseFactory(coroutineProvider, propertiesProvider, accountDaoProvider, accountsStorageProvider, authApiProvider, databaseHelperProvider, pushTokenStoreProvider, applicationReporterProvider, pushSubscriberProvider, responseMapperProvider);
  }

  /**
   * Constructs the use case directly with no providers, in the same parameter order that get uses.
   */
  public static FetchClientTokenUseCase newInstance(CoroutineDispatchers coroutine,
      PassportPropertiesImpl properties, ClientTokenDao clientTokenDao,
      AccountsUpdater2 accountsUpdater, GetClientOrMasterTokenByMasterTokenRequest clientTokenByMasterTokenRequest,
      DatabaseHelper databaseHelper, PushService pushService, AccountEventReporter eventReporter,
      PushSubscriber pushSubscriber, EnvironmentDataMapper responseMapper) {
    return new FetchClientTokenUseCase(coroutine, properties, clientTokenDao, accountsUpdater, clientTokenByMasterTokenRequest, databaseHelper, pushService, eventReporter, pushSubscriber, responseMapper);
  }
}
