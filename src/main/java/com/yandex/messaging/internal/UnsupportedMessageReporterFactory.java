/*
 * Dagger factory for UnsupportedMessageReporter, built from the compatibility monitor, the logic
 * looper and the event reporter. create stores the three providers, and newInstance forwards
 * resolved values to the constructor. The looper and reporter are resolved on each get, while the
 * monitor is passed as a lazy handle.
 */
package com.yandex.messaging.internal;

import android.os.Looper;

import com.yandex.messaging.AppMetricaReporter;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UnsupportedMessageReporterFactory implements Factory<UnsupportedMessageReporter> {
  private final Provider<BackendCompatibilityMonitor> monitorProvider;

  private final Provider<Looper> looperProvider;

  private final Provider<AppMetricaReporter> reporterProvider;

  private UnsupportedMessageReporterFactory(Provider<BackendCompatibilityMonitor> provider4,
      Provider<Looper> provider5, Provider<AppMetricaReporter> provider6) {

    this.monitorProvider = provider4;
    this.looperProvider = provider5;
    this.reporterProvider = provider6;
  }

  public static UnsupportedMessageReporterFactory create(Provider<BackendCompatibilityMonitor> provider,
      Provider<Looper> provider2, Provider<AppMetricaReporter> provider3) {

    return new UnsupportedMessageReporterFactory(provider, provider2, provider3);
  }

  public static UnsupportedMessageReporter newInstance(Lazy<BackendCompatibilityMonitor> lazy,
      Looper looper, AppMetricaReporter reporter) {

    return new UnsupportedMessageReporter(lazy, looper, reporter);
  }

  @Override
  public final UnsupportedMessageReporter get() {
    // DoubleCheck.lazy wraps the monitor provider, so the monitor is obtained only when a posted
    // report task first runs, and then just once per reporter.
    return newInstance(DoubleCheck.lazy(monitorProvider), looperProvider.get(), reporterProvider.get());
  }
}
