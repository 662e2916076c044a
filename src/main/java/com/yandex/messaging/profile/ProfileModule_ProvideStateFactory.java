/*
 * Supplies a ProfileSelectionListener that the ProfileModule builds from a ProfileSwitcher. get()
 * pulls the switcher from its provider and passes it, with the stored module, to provideState.
 */
package com.yandex.messaging.profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProfileModule_ProvideStateFactory implements Factory<ProfileSelectionListener> {
  private final ProfileModule module;

  /**
   * Resolved on every get(); the factory keeps no switcher.
   */
  private final Provider<ProfileSwitcher> switcherProvider;

  private ProfileModule_ProvideStateFactory(ProfileModule module,
      Provider<ProfileSwitcher> switcherProvider) {
    this.module = module;
    this.switcherProvider = switcherProvider;
  }

  public static ProfileSelectionListener provideState(ProfileModule module,
      ProfileSwitcher switcher) {
    // Throws a NullPointerException if module.provideProfileSelectionListener returns null.
    return Preconditions.checkNotNullFromProvides(module.provideProfileSelectionListener(switcher));
  }

  @Override
  public ProfileSelectionListener get() {
    return provideState(module, switcherProvider.get());
  }

  public static ProfileModule_ProvideStateFactory create(ProfileModule module,
      Provider<ProfileSwitcher> switcherProvider) {
    return new ProfileModule_ProvideStateFactory(module, switcherProvider);
  }
}
