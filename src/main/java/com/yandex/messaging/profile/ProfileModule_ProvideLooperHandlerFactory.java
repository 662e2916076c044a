/*
 * Supplies an Android Handler that the ProfileModule builds for a Looper via provideLogicHandler.
 * get() pulls a Looper from its provider and forwards it, with the stored module, to
 * provideLooperHandler.
 */
package com.yandex.messaging.profile;

import android.os.Handler;
import android.os.Looper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProfileModule_ProvideLooperHandlerFactory implements Factory<Handler> {
  private final ProfileModule module;

  /**
   * Asked on each get(), so a new Handler is requested from the module each time.
   */
  private final Provider<Looper> looperProvider;

  private ProfileModule_ProvideLooperHandlerFactory(ProfileModule module,
      Provider<Looper> looperProvider) {
    this.module = module;
    this.looperProvider = looperProvider;
  }

  public static Handler provideLooperHandler(ProfileModule module, Looper looper) {
    // A null Handler from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideLogicHandler(looper));
  }

  @Override
  public Handler get() {
    return provideLooperHandler(module, looperProvider.get());
  }

  public static ProfileModule_ProvideLooperHandlerFactory create(ProfileModule module,
      Provider<Looper> looperProvider) {
    return new ProfileModule_ProvideLooperHandlerFactory(module, looperProvider);
  }
}
