/*
 * Dagger factory for ExperimentData built from a lazily resolved dependency, a
 * ChatComponentManager, an AppMetricaReporter and a MaxVisibleLinesProvider. get resolves the last
 * three at once and wraps the first in a Lazy. create and newInstance are the provider-based and
 * direct ways to build it.
 */
package com.yandex.messaging.internal;

import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;
import com.yandex.messaging.internal.authorized.chat.MaxVisibleLinesProvider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatControllerFactory implements Factory<ExperimentData> {
  /**
   * Raw provider for the dependency handed to ExperimentData as a Lazy, not as a resolved value.
   */
  private final Provider lazyProvider;

  private final Provider<ChatComponentManager> chatComponentManagerProvider;

  private final Provider<AppMetricaReporter> appMetricaReporterProvider;

  private final Provider<MaxVisibleLinesProvider> visibleLinesProvider;

  private ChatControllerFactory(Provider lazyProvider,
      Provider<ChatComponentManager> chatComponentManagerProvider,
      Provider<AppMetricaReporter> appMetricaReporterProvider,
      Provider<MaxVisibleLinesProvider> visibleLinesProvider) {
    this.lazyProvider = lazyProvider;
    this.chatComponentManagerProvider = chatComponentManagerProvider;
    this.appMetricaReporterProvider = appMetricaReporterProvider;
    this.visibleLinesProvider = visibleLinesProvider;
  }

  /**
   * DoubleCheck.lazy turns lazyProvider into a Lazy that calls the provider at most once, on its
   * first get, and caches the result. The other three providers are called immediately, in
   * constructor argument order.
   */
  @Override
  public ExperimentData get() {
    return newInstance(DoubleCheck.lazy(lazyProvider), chatComponentManagerProvider.get(), appMetricaReporterProvider.get(), visibleLinesProvider.get());
  }

  public static ChatControllerFactory create(Provider lazyProvider,
      Provider<ChatComponentManager> chatComponentManagerProvider,
      Provider<AppMetricaReporter> appMetricaReporterProvider,
      Provider<MaxVisibleLinesProvider> visibleLinesProvider) {
    return new ChatControllerFactory(lazyProvider, chatComponentManagerProvider, appMetricaReporterProvider, visibleLinesProvider);
  }

  /**
   * Takes the Lazy as a raw type and passes all four arguments straight to the ExperimentData
   * constructor in the same order.
   */
  public static ExperimentData newInstance(Lazy lazy,
      ChatComponentManager chatComponentManager, AppMetricaReporter appMetricaReporter,
      MaxVisibleLinesProvider visibleLinesProvider) {
    return new ExperimentData(lazy, chatComponentManager, appMetricaReporter, visibleLinesProvider);
  }
}
