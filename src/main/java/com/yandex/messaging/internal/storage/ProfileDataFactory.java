/*
 * Creates a new ProfileBoundStorage around the ProfileHolder from its provider each time get()
 * runs. No instance is kept here.
 */
package com.yandex.messaging.internal.storage;

import com.yandex.messaging.profile.ProfileHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileDataFactory implements Factory<ProfileBoundStorage> {
  private final Provider<ProfileHolder> profileProvider;

  private ProfileDataFactory(Provider<ProfileHolder> profileProvider) {
    this.profileProvider = profileProvider;
  }

  public static ProfileDataFactory create(Provider<ProfileHolder> profileProvider) {
    return new ProfileDataFactory(profileProvider);
  }

  /**
   * Static entry for callers that already hold a ProfileHolder. It passes the holder straight to
   * the constructor without a null check.
   */
  public static ProfileBoundStorage provideProfileData(ProfileHolder profile) {
    return new ProfileBoundStorage(profile);
  }

  @Override
  public ProfileBoundStorage get() {
    return provideProfileData(profileProvider.get());
  }
}
