/*
 * Dagger factory for FallbackResultMiddleware, built from a BouncerEvents and a
 * BouncerEventReporter. Each get resolves both providers, BouncerEvents first, and constructs a
 * new middleware; create stores the providers and newInstance accepts ready instances.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.report.reporters.BouncerEventReporter;
import com.yandex.passport.internal.ui.bouncer.model.BouncerEvents;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StateReporterFactory implements Factory<FallbackResultMiddleware> {
  /**
   * Supplies the BouncerEvents given to the middleware first.
   */
  private final Provider<BouncerEvents> stateProvider;

  private final Provider<BouncerEventReporter> reporterProvider;

  public StateReporterFactory(Provider<BouncerEvents> stateProvider,
      Provider<BouncerEventReporter> reporterProvider) {
    this.stateProvider = stateProvider;
    this.reporterProvider = reporterProvider;
  }

  @Override
  public FallbackResultMiddleware get() {
    return newInstance(stateProvider.get(), reporterProvider.get());
  }

  public static StateReporterFactory create(Provider<BouncerEvents> stateProvider,
      Provider<BouncerEventReporter> reporterProvider) {
    return new StateReporterFactory(stateProvider, reporterProvider);
  }

  /**
   * Parameter order follows the FallbackResultMiddleware constructor.
   */
  public static FallbackResultMiddleware newInstance(BouncerEvents state,
      BouncerEventReporter reporter) {
    return new FallbackResultMiddleware(state, reporter);
  }
}
