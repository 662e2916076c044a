/*
 * Dagger factory that yields the Activity held by AuthSdkSlothActivityModule.
 */
package com.yandex.passport.internal.ui.sloth.authsdk;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideActivityFactory implements Factory<Activity> {
  private final AuthSdkSlothActivityModule module;

  public ProvideActivityFactory(AuthSdkSlothActivityModule module) {
    this.module = module;
  }

  public static ProvideActivityFactory create(AuthSdkSlothActivityModule module) {
    return new ProvideActivityFactory(module);
  }

  /**
   * Fails with NullPointerException if the module returns null. get() delegates here on every call
   * and keeps nothing.
   */
  public static Activity provideActivity(AuthSdkSlothActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideActivity());
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }
}
