/*
 * Creates ThreadListReporter instances on demand from three providers: an AppMetricaReporter, a
 * SyncOrchestrator and an AppCompatActivity. create stores the providers, and get() hands their
 * values to newInstance. newInstance can also be called directly with explicit values.
 */
package com.yandex.messaging.ui.threadlist;

import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.internal.authorized.sync.SyncOrchestrator;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new ThreadListReporter from the reporter, the sync orchestrator and the appcompat
 * dependency on each get().
 */
public final class ThreadListActivityFactory implements Factory<ThreadListReporter> {
  private final Provider<AppMetricaReporter> appProvider;

  private final Provider<SyncOrchestrator> syncProvider;

  private final Provider<androidx.appcompat.app.AppCompatActivity> appCompatProvider;

  /**
   * Private, so instances come only from create.
   */
  private ThreadListActivityFactory(Provider<AppMetricaReporter> appProvider,
      Provider<SyncOrchestrator> syncProvider,
      Provider<androidx.appcompat.app.AppCompatActivity> appCompatProvider) {
    this.appProvider = appProvider;
    this.syncProvider = syncProvider;
    this.appCompatProvider = appCompatProvider;
  }

  @Override
  public ThreadListReporter get() {
    // Each provider is queried on every call, in field order, so the reporter gets whatever the
    // providers hold at that moment. An exception from one provider stops construction before the
    // constructor runs.
    return newInstance(appProvider.get(), syncProvider.get(), appCompatProvider.get());
  }

  public static ThreadListActivityFactory create(Provider<AppMetricaReporter> appProvider,
      Provider<SyncOrchestrator> syncProvider,
      Provider<androidx.appcompat.app.AppCompatActivity> appCompatProvider) {
    return new ThreadListActivityFactory(appProvider, syncProvider, appCompatProvider);
  }

  /**
   * Argument order mirrors the ThreadListReporter constructor; the appcompat type is referenced
   * by its full name.
   */
  public static ThreadListReporter newInstance(AppMetricaReporter app, SyncOrchestrator sync,
      androidx.appcompat.app.AppCompatActivity appCompat) {
    return new ThreadListReporter(app, sync, appCompat);
  }
}
