/*
 * Readiness signal confined to one looper. Listeners subscribed before markReady are called when
 * it runs. Listeners subscribed after it are called at once from the subscription constructor.
 * markReady sets the flag and notifies all current listeners on every call, so a second call
 * notifies them again. Closing a subscription removes its listener.
 */
package com.yandex.messaging.internal;

import android.os.Looper;

import app.collections3.ListenerSet;
import subscriptions.Subscription2;
import util.Assertions;

import javax.inject.Inject;
import javax.inject.Named;

public class ListenerRegistry {

  private boolean ready;

  private final Looper looper;

  private final ListenerSet listeners;

  private final ListenerSet.ListenerIterator iterator;

  public interface ReadyListener {
    void onReady();
  }

  private class ReadySubscription implements Subscription2 {

    private final ReadyListener listener;

    ReadySubscription(ReadyListener listener) {
      Assertions.assertSame(looper, Looper.myLooper());
      this.listener = listener;
      listeners.add(listener);
      // A late subscriber gets onReady immediately, so a listener sees the signal whether it
      // subscribed before or after markReady.
      if (ready) {
        listener.onReady();
      }
    }

    @Override
    public final void close() {
      Assertions.assertSame(looper, Looper.myLooper());
      listeners.remove(this.listener);
    }
  }

  @Inject
  public ListenerRegistry(@Named(value = "messenger_logic") Looper looper) {
    this.listeners = new ListenerSet();
    this.iterator = this.listeners.reusableIterator();
    Assertions.assertSame(looper, Looper.myLooper());
    this.looper = looper;
  }

  /**
   * The ready check makes this a no-op until markReady has set the flag.
   */
  private void notifyListeners() {
    if (this.ready) {
      this.iterator.reset();
      while (this.iterator.hasNext()) {
        ((ReadyListener) this.iterator.next()).onReady();
      }
    }
  }

  public void markReady() {
    Assertions.assertSame(looper, Looper.myLooper());
    this.ready = true;
    notifyListeners();
  }

  public Subscription2 subscribe(ReadyListener listener) {
    Assertions.assertSame(looper, Looper.myLooper());
    return new ReadySubscription(listener);
  }
}
