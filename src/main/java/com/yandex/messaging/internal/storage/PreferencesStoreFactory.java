/*
 * Builds a new ProfileCleaner on each get() from five providers: cache and files directories, a
 * user id, an AppMetricaReporter and SharedPreferences. Every provider is resolved at call time,
 * and nothing is cached.
 */
package com.yandex.messaging.internal.storage;

import android.content.SharedPreferences;

import com.yandex.messaging.AppMetricaReporter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.io.File;

public final class PreferencesStoreFactory implements Factory<ProfileCleaner> {
  private final Provider<File> cacheDirProvider;

  private final Provider<File> filesDirProvider;

  private final Provider<String> userIdProvider;

  /**
   * Supplies the AppMetricaReporter that ProfileCleaner receives as its fourth argument.
   */
  private final Provider<AppMetricaReporter> appConfigProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private PreferencesStoreFactory(Provider<File> cacheDirProvider,
      Provider<File> filesDirProvider, Provider<String> userIdProvider,
      Provider<AppMetricaReporter> appConfigProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.cacheDirProvider = cacheDirProvider;
    this.filesDirProvider = filesDirProvider;
    this.userIdProvider = userIdProvider;
    this.appConfigProvider = appConfigProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static PreferencesStoreFactory create(Provider<File> cacheDirProvider,
      Provider<File> filesDirProvider, Provider<String> userIdProvider,
      Provider<AppMetricaReporter> appConfigProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new PreferencesStoreFactory(cacheDirProvider, filesDirProvider, userIdProvider, appConfigProvider, preferencesProvider);
  }

  /**
   * The two File parameters share a type, so the compiler cannot catch a swap. The cache directory
   * must come first and the files directory second, matching the ProfileCleaner constructor. No
   * argument is null-checked here.
   */
  public static ProfileCleaner providePreferencesStore(File cacheDir, File filesDir, String userId,
      AppMetricaReporter appConfig, SharedPreferences preferences) {
    return new ProfileCleaner(cacheDir, filesDir, userId, appConfig, preferences);
  }

  @Override
  public ProfileCleaner get() {
    // Providers are resolved in argument order. If any throws, the later providers are not called
    // and no ProfileCleaner is created.
    return providePreferencesStore(cacheDirProvider.get(), filesDirProvider.get(), userIdProvider.get(), appConfigProvider.get(), preferencesProvider.get());
  }
}
