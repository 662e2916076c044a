/*
 * Dagger factory that wraps SharedPreferences in a new BackgroundColorValueAdapter on every get.
 * create only stores the preferences provider.
 */
package com.yandex.messaging.internal.storage;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PreferencesStorageFactory implements Factory<BackgroundColorValueAdapter> {
  private final Provider<SharedPreferences> preferencesProvider;

  private PreferencesStorageFactory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BackgroundColorValueAdapter get() {
    // The provider is resolved per call, so two get calls yield two separate adapters over
    // whatever preferences the provider returns.
    return providePreferencesStorage(preferencesProvider.get());
  }

  public static PreferencesStorageFactory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new PreferencesStorageFactory(preferencesProvider);
  }

  public static BackgroundColorValueAdapter providePreferencesStorage(SharedPreferences preferences) {
    return new BackgroundColorValueAdapter(preferences);
  }
}
