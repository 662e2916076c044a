/*
 * Dagger factory for ChatProfileAction, which needs a reporter and SharedPreferences. create keeps
 * the two providers. get resolves both and hands them to newPreferencesBackedStore, which builds a
 * new instance each time with the reporter as the first argument.
 */
package com.yandex.messaging.internal.storage;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PreferencesBackedStoreFactory implements Factory<ChatProfileAction> {
  private final Provider<com.yandex.messaging.AppMetricaReporter> configProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private PreferencesBackedStoreFactory(
      Provider<com.yandex.messaging.AppMetricaReporter> configProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.configProvider = configProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ChatProfileAction get() {
    // Argument order mirrors the ChatProfileAction constructor: reporter first, then preferences.
    return newPreferencesBackedStore(configProvider.get(), preferencesProvider.get());
  }

  public static PreferencesBackedStoreFactory create(
      Provider<com.yandex.messaging.AppMetricaReporter> configProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new PreferencesBackedStoreFactory(configProvider, preferencesProvider);
  }

  /**
   * Static builder for callers that already hold both dependencies; it performs no null checks of
   * its own.
   */
  public static ChatProfileAction newPreferencesBackedStore(com.yandex.messaging.AppMetricaReporter config,
      SharedPreferences preferences) {
    return new ChatProfileAction(config, preferences);
  }
}
