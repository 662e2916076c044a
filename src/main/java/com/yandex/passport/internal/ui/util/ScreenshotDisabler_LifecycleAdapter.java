/*
 * Relays an owner's lifecycle events to a ScreenshotDisabler, calling its onCreate on ON_CREATE
 * and its onDestroy on ON_DESTROY. Other events and the ON_ANY pass are ignored.
 */
package com.yandex.passport.internal.ui.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ScreenshotDisabler_LifecycleAdapter implements GeneratedAdapter {
  final ScreenshotDisabler disabler;

  ScreenshotDisabler_LifecycleAdapter(ScreenshotDisabler disabler) {
    this.disabler = disabler;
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
      // A null logger lets the call run; otherwise it runs only if approveCall accepts this method
      // name.
      if (!hasLogger || callsLogger.approveCall("onCreate", 1)) {
        disabler.onCreate();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      if (!hasLogger || callsLogger.approveCall("onDestroy", 1)) {
        disabler.onDestroy();
      }
      return;
    }
  }
}
