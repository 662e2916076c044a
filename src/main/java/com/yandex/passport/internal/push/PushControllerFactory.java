/*
 * Builds a PushController from twelve collaborators, each taken from its own Provider: Passport
 * properties, the subscriber and subscription store, account lookup, hashing, notification,
 * reporting, database access, flags, the VPN gateway, the dispatcher and a Helper. The constructor
 * and create only store the providers. get resolves every provider at call time and constructs a
 * new controller. newInstance is the same construction for callers that already hold the objects.
 * No instance is cached here.
 */
package com.yandex.passport.internal.push;

import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.dao.SubscriptionDao;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver;
import com.yandex.passport.internal.properties.PassportPropertiesImpl;
import com.yandex.passport.internal.provider.communication.Helper;
import com.yandex.passport.internal.provider.communication.PushVpnGateway;
import com.yandex.passport.internal.report.reporters.PushReporter2;
import com.yandex.passport.internal.util.HashEncoder;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PushControllerFactory implements Factory<PushController> {
  // Each field below is kept as a Provider rather than a resolved object. Every dependency is
  // therefore looked up again on each get, and may differ between calls when its provider is
  // unscoped.
  private final Provider<PassportPropertiesImpl> passportPropertiesProvider;

  private final Provider<PushSubscriber> pushSubscriberProvider;

  private final Provider<AccountsRetriever> accountsRetrieverProvider;

  private final Provider<SubscriptionDao> subscriptionDaoProvider;

  private final Provider<HashEncoder> hashEncoderProvider;

  private final Provider<PushNotifier> pushNotifierProvider;

  private final Provider<PushReporter2> pushReporterProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<ExperimentAwareFlagResolver> flagResolverProvider;

  private final Provider<PushVpnGateway> pushVpnGatewayProvider;

  private final Provider<PushDispatcher> pushDispatcherProvider;

  private final Provider<Helper> helperProvider;

  // Only assigns fields and touches no provider, so building the factory never triggers
  // construction of the dependencies. A null provider surfaces only later, as a
  // NullPointerException inside get.
  public PushControllerFactory(Provider<PassportPropertiesImpl> passportPropertiesProvider,
      Provider<PushSubscriber> pushSubscriberProvider,
      Provider<AccountsRetriever> accountsRetrieverProvider,
      Provider<SubscriptionDao> subscriptionDaoProvider,
      Provider<HashEncoder> hashEncoderProvider, Provider<PushNotifier> pushNotifierProvider,
      Provider<PushReporter2> pushReporterProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<ExperimentAwareFlagResolver> flagResolverProvider,
      Provider<PushVpnGateway> pushVpnGatewayProvider,
      Provider<PushDispatcher> pushDispatcherProvider, Provider<Helper> helperProvider) {
    this.passportPropertiesProvider = passportPropertiesProvider;
    this.pushSubscriberProvider = pushSubscriberProvider;
    this.accountsRetrieverProvider = accountsRetrieverProvider;
    this.subscriptionDaoProvider = subscriptionDaoProvider;
    this.hashEncoderProvider = hashEncoderProvider;
    this.pushNotifierProvider = pushNotifierProvider;
    this.pushReporterProvider = pushReporterProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.flagResolverProvider = flagResolverProvider;
    this.pushVpnGatewayProvider = pushVpnGatewayProvider;
    this.pushDispatcherProvider = pushDispatcherProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public PushController get() {
    // Java evaluates the arguments left to right, so providers are resolved in the listed order,
    // from properties to Helper. If one throws, the later ones are never called and no
    // PushController is built.
    return newInstance(passportPropertiesProvider.get(), pushSubscriberProvider.get(), accountsRetrieverProvider.get(), subscriptionDaoProvider.get(), hashEncoderProvider.get(), pushNotifierProvider.get(), pushReporterProvider.get(), databaseHelperProvider.get(), flagResolverProvider.get(), pushVpnGatewayProvider.get(), pushDispatcherProvider.get(), helperProvider.get());
  }

  // Static equivalent of the constructor, with the same parameter order. It returns a new factory
  // each time rather than a shared one, since each factory carries its own providers.
  public static PushControllerFactory create(
      Provider<PassportPropertiesImpl> passportPropertiesProvider,
      Provider<PushSubscriber> pushSubscriberProvider,
      Provider<AccountsRetriever> accountsRetrieverProvider,
      Provider<SubscriptionDao> subscriptionDaoProvider,
      Provider<HashEncoder> hashEncoderProvider, Provider<PushNotifier> pushNotifierProvider,
      Provider<PushReporter2> pushReporterProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<ExperimentAwareFlagResolver> flagResolverProvider,
      Provider<PushVpnGateway> pushVpnGatewayProvider,
      Provider<PushDispatcher> pushDispatcherProvider, Provider<Helper> helperProvider) {
    return new PushControllerFactory(passportPropertiesProvider, pushSubscriberProvider, accountsRetrieverProvider, subscriptionDaoProvider, hashEncoderProvider, pushNotifierProvider, pushReporterProvider, databaseHelperProvider, flagResolverProvider, pushVpnGatewayProvider, pushDispatcherProvider, helperProvider);
  }

  // Direct construction path for callers that have already resolved the dependencies. It passes
  // the twelve arguments to the PushController constructor unchanged and in the same order,
  // without null checks.
  public static PushController newInstance(PassportPropertiesImpl passportProperties,
      PushSubscriber pushSubscriber, AccountsRetriever accountsRetriever,
      SubscriptionDao subscriptionDao, HashEncoder hashEncoder, PushNotifier pushNotifier,
      PushReporter2 pushReporter, DatabaseHelper databaseHelper, ExperimentAwareFlagResolver flagResolver,
      PushVpnGateway pushVpnGateway, PushDispatcher pushDispatcher, Helper helper) {
    return new PushController(passportProperties, pushSubscriber, accountsRetriever, subscriptionDao, hashEncoder, pushNotifier, pushReporter, databaseHelper, flagResolver, pushVpnGateway, pushDispatcher, helper);
  }
}
