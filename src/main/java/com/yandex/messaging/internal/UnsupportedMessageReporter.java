/*
 * Moves reporting work onto the logic looper. Each reportUnsupportedAsync call posts a task that
 * signals the compatibility monitor's B source and sends an analytics event on the first run only.
 * The reported flag is read and written only inside tasks on that one looper.
 */
package com.yandex.messaging.internal;

import android.os.Handler;
import android.os.Looper;

import com.yandex.messaging.AppMetricaReporter;

import dagger.Lazy;

import javax.inject.Inject;
import javax.inject.Named;

public class UnsupportedMessageReporter {

  private boolean reported;

  private final AppMetricaReporter reporter;

  private final Handler handler;

  private final Lazy<BackendCompatibilityMonitor> monitorLazy;

  @Inject
  public UnsupportedMessageReporter(Lazy<BackendCompatibilityMonitor> logicLazy,
      @Named(value = "messenger_logic") Looper looper, AppMetricaReporter eventLogger) {

    this.monitorLazy = logicLazy;
    this.reporter = eventLogger;
    this.handler = new Handler(looper);
  }

  public void reportUnsupportedAsync() {
    handler.post(() -> {
      // This runs before the once-only check, so the monitor is signalled on every call. Repeat
      // calls do no harm there, because the monitor notifies only on a status change.
      monitorLazy.get().onSourceBReady();
      // The analytics event is sent only once per instance
      if (reported) {
        return;
      }
      reporter.reportEvent("unsupported message");
      reported = true;
    });
  }
}
