/*
 * Supplies EventReporter by passing the AnalyticsReporter from its provider to
 * AppModule.provideEventReporter, and rejects a null result.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.analytics.AnalyticsReporter;
import com.yandex.passport.internal.analytics.EventReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsTrackerFactory implements Factory<EventReporter> {
  private final AppModule a;

  private final Provider<AnalyticsReporter> b;

  public AnalyticsTrackerFactory(AppModule paramAppModule,
      Provider<AnalyticsReporter> paramProvider) {
    this.a = paramAppModule;
    this.b = paramProvider;
  }

  public static AnalyticsTrackerFactory create(AppModule paramAppModule, Provider<AnalyticsReporter> paramProvider) {
    return new AnalyticsTrackerFactory(paramAppModule, paramProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if provideEventReporter returns null.
   * Otherwise the module's object is returned unchanged.
   */
  public static EventReporter proxyProvideEventReporter(AppModule paramAppModule, AnalyticsReporter paramAnalyticsReporter) {
    return Preconditions.<EventReporter>checkNotNullFromProvides(paramAppModule.provideEventReporter(paramAnalyticsReporter));
  }

  @Override
  public EventReporter get() {
    // The AnalyticsReporter provider is resolved again on each get(), so whether the reporter is
    // reused depends on that provider's scope.
    return proxyProvideEventReporter(this.a, this.b.get());
  }
}
