/*
 * Relays an owner's lifecycle events to a back-stack entry: ON_CREATE triggers the entry's
 * onViewCreated and ON_DESTROY triggers its onViewDestroy. Every other event, including the ON_ANY
 * pass, does nothing.
 */
package com.yandex.passport.internal.ui.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class FragmentBackStack_BackStackEntry_LifecycleAdapter implements GeneratedAdapter {
  final FragmentBackStack.BackStackEntry entry;

  FragmentBackStack_BackStackEntry_LifecycleAdapter(FragmentBackStack.BackStackEntry entry) {
    this.entry = entry;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger callsLogger) {
    boolean hasLogger = callsLogger != null;
    // No ON_ANY observers, so only the specific events are dispatched.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_CREATE) {
      // Without a logger the method runs on every matching event; with one, approveCall decides by
      // method name whether it runs.
      if (!hasLogger || callsLogger.approveCall("onViewCreated", 1)) {
        entry.onViewCreated();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      if (!hasLogger || callsLogger.approveCall("onViewDestroy", 1)) {
        entry.onViewDestroy();
      }
      return;
    }
  }
}
