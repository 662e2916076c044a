/*
 * Tracks a three-state backend compatibility status on one looper and pushes each change to
 * subscribed listeners. The status starts at OK. It moves to PARTIALLY_OUTDATED once both ready
 * signals have arrived, in either order, and moves to FULL_OUTDATED on markFullyOutdated. No
 * method moves it back. Every public entry point and subscription asserts it runs on the looper
 * given at construction, so the flags, the status and the listener set are touched from one thread
 * only.
 */
package com.yandex.messaging.internal;

import android.os.Looper;

import app.collections3.ListenerSet;
import subscriptions.Subscription2;
import util.Assertions;

import javax.inject.Inject;
import javax.inject.Named;

public class BackendCompatibilityMonitor {

  /**
   * Only OK can turn into PARTIALLY_OUTDATED, so once FULL_OUTDATED is set, later ready signals
   * leave the status alone.
   */
  private BackendCompatibilityStatus status;

  private boolean sourceBReady;

  private boolean sourceAReady;

  private final Looper looper;

  private final ListenerSet listeners;

  /**
   * A single iterator reused on every notification; it is reset before each pass, which is only
   * correct because all passes run on the one looper.
   */
  private final ListenerSet.ListenerIterator iterator;

  public interface BackendStatusListener {
    void onStatusChanged(BackendCompatibilityStatus status);
  }

  /**
   * Registration happens in the constructor, which also replays the current status at once, so a
   * new listener learns the state without waiting for the next change.
   */
  private class StatusSubscription implements Subscription2 {

    private final BackendStatusListener listener;

    StatusSubscription(BackendStatusListener listener) {
      Assertions.assertSame(looper, Looper.myLooper());
      this.listener = listener;
      listeners.add(listener);
      listener.onStatusChanged(status);
    }

    @Override
    public final void close() {
      Assertions.assertSame(looper, Looper.myLooper());
      listeners.remove(this.listener);
    }
  }

  @Inject
  public BackendCompatibilityMonitor(@Named(value = "messenger_logic") Looper looper) {
    this.listeners = new ListenerSet();
    this.iterator = this.listeners.reusableIterator();
    this.status = BackendCompatibilityStatus.OK;
    Assertions.assertSame(looper, Looper.myLooper());
    this.looper = looper;
  }

  private void notifyListeners() {
    Assertions.assertSame(looper, Looper.myLooper());
    this.iterator.reset();
    while (this.iterator.hasNext()) {
      ((BackendStatusListener) this.iterator.next()).onStatusChanged(this.status);
    }
  }

  public void onSourceAReady() {
    Assertions.assertSame(looper, Looper.myLooper());
    this.sourceAReady = true;
    // Both flags are needed: after onSourceBReady then onSourceAReady, this call sees sourceBReady
    // true and flips OK to PARTIALLY_OUTDATED. Repeat calls find the status no longer OK and
    // notify nobody.
    if (this.status == BackendCompatibilityStatus.OK && this.sourceBReady) {
      this.status = BackendCompatibilityStatus.PARTIALLY_OUTDATED;
      notifyListeners();
    }
  }

  public void onSourceBReady() {
    Assertions.assertSame(looper, Looper.myLooper());
    this.sourceBReady = true;
    if (this.status == BackendCompatibilityStatus.OK && this.sourceAReady) {
      this.status = BackendCompatibilityStatus.PARTIALLY_OUTDATED;
      notifyListeners();
    }
  }

  public void markFullyOutdated() {
    Assertions.assertSame(looper, Looper.myLooper());
    // The guard keeps repeated calls from notifying listeners a second time with the same status.
    if (this.status != BackendCompatibilityStatus.FULL_OUTDATED) {
      this.status = BackendCompatibilityStatus.FULL_OUTDATED;
      notifyListeners();
    }
  }

  public Subscription2 subscribe(BackendStatusListener listener) {
    Assertions.assertSame(looper, Looper.myLooper());
    return new StatusSubscription(listener);
  }
}
