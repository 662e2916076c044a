/*
 * Dagger factory that builds a ChatOpenTracker from a ChatTimelineAnalytics and a ChatRequest.
 * create only stores the two providers. Each get call asks both providers for a value and passes
 * the values to newInstance. Callers that already hold the two arguments can call newInstance
 * directly.
 */
package com.yandex.messaging.internal.view.timeline;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.analytics.ChatTimelineAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings("ALL")
public final class AnalyticsPresenterFactory implements Factory<ChatOpenTracker> {
  private final Provider<ChatTimelineAnalytics> analyticsProvider;

  private final Provider<ChatRequest> requestProvider;

  private AnalyticsPresenterFactory(Provider<ChatTimelineAnalytics> analyticsProvider,
      Provider<ChatRequest> requestProvider) {
    this.analyticsProvider = analyticsProvider;
    this.requestProvider = requestProvider;
  }

  @Override
  public ChatOpenTracker get() {
    // The providers are read only here, analytics first and then request, so nothing is resolved
    // when the factory is created.
    return newInstance(analyticsProvider.get(), requestProvider.get());
  }

  public static AnalyticsPresenterFactory create(Provider<ChatTimelineAnalytics> analyticsProvider,
      Provider<ChatRequest> requestProvider) {
    return new AnalyticsPresenterFactory(analyticsProvider, requestProvider);
  }

  public static ChatOpenTracker newInstance(ChatTimelineAnalytics arg0, ChatRequest arg1) {
    return new ChatOpenTracker(arg0, arg1);
  }
}
