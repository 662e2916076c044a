/*
 * Creates ThreadListScrollFrameRateReporter instances from four providers. create captures them
 * once. get() resolves the activity, AppMetricaReporter, NamedService and ConnectionTimings in
 * that order and passes them positionally to newInstance, which runs the constructor.
 */
package com.yandex.messaging.ui.threadlist;

import android.app.Activity;

import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.internal.authorized.connection.ConnectionTimings;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.alice.sdk.NamedService;

/**
 * Builds a new ThreadListScrollFrameRateReporter from the activity, reporter, named service and connection timings on
 * each get().
 */
public final class ThreadListScreenFactory implements Factory<ThreadListScrollFrameRateReporter> {
  private final Provider<Activity> activityProvider;

  private final Provider<AppMetricaReporter> appProvider;

  /**
   * Holds the NamedService, which is passed as the third constructor argument.
   */
  private final Provider<NamedService> tqProvider;

  private final Provider<ConnectionTimings> connectionProvider;

  /**
   * Private, so instances come only from create.
   */
  private ThreadListScreenFactory(Provider<Activity> activityProvider,
      Provider<AppMetricaReporter> appProvider, Provider<NamedService> tqProvider,
      Provider<ConnectionTimings> connectionProvider) {
    this.activityProvider = activityProvider;
    this.appProvider = appProvider;
    this.tqProvider = tqProvider;
    this.connectionProvider = connectionProvider;
  }

  @Override
  public ThreadListScrollFrameRateReporter get() {
    // Every provider is read on every call, so each reporter gets the values current at that
    // moment. If one provider throws, the later providers are not queried and no reporter is
    // built.
    return newInstance(activityProvider.get(), appProvider.get(), tqProvider.get(), connectionProvider.get());
  }

  public static ThreadListScreenFactory create(Provider<Activity> activityProvider,
      Provider<AppMetricaReporter> appProvider, Provider<NamedService> tqProvider,
      Provider<ConnectionTimings> connectionProvider) {
    return new ThreadListScreenFactory(activityProvider, appProvider, tqProvider, connectionProvider);
  }

  /**
   * Argument order must match the ThreadListScrollFrameRateReporter constructor; this is the only mapping point.
   */
  public static ThreadListScrollFrameRateReporter newInstance(Activity activity, AppMetricaReporter app, NamedService tq,
      ConnectionTimings connection) {
    return new ThreadListScrollFrameRateReporter(activity, app, tq, connection);
  }
}
