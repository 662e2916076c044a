/*
 * Builds a PushSubscriber from nine collaborators: the subscribe and unsubscribe network requests,
 * the subscription DAO, push availability, a hash encoder, preference storage, the flag resolver,
 * the push reporter and an environment mapper. Each is held as a Provider and resolved only inside
 * get, which constructs a new PushSubscriber per call. newInstance is the same construction from
 * resolved values, and nothing is cached by the factory.
 */
package com.yandex.passport.internal.push;

import com.yandex.passport.data.network.PushSubscribeRequest;
import com.yandex.passport.data.network.PushUnsubscribeRequest;
import com.yandex.passport.internal.dao.SubscriptionDao;
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;
import com.yandex.passport.internal.report.reporters.PushReporter2;
import com.yandex.passport.internal.storage.PreferenceStorage;
import com.yandex.passport.internal.util.HashEncoder;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PushSubscriberFactory implements Factory<PushSubscriber> {
  // Keeping Providers rather than objects means each get asks every provider again. An unscoped
  // dependency therefore yields a different object for each PushSubscriber built.
  private final Provider<PushSubscribeRequest> pushSubscribeRequestProvider;

  private final Provider<PushUnsubscribeRequest> pushUnsubscribeRequestProvider;

  private final Provider<SubscriptionDao> subscriptionDaoProvider;

  private final Provider<PushAvailability> pushAvailabilityProvider;

  private final Provider<HashEncoder> hashEncoderProvider;

  private final Provider<PreferenceStorage> preferenceStorageProvider;

  private final Provider<ExperimentAwareFlagResolver> flagResolverProvider;

  private final Provider<PushReporter2> pushReporterProvider;

  private final Provider<EnvironmentDataMapper> environmentDataMapperProvider;

  // Only stores the nine providers and invokes none of them, so constructing the factory has no
  // side effects. A null provider fails only later, inside get.
  public PushSubscriberFactory(Provider<PushSubscribeRequest> pushSubscribeRequestProvider,
      Provider<PushUnsubscribeRequest> pushUnsubscribeRequestProvider,
      Provider<SubscriptionDao> subscriptionDaoProvider,
      Provider<PushAvailability> pushAvailabilityProvider,
      Provider<HashEncoder> hashEncoderProvider,
      Provider<PreferenceStorage> preferenceStorageProvider,
      Provider<ExperimentAwareFlagResolver> flagResolverProvider,
      Provider<PushReporter2> pushReporterProvider,
      Provider<EnvironmentDataMapper> environmentDataMapperProvider) {
    this.pushSubscribeRequestProvider = pushSubscribeRequestProvider;
    this.pushUnsubscribeRequestProvider = pushUnsubscribeRequestProvider;
    this.subscriptionDaoProvider = subscriptionDaoProvider;
    this.pushAvailabilityProvider = pushAvailabilityProvider;
    this.hashEncoderProvider = hashEncoderProvider;
    this.preferenceStorageProvider = preferenceStorageProvider;
    this.flagResolverProvider = flagResolverProvider;
    this.pushReporterProvider = pushReporterProvider;
    this.environmentDataMapperProvider = environmentDataMapperProvider;
  }

  @Override
  public PushSubscriber get() {
    // Arguments are evaluated left to right, so the subscribe request is resolved first and the
    // environment mapper last. If any provider throws, the later ones are not called and no
    // PushSubscriber is returned.
    return newInstance(pushSubscribeRequestProvider.get(), pushUnsubscribeRequestProvider.get(), subscriptionDaoProvider.get(), pushAvailabilityProvider.get(), hashEncoderProvider.get(), preferenceStorageProvider.get(), flagResolverProvider.get(), pushReporterProvider.get(), environmentDataMapperProvider.get());
  }

  // Static form of the constructor, taking the same nine providers in the same order; each call
  // returns a new factory.
  public static PushSubscriberFactory create(
      Provider<PushSubscribeRequest> pushSubscribeRequestProvider,
      Provider<PushUnsubscribeRequest> pushUnsubscribeRequestProvider,
      Provider<SubscriptionDao> subscriptionDaoProvider,
      Provider<PushAvailability> pushAvailabilityProvider,
      Provider<HashEncoder> hashEncoderProvider,
      Provider<PreferenceStorage> preferenceStorageProvider,
      Provider<ExperimentAwareFlagResolver> flagResolverProvider,
      Provider<PushReporter2> pushReporterProvider,
      Provider<EnvironmentDataMapper> environmentDataMapperProvider) {
    return new PushSubscriberFactory(pushSubscribeRequestProvider, pushUnsubscribeRequestProvider, subscriptionDaoProvider, pushAvailabilityProvider, hashEncoderProvider, preferenceStorageProvider, flagResolverProvider, pushReporterProvider, environmentDataMapperProvider);
  }

  // Forwards all nine values to the PushSubscriber constructor in parameter order, without null
  // checks or caching, for callers that have already resolved them.
  public static PushSubscriber newInstance(PushSubscribeRequest pushSubscribeRequest,
      PushUnsubscribeRequest pushUnsubscribeRequest, SubscriptionDao subscriptionDao,
      PushAvailability pushAvailability, HashEncoder hashEncoder, PreferenceStorage preferenceStorage,
      ExperimentAwareFlagResolver flagResolver, PushReporter2 pushReporter,
      EnvironmentDataMapper environmentDataMapper) {
    return new PushSubscriber(pushSubscribeRequest, pushUnsubscribeRequest, subscriptionDao, pushAvailability, hashEncoder, preferenceStorage, flagResolver, pushReporter, environmentDataMapper);
  }
}
