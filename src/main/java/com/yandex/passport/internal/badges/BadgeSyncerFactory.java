/*
 * Builds a BadgesUpdater that combines badge storage, the badge-specification request, badge
 * metrics and an environment mapper. get() resolves five providers and passes them by position to
 * newInstance, which calls the BadgesUpdater constructor. Each get() call resolves the providers
 * again and returns a new updater.
 */
package com.yandex.passport.internal.badges;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.GetBadgesSpecificationRequest;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.report.reporters.BadgesReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BadgeSyncerFactory implements Factory<BadgesUpdater> {
  private final Provider<CoroutineDispatchers> coroutineDispatchers;
  
  /**
   * Supplies the BadgesStorage the updater works against. The field is named as a manager but
   * typed as storage.
   */
  private final Provider<BadgesStorage> badgeManager;
  
  /**
   * Supplies GetBadgesSpecificationRequest, the request object from the network data package.
   */
  private final Provider<GetBadgesSpecificationRequest> networkApi;
  
  private final Provider<BadgesReporter> metricsReporter;
  
  /**
   * Supplies an EnvironmentDataMapper, which is passed last to the BadgesUpdater constructor.
   */
  private final Provider<EnvironmentDataMapper> responseMapper;
  
  public BadgeSyncerFactory(Provider<CoroutineDispatchers> coroutineDispatchers, Provider<BadgesStorage> badgeManager, Provider<GetBadgesSpecificationRequest> networkApi, Provider<BadgesReporter> metricsReporter, Provider<EnvironmentDataMapper> responseMapper) {
    this.coroutineDispatchers = coroutineDispatchers;
    this.badgeManager = badgeManager;
    this.networkApi = networkApi;
    this.metricsReporter = metricsReporter;
    this.responseMapper = responseMapper;
  }
  
  public static BadgeSyncerFactory create(Provider<CoroutineDispatchers> coroutineDispatchers, Provider<BadgesStorage> badgeManager, Provider<GetBadgesSpecificationRequest> networkApi, Provider<BadgesReporter> metricsReporter, Provider<EnvironmentDataMapper> responseMapper) {
    return new BadgeSyncerFactory(coroutineDispatchers, badgeManager, networkApi, metricsReporter, responseMapper);
  }
  
  public static BadgesUpdater newInstance(CoroutineDispatchers coroutineDispatchers, BadgesStorage badgesStorage, GetBadgesSpecificationRequest getBadgesSpecificationRequest, BadgesReporter badgesReporter, EnvironmentDataMapper environmentDataMapper) {
    return new BadgesUpdater(coroutineDispatchers, badgesStorage, getBadgesSpecificationRequest, badgesReporter, environmentDataMapper);
  }
  
  @Override
  public BadgesUpdater get() {
    // Argument order must match newInstance: dispatchers, storage, request, reporter, then mapper.
    return newInstance(this.coroutineDispatchers.get(), this.badgeManager.get(), this.networkApi.get(), this.metricsReporter.get(), this.responseMapper.get());
  }
}
