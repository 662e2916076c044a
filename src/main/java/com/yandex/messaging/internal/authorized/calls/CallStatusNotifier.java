/*
 * Main-thread runnable that carries a snapshot of a call's request, direction, status and info,
 * taken by CallDispatcher.postCallState. When run, it passes these values to
 * CallDispatcher.dispatchState.
 */
package com.yandex.messaging.internal.authorized.calls;

import app.video.ViewAttachable;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.calls.call.Call;

public final class CallStatusNotifier implements Runnable {
  public final CallDispatcher controller;
  
  public final ChatRequest request;
  
  public final Call.Direction direction;
  
  public final Call.Status status;
  
  /**
   * Holds the call info, not a listener.
   */
  public final CallInfo listener;
  
  /**
   * The two view arguments are not stored; run always passes null views.
   */
  public CallStatusNotifier(CallDispatcher dispatcher, ChatRequest request, Call.Direction direction, Call.Status status, CallInfo callInfo, ViewAttachable firstView, ViewAttachable secondView) {
    this.controller = dispatcher;
    this.request = request;
    this.direction = direction;
    this.status = status;
    this.listener = callInfo;
  }
  
  public final void run() {
    CallDispatcher.dispatchState(this.controller, this.request, this.direction, this.status, this.listener, null, null);
  }
}
