/*
 * Dagger-style factory that builds a TimelineOffsetCalculator from a provided Context; get pulls
 * the Context from its provider and hands it to the static newInstance, which calls the
 * constructor.
 */
package com.yandex.messaging.internal.view.timeline;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatTextRendererFactory implements Factory<TimelineOffsetCalculator> {
  private final Provider<Context> contextProvider;

  private ChatTextRendererFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ChatTextRendererFactory create(Provider<Context> contextProvider) {
    return new ChatTextRendererFactory(contextProvider);
  }

  public static TimelineOffsetCalculator newInstance(Context context) {
    return new TimelineOffsetCalculator(context);
  }

  @Override
  public TimelineOffsetCalculator get() {
    // A new calculator is made on every get; nothing is cached here.
    return newInstance(contextProvider.get());
  }
}
