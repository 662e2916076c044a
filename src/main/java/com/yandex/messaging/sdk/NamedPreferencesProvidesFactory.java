/*
 * Dagger factory for a SharedPreferences binding built from a Context and another
 * SharedPreferences; get resolves both providers and passes them to
 * SdkModule2.INSTANCE.provideSdkViewPreferences.
 */
package com.yandex.messaging.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NamedPreferencesProvidesFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private NamedPreferencesProvidesFactory(Provider<Context> contextProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Context is resolved before the preferences, matching the parameter order of
    // provideNamedPreferences; both are fetched again on every call.
    return provideNamedPreferences(contextProvider.get(), preferencesProvider.get());
  }

  public static NamedPreferencesProvidesFactory create(Provider<Context> contextProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new NamedPreferencesProvidesFactory(contextProvider, preferencesProvider);
  }

  public static SharedPreferences provideNamedPreferences(Context context,
      SharedPreferences preferences) {
    // Throws if the module returns null, so callers of get can rely on a non-null result.
    return Preconditions.checkNotNullFromProvides(SdkModule2.INSTANCE.provideSdkViewPreferences(context, preferences));
  }
}
