/*
 * Supplies a MessageComposeListener from module.provideMessageComposeListener. That method takes
 * no arguments, so get() resolves nothing before calling it.
 */
package com.yandex.messaging.ui.threadlist;

import app.input.MessageComposeListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ThreadListRouterFactory implements Factory<MessageComposeListener> {
  private final BaseLikesFragment module;

  private ThreadListRouterFactory(BaseLikesFragment module) {
    this.module = module;
  }

  @Override
  public MessageComposeListener get() {
    return newInstance(module);
  }

  public static ThreadListRouterFactory create(BaseLikesFragment module) {
    return new ThreadListRouterFactory(module);
  }

  public static MessageComposeListener newInstance(BaseLikesFragment module) {
    // checkNotNullFromProvides turns a null result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideMessageComposeListener());
  }
}
