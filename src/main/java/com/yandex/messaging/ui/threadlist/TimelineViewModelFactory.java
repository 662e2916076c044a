/*
 * Supplies ChatOpenArguments that BindingModel.provideChatOpenArguments builds from a ChatRequest.
 * The request is read from its provider on every get(), so each result reflects the request bound
 * at that time.
 */
package com.yandex.messaging.ui.threadlist;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.ui.timeline.ChatOpenArguments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TimelineViewModelFactory implements Factory<ChatOpenArguments> {
  private final BindingModel module;

  private final Provider<ChatRequest> requestProvider;

  private TimelineViewModelFactory(BindingModel module, Provider<ChatRequest> requestProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
  }

  @Override
  public ChatOpenArguments get() {
    return newInstance(module, requestProvider.get());
  }

  public static TimelineViewModelFactory create(BindingModel module,
      Provider<ChatRequest> requestProvider) {
    return new TimelineViewModelFactory(module, requestProvider);
  }

  public static ChatOpenArguments newInstance(BindingModel module, ChatRequest request) {
    // A null ChatOpenArguments from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideChatOpenArguments(request));
  }
}
