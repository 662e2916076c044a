/*
 * Static helper that builds an ActionLauncher from a shared Handler and a lazy ActionLogic,
 * passing both straight to its package-private constructor.
 */
package com.yandex.messaging.internal.actions;

import android.os.Handler;

import dagger.Lazy;
import dagger.internal.Factory;

abstract public class ActionLauncherFactory implements Factory<ActionLauncher> {
  public static ActionLauncher create(Handler sharedActionHandler,
                                      Lazy<ActionLogic> actionLogicLazy) {
    return new ActionLauncher(sharedActionHandler, actionLogicLazy);
  }
}
