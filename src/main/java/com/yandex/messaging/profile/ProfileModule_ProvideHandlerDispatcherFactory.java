/*
 * Supplies a CoroutineDispatcher that the ProfileModule creates from an Android Handler through
 * provideLogicDispatcher. get() pulls a Handler from its provider each time and hands it, with the
 * module, to provideHandlerDispatcher.
 */
package com.yandex.messaging.profile;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProfileModule_ProvideHandlerDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final ProfileModule module;

  /**
   * Read on every get(); the factory caches neither the Handler nor the dispatcher.
   */
  private final Provider<android.os.Handler> handlerProvider;

  private ProfileModule_ProvideHandlerDispatcherFactory(ProfileModule module,
      Provider<android.os.Handler> handlerProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
  }

  public static CoroutineDispatcher provideHandlerDispatcher(ProfileModule module,
      android.os.Handler handler) {
    // A null from the module throws a NullPointerException through checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(module.provideLogicDispatcher(handler));
  }

  @Override
  public CoroutineDispatcher get() {
    return provideHandlerDispatcher(module, handlerProvider.get());
  }

  public static ProfileModule_ProvideHandlerDispatcherFactory create(ProfileModule module,
      Provider<android.os.Handler> handlerProvider) {
    return new ProfileModule_ProvideHandlerDispatcherFactory(module, handlerProvider);
  }
}
