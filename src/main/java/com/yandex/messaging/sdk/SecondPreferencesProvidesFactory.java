package com.yandex.messaging.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory for another SharedPreferences binding, built by provideVeltevanAppPreferences. It
 * stays separate from the other preferences factories because each one calls a different module
 * method.
 */
public final class SecondPreferencesProvidesFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  private SecondPreferencesProvidesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSecondPreferences(contextProvider.get());
  }

  public static SecondPreferencesProvidesFactory create(Provider<Context> contextProvider) {
    return new SecondPreferencesProvidesFactory(contextProvider);
  }

  /**
   * A null from the module method is rejected here.
   */
  public static SharedPreferences provideSecondPreferences(Context context) {
    return Preconditions.checkNotNullFromProvides(SdkModule2.INSTANCE.provideVeltevanAppPreferences(context));
  }
}
