/*
 * Supplies a ChatLookup from BindingModel.provideChatLookup, passing three dependencies as Lazy
 * values. None of them is resolved when the lookup is created; each is fetched only when something
 * calls get() on its Lazy.
 */
package com.yandex.messaging.ui.threadlist;

import app.messaging.core.ChatLookup;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TimelineControllerFactory implements Factory<ChatLookup> {
  private final BindingModel module;

  private final Provider contextProvider;

  private final Provider repositoryProvider;

  private final Provider schedulerProvider;

  private TimelineControllerFactory(BindingModel module,
      Provider contextProvider,
      Provider repositoryProvider,
      Provider schedulerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ChatLookup get() {
    // Each call wraps the three providers in new DoubleCheck lazies. Within one ChatLookup every
    // dependency is fetched at most once, on first access, but ChatLookup objects from separate
    // get() calls each fetch their own.
    return newInstance(module, DoubleCheck.lazy(contextProvider), DoubleCheck.lazy(repositoryProvider), DoubleCheck.lazy(schedulerProvider));
  }

  public static TimelineControllerFactory create(BindingModel module,
      Provider contextProvider,
      Provider repositoryProvider,
      Provider schedulerProvider) {
    return new TimelineControllerFactory(module, contextProvider, repositoryProvider, schedulerProvider);
  }

  public static ChatLookup newInstance(BindingModel module, Lazy context,
      Lazy repository, Lazy scheduler) {
    // A null ChatLookup from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideChatLookup(context, repository, scheduler));
  }
}
