/*
 * Dagger factory that exposes MessageComposeListenerImpl as a MessageComposeListener by passing it
 * through ChatTimelineModule.provideEmbeddedSource. get resolves the implementation from its
 * provider on each call. The module method must return non-null, or checkNotNullFromProvides
 * throws.
 */
package com.yandex.messaging.internal.view.timeline;

import input.MessageComposeListenerImpl;
import app.input.MessageComposeListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings("ALL")
public final class TimelineModuleProvidesFactory implements Factory<MessageComposeListener> {
  private final ChatTimelineModule module;

  private final Provider<MessageComposeListenerImpl> dependencyProvider;

  private TimelineModuleProvidesFactory(ChatTimelineModule module,
      Provider<MessageComposeListenerImpl> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public MessageComposeListener get() {
    return provideTimelineDependency(module, dependencyProvider.get());
  }

  public static TimelineModuleProvidesFactory create(ChatTimelineModule module,
      Provider<MessageComposeListenerImpl> dependencyProvider) {
    return new TimelineModuleProvidesFactory(module, dependencyProvider);
  }

  public static MessageComposeListener provideTimelineDependency(
      ChatTimelineModule instance, MessageComposeListenerImpl dependency) {
    // The module instance given to create is reused by every get call, while the dependency is
    // resolved again on each call.
    return Preconditions.checkNotNullFromProvides(instance.provideEmbeddedSource(dependency));
  }
}
