/*
 * Supplies a ProfileActionRunner that the ProfileModule builds from a ProfileCoroutineScope. get()
 * obtains the scope from its provider on each call and routes it through the static
 * provideDatabaseSource.
 */
package com.yandex.messaging.profile;

import app.folders3.ProfileActionRunner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProfileModule_ProvideDatabaseSourceFactory implements Factory<ProfileActionRunner> {
  private final ProfileModule module;

  /**
   * Queried on each get(); whether the same scope comes back depends on how this provider is
   * bound.
   */
  private final Provider<ProfileCoroutineScope> scopeProvider;

  private ProfileModule_ProvideDatabaseSourceFactory(ProfileModule module,
      Provider<ProfileCoroutineScope> scopeProvider) {
    this.module = module;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public ProfileActionRunner get() {
    return provideDatabaseSource(module, scopeProvider.get());
  }

  public static ProfileModule_ProvideDatabaseSourceFactory create(ProfileModule module,
      Provider<ProfileCoroutineScope> scopeProvider) {
    return new ProfileModule_ProvideDatabaseSourceFactory(module, scopeProvider);
  }

  public static ProfileActionRunner provideDatabaseSource(ProfileModule module,
      ProfileCoroutineScope scope) {
    // checkNotNullFromProvides turns a null runner into a NullPointerException at provision time.
    return Preconditions.checkNotNullFromProvides(module.provideProfileActionRunner(scope));
  }
}
