/*
 * Dagger factory for a SharedPreferences built from a Context by
 * SdkModule2.INSTANCE.provideSdkPreferences; get resolves the Context and calls the static
 * providePreferences.
 */
package com.yandex.messaging.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PreferencesProvidesFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  private PreferencesProvidesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // Nothing is cached here: every get fetches the Context and calls the module again, and a null
    // result throws.
    return providePreferences(contextProvider.get());
  }

  public static PreferencesProvidesFactory create(Provider<Context> contextProvider) {
    return new PreferencesProvidesFactory(contextProvider);
  }

  public static SharedPreferences providePreferences(Context context) {
    return Preconditions.checkNotNullFromProvides(SdkModule2.INSTANCE.provideSdkPreferences(context));
  }
}
