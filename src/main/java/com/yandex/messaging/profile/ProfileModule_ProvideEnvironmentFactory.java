/*
 * Supplies a MessengerEnvironment that the ProfileModule derives from SharedPreferences. get()
 * fetches the preferences from the provider on each call and passes them, with the stored module,
 * to provideEnvironment.
 */
package com.yandex.messaging.profile;

import android.content.SharedPreferences;

import com.yandex.messaging.MessengerEnvironment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProfileModule_ProvideEnvironmentFactory implements Factory<MessengerEnvironment> {
  private final ProfileModule module;

  /**
   * Resolved anew on each get(); the factory does not keep the preferences.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  private ProfileModule_ProvideEnvironmentFactory(ProfileModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static MessengerEnvironment provideEnvironment(ProfileModule module,
      SharedPreferences preferences) {
    // Throws a NullPointerException if the module returns null, so a null environment never enters
    // the graph.
    return Preconditions.checkNotNullFromProvides(module.provideMessengerEnvironment(preferences));
  }

  @Override
  public MessengerEnvironment get() {
    return provideEnvironment(module, preferencesProvider.get());
  }

  public static ProfileModule_ProvideEnvironmentFactory create(ProfileModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new ProfileModule_ProvideEnvironmentFactory(module, preferencesProvider);
  }
}
