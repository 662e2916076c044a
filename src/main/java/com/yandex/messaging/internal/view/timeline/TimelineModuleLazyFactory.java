/*
 * Dagger factory that gets a ChatLookup from ChatTimelineModule.provideMessageTranslator and hands
 * it three dependencies as Lazy handles rather than resolved values. get wraps each raw provider
 * with DoubleCheck.lazy, so a dependency is built only if the module calls get on its handle, and
 * at most once per handle. A null result from the module makes checkNotNullFromProvides throw.
 */
package com.yandex.messaging.internal.view.timeline;

import app.messaging.core.ChatLookup;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings("ALL")
public final class TimelineModuleLazyFactory implements Factory<ChatLookup> {
  private final ChatTimelineModule module;

  private final Provider dependencyProvider1;

  private final Provider dependencyProvider2;

  private final Provider dependencyProvider3;

  private TimelineModuleLazyFactory(ChatTimelineModule module,
      Provider dependencyProvider1,
      Provider dependencyProvider2,
      Provider dependencyProvider3) {
    this.module = module;
    this.dependencyProvider1 = dependencyProvider1;
    this.dependencyProvider2 = dependencyProvider2;
    this.dependencyProvider3 = dependencyProvider3;
  }

  @Override
  public ChatLookup get() {
    // New Lazy wrappers are made on every get call, so the memoisation does not carry across
    // calls. The providers are raw, so the compiler does not check what each one supplies.
    return provideTimelineService(module, DoubleCheck.lazy(dependencyProvider1), DoubleCheck.lazy(dependencyProvider2), DoubleCheck.lazy(dependencyProvider3));
  }

  public static TimelineModuleLazyFactory create(ChatTimelineModule module,
      Provider dependencyProvider1,
      Provider dependencyProvider2,
      Provider dependencyProvider3) {
    return new TimelineModuleLazyFactory(module, dependencyProvider1, dependencyProvider2, dependencyProvider3);
  }

  public static ChatLookup provideTimelineService(ChatTimelineModule instance,
      Lazy dependency1, Lazy dependency2,
      Lazy dependency3) {
    return Preconditions.checkNotNullFromProvides(instance.provideMessageTranslator(dependency1, dependency2, dependency3));
  }
}
