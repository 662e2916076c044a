/*
 * Dagger factory that builds a ClientTokenDroppingInteractor from four providers: a
 * DatabaseHelper, an EventReporter, a PushSubscriber and a PushService. Each get call pulls one
 * value from every provider and passes them through newInstance to the constructor. create wraps
 * the providers, and newInstance builds from ready values. Nothing is cached here, so each get
 * call gives a new interactor.
 */
package com.yandex.passport.internal.core.tokens;

import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.push.PushService;
import com.yandex.passport.internal.push.PushSubscriber;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenActionsFactory implements Factory<ClientTokenDroppingInteractor> {
  /**
   * Supplies the DatabaseHelper that the built interactor receives as its first argument.
   */
  private final Provider<DatabaseHelper> tokenDatabaseProvider;

  private final Provider<EventReporter> analyticsTrackerProvider;

  private final Provider<PushSubscriber> pushSubscriberProvider;

  /**
   * Supplies the PushService, which is passed last after the PushSubscriber.
   */
  private final Provider<PushService> pushRegistryProvider;

  public TokenActionsFactory(Provider<DatabaseHelper> tokenDatabaseProvider,
      Provider<EventReporter> analyticsTrackerProvider,
      Provider<PushSubscriber> pushSubscriberProvider,
      Provider<PushService> pushRegistryProvider) {
    this.tokenDatabaseProvider = tokenDatabaseProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.pushSubscriberProvider = pushSubscriberProvider;
    this.pushRegistryProvider = pushRegistryProvider;
  }

  @Override
  public ClientTokenDroppingInteractor get() {
    // The order must match the constructor: database, event reporter, push subscriber, push
    // service. Swapping the two push arguments would fail to compile only if their types differ,
    // which they do here.
    return newInstance(tokenDatabaseProvider.get(), analyticsTrackerProvider.get(), pushSubscriberProvider.get(), pushRegistryProvider.get());
  }

  public static TokenActionsFactory create(Provider<DatabaseHelper> tokenDatabaseProvider,
      Provider<EventReporter> analyticsTrackerProvider,
      Provider<PushSubscriber> pushSubscriberProvider,
      Provider<PushService> pushRegistryProvider) {
    return new TokenActionsFactory(tokenDatabaseProvider, analyticsTrackerProvider, pushSubscriberProvider, pushRegistryProvider);
  }

  public static ClientTokenDroppingInteractor newInstance(DatabaseHelper tokenDatabase,
      EventReporter analyticsTracker, PushSubscriber pushSubscriber, PushService pushRegistry) {
    return new ClientTokenDroppingInteractor(tokenDatabase, analyticsTracker, pushSubscriber, pushRegistry);
  }
}
