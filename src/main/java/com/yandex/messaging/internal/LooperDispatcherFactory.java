/*
 * Static helper that builds a ChatSubscriptions from a looper and a user component scheduler,
 * passing both straight to its constructor.
 */
package com.yandex.messaging.internal;

import android.os.Looper;

import com.yandex.messaging.internal.authorized.UserComponentScheduler;

import dagger.internal.Factory;

public abstract class LooperDispatcherFactory implements Factory<ChatSubscriptions> {

  public static ChatSubscriptions newInstance(Looper looper, UserComponentScheduler scheduler) {
    return new ChatSubscriptions(looper, scheduler);
  }
}
