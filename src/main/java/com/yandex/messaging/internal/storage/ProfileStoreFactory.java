/*
 * Lets the dependency graph get a StorageCoordinator either through get(), which resolves both
 * providers at call time, or through the static provideProfileStore when the caller already holds
 * both arguments.
 */
package com.yandex.messaging.internal.storage;

import app.factories.CoroutineDispatchers;

import com.yandex.messaging.profile.ProfileHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new StorageCoordinator from a ProfileHolder and CoroutineDispatchers on every get().
 */
public final class ProfileStoreFactory implements Factory<StorageCoordinator> {
  private final Provider<ProfileHolder> profileProvider;

  /**
   * Despite its name, this provider supplies CoroutineDispatchers, which become StorageCoordinator's
   * second constructor argument.
   */
  private final Provider<CoroutineDispatchers> profileInfoProvider;

  private ProfileStoreFactory(Provider<ProfileHolder> profileProvider,
      Provider<CoroutineDispatchers> profileInfoProvider) {
    this.profileProvider = profileProvider;
    this.profileInfoProvider = profileInfoProvider;
  }

  public static ProfileStoreFactory create(Provider<ProfileHolder> profileProvider,
      Provider<CoroutineDispatchers> profileInfoProvider) {
    return new ProfileStoreFactory(profileProvider, profileInfoProvider);
  }

  /**
   * Argument order matches the StorageCoordinator constructor: profile first, dispatchers second.
   * Their types differ, so a swap would not compile.
   */
  public static StorageCoordinator provideProfileStore(ProfileHolder profile,
      CoroutineDispatchers profileInfo) {
    return new StorageCoordinator(profile, profileInfo);
  }

  @Override
  public StorageCoordinator get() {
    // The profile provider is resolved before the dispatchers provider. If either throws, no
    // coordinator is built.
    return provideProfileStore(profileProvider.get(), profileInfoProvider.get());
  }
}
