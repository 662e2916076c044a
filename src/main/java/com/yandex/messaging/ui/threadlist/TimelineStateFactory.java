/*
 * Supplies a MessageActionsListener by passing the ThreadListActionHandler from the provider to
 * BindingModel.provideMessageActionsListener. The handler is resolved on every get() before the
 * module is called.
 */
package com.yandex.messaging.ui.threadlist;

import com.yandex.messaging.internal.view.timeline.MessageActionsListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TimelineStateFactory implements Factory<MessageActionsListener> {
  private final BindingModel module;

  private final Provider<ThreadListActionHandler> requestProvider;

  private TimelineStateFactory(BindingModel module,
      Provider<ThreadListActionHandler> requestProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
  }

  @Override
  public MessageActionsListener get() {
    return newInstance(module, requestProvider.get());
  }

  public static TimelineStateFactory create(BindingModel module,
      Provider<ThreadListActionHandler> requestProvider) {
    return new TimelineStateFactory(module, requestProvider);
  }

  public static MessageActionsListener newInstance(BindingModel module,
      ThreadListActionHandler request) {
    // A null from the module is rejected with NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(module.provideMessageActionsListener(request));
  }
}
