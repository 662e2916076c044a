/*
 * Dagger factory exposing the SlothParams held by AuthSdkSlothActivityModule, with a static path
 * for direct calls.
 */
package com.yandex.passport.internal.ui.sloth.authsdk;

import com.yandex.passport.sloth.data.SlothParams;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideSlothParamsFactory implements Factory<SlothParams> {
  private final AuthSdkSlothActivityModule module;

  public ProvideSlothParamsFactory(AuthSdkSlothActivityModule module) {
    this.module = module;
  }

  public static ProvideSlothParamsFactory create(AuthSdkSlothActivityModule module) {
    return new ProvideSlothParamsFactory(module);
  }

  /**
   * Raises NullPointerException if provideSlothParams returns null. get() calls this anew each
   * time and keeps no copy.
   */
  public static SlothParams provideSlothParams(AuthSdkSlothActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSlothParams());
  }

  @Override
  public SlothParams get() {
    return provideSlothParams(module);
  }
}
