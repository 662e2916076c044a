/*
 * Builds a TokenRotation from an Android Context and a TokenReporter, pulling both from their
 * providers only when get() runs. Each get() call constructs a new TokenRotation, and newInstance
 * does the same from values that are already resolved.
 */
package com.yandex.passport.internal.rotation;

import android.content.Context;

import com.yandex.passport.internal.report.reporters.TokenReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RotationReporterFactory implements Factory<TokenRotation> {
  private final Provider<Context> contextProvider;

  private final Provider<TokenReporter> reporterProvider;

  public RotationReporterFactory(
      Provider<Context> contextProvider,
      Provider<TokenReporter> reporterProvider) {
    this.contextProvider = contextProvider;
    this.reporterProvider = reporterProvider;
  }

  public static RotationReporterFactory create(
      Provider<Context> contextProvider,
      Provider<TokenReporter> reporterProvider) {
    return new RotationReporterFactory(contextProvider, reporterProvider);
  }

  public static TokenRotation newInstance(Context contextProvider,
      TokenReporter reporterProvider) {
    return new TokenRotation(contextProvider, reporterProvider);
  }

  /**
   * The Context is resolved before the reporter, matching the TokenRotation constructor order.
   */
  @Override
  public TokenRotation get() {
    return newInstance(contextProvider.get(), reporterProvider.get());
  }
}
