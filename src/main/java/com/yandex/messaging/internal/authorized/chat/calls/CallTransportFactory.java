/*
 * Dagger factory that builds a CallingMessageHandler from chat features, an AppMetricaReporter,
 * two untyped providers, a CallingMessagesSender, a CallsController, ChatSettings and an
 * ExperimentConfig. get resolves six of the providers on every call. The two untyped providers are
 * passed on as providers, so the handler decides when, and how often, to obtain their values.
 * Every get builds a new handler.
 */
package com.yandex.messaging.internal.authorized.chat.calls;

import app.common.ChatSettings;
import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.internal.ChatFeatures;
import com.yandex.messaging.internal.authorized.calls.CallingMessagesSender;
import experiments.ExperimentConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CallTransportFactory implements Factory<CallingMessageHandler> {
  private final Provider<ChatFeatures> featuresProvider;

  private final Provider<AppMetricaReporter> analyticsProvider;

  /**
   * Raw provider with no type argument; it goes to the handler as it is and is never resolved
   * here.
   */
  private final Provider multiAppCallVotingProvider;

  /**
   * Like multiAppCallVotingProvider, this is handed over without being resolved.
   */
  private final Provider crossAppOnlineCheckerProvider;

  private final Provider<CallingMessagesSender> callingMessagesSenderProvider;

  private final Provider<CallsController> callsControllerProvider;

  private final Provider<ChatSettings> foregroundStatusProvider;

  private final Provider<ExperimentConfig> configProvider;

  private CallTransportFactory(
      Provider<ChatFeatures> featuresProvider, Provider<AppMetricaReporter> analyticsProvider,
      Provider multiAppCallVotingProvider,
      Provider crossAppOnlineCheckerProvider,
      Provider<CallingMessagesSender> callingMessagesSenderProvider,
      Provider<CallsController> callsControllerProvider, Provider<ChatSettings> foregroundStatusProvider,
      Provider<ExperimentConfig> configProvider) {
    this.featuresProvider = featuresProvider;
    this.analyticsProvider = analyticsProvider;
    this.multiAppCallVotingProvider = multiAppCallVotingProvider;
    this.crossAppOnlineCheckerProvider = crossAppOnlineCheckerProvider;
    this.callingMessagesSenderProvider = callingMessagesSenderProvider;
    this.callsControllerProvider = callsControllerProvider;
    this.foregroundStatusProvider = foregroundStatusProvider;
    this.configProvider = configProvider;
  }

  @Override
  public CallingMessageHandler get() {
    // Unlike the other six arguments, the two untyped providers are passed without calling get, so
    // creating the handler does not ask them for a value.
    return newInstance(
        featuresProvider.get(), analyticsProvider.get(), multiAppCallVotingProvider,
        crossAppOnlineCheckerProvider, callingMessagesSenderProvider.get(), callsControllerProvider.get(),
        foregroundStatusProvider.get(), configProvider.get());
  }

  public static CallTransportFactory create(
      Provider<ChatFeatures> featuresProvider, Provider<AppMetricaReporter> analyticsProvider,
      Provider multiAppCallVotingProvider,
      Provider crossAppOnlineCheckerProvider,
      Provider<CallingMessagesSender> callingMessagesSenderProvider,
      Provider<CallsController> callsControllerProvider, Provider<ChatSettings> foregroundStatusProvider,
      Provider<ExperimentConfig> configProvider) {
    return new CallTransportFactory(featuresProvider, analyticsProvider, multiAppCallVotingProvider,
        crossAppOnlineCheckerProvider, callingMessagesSenderProvider, callsControllerProvider,
        foregroundStatusProvider, configProvider);
  }

  /**
   * The six typed arguments are plain values. The order matches the CallingMessageHandler
   * constructor.
   */
  public static CallingMessageHandler newInstance(ChatFeatures features, AppMetricaReporter analytics,
      javax.inject.Provider multiAppCallVoting,
      javax.inject.Provider crossAppOnlineChecker, CallingMessagesSender callingMessagesSender,
      CallsController controller, ChatSettings foregroundStatus, ExperimentConfig config) {
    return new CallingMessageHandler(features, analytics, multiAppCallVoting, crossAppOnlineChecker,
        callingMessagesSender, controller, foregroundStatus, config);
  }
}
