/*
 * Builds SyncRequestTracker from an Android Context, a TimeProvider, an AppMetricaReporter and a
 * storage dependency deferred as Lazy. get() resolves the first three immediately and wraps the
 * raw storage provider in DoubleCheck.lazy. It returns a new tracker from newInstance on each
 * call.
 */
package com.yandex.messaging.internal.authorized.sync;

import app.common.TimeProvider;

import android.content.Context;

import com.yandex.messaging.AppMetricaReporter;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncNetworkFactory implements Factory<SyncRequestTracker> {
  private final Provider<Context> contextProvider;

  private final Provider<TimeProvider> timeProvider;

  private final Provider<AppMetricaReporter> messengerProvider;

  /**
   * Raw provider; it is read only through the Lazy built in get(), which caches the first result
   * for that tracker.
   */
  private final Provider storageProvider;

  private SyncNetworkFactory(Provider<Context> contextProvider,
      Provider<TimeProvider> timeProvider, Provider<AppMetricaReporter> messengerProvider,
      Provider storageProvider) {
    this.contextProvider = contextProvider;
    this.timeProvider = timeProvider;
    this.messengerProvider = messengerProvider;
    this.storageProvider = storageProvider;
  }

  public static SyncNetworkFactory create(Provider<Context> contextProvider,
      Provider<TimeProvider> timeProvider, Provider<AppMetricaReporter> messengerProvider,
      Provider storageProvider) {
    return new SyncNetworkFactory(contextProvider, timeProvider, messengerProvider, storageProvider);
  }

  /**
   * The final modifiers on context and messenger only prevent reassignment inside this method and
   * do not change what is passed on.
   */
  public static SyncRequestTracker newInstance(final Context context, TimeProvider timeProvider,
      final AppMetricaReporter messenger, Lazy storage) {
    return new SyncRequestTracker(context, timeProvider, messenger, storage);
  }

  @Override
  public SyncRequestTracker get() {
    return newInstance(contextProvider.get(), timeProvider.get(), messengerProvider.get(), DoubleCheck.lazy(storageProvider));
  }
}
