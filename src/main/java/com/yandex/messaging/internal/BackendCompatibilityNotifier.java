/*
 * Bridges the logic-looper compatibility monitor to listeners on the main thread. A subscription
 * is created and closed on the main thread. It hops to the logic looper to subscribe to or
 * unsubscribe from the monitor, and hops back to the main thread to deliver each status. The
 * monitor is resolved lazily, only when a posted subscribe task first runs on the logic looper.
 */
package com.yandex.messaging.internal;

import android.os.Handler;
import android.os.Looper;

import app.common.ThreadUtils;
import subscriptions.Subscription2;
import util.Assertions;

import dagger.Lazy;

import javax.inject.Inject;
import javax.inject.Named;

public class BackendCompatibilityNotifier {

  private final Lazy<BackendCompatibilityMonitor> monitorLazy;

  private final Looper logicLooper;

  public interface StatusListener {
    void onStatusChanged(BackendCompatibilityStatus status);
  }

  private class BackendStatusSubscription
      implements BackendCompatibilityMonitor.BackendStatusListener, Subscription2 {

    private final Handler mainHandler;

    private StatusListener listener;

    private Subscription2 subscription;

    private final Handler logicHandler;

    BackendStatusSubscription(StatusListener listener) {
      ThreadUtils.requireMainThread();
      this.listener = listener;
      // A Handler built without a looper argument binds to the calling thread's looper, which
      // requireMainThread has just checked is the main one.
      this.mainHandler = new Handler();
      this.logicHandler = new Handler(logicLooper);
      // This post and the one in close share the same logic handler. If close is called right
      // after construction, the subscribe task still runs before the unsubscribe task, and the
      // monitor subscription is opened and then closed.
      this.logicHandler.post(() -> subscribeToMonitor());
    }

    private void unsubscribe() {
      Assertions.assertSame(logicLooper, Looper.myLooper());
      Subscription2 subscription = this.subscription;
      if (subscription != null) {
        subscription.close();
        this.subscription = null;
      }
    }

    private void subscribeToMonitor() {
      Assertions.assertSame(logicLooper, Looper.myLooper());
      Assertions.assertNull(this.subscription);
      this.subscription = monitorLazy.get().subscribe(this);
    }

    @Override
    public void onStatusChanged(BackendCompatibilityStatus status) {
      Assertions.assertSame(logicLooper, Looper.myLooper());
      this.mainHandler.post(() -> {
        // The field is read on the main thread at delivery time, so a status posted before close
        // but delivered after it is dropped, because close has cleared the field.
        StatusListener listener = this.listener;
        if (listener != null) {
          listener.onStatusChanged(status);
        }
      });
    }

    @Override
    public void close() {
      ThreadUtils.requireMainThread();
      this.listener = null;
      this.logicHandler.post(() -> unsubscribe());
    }
  }

  @Inject
  public BackendCompatibilityNotifier(Lazy<BackendCompatibilityMonitor> monitorLazy,
      @Named(value = "messenger_logic") Looper looper) {

    this.monitorLazy = monitorLazy;
    this.logicLooper = looper;
  }

  public Subscription2 subscribe(StatusListener listener) {
    return new BackendStatusSubscription(listener);
  }
}
