/*
 * Supplies an ExperimentStore2 that the ProfileModule builds from an Android Context and a storage
 * directory. get() resolves the context first and the File second, then calls provideFileStore.
 * provideFileStore forwards both to module.provideExperimentStore and rejects null.
 */
package com.yandex.messaging.profile;

import app.experiments.ExperimentStore2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.io.File;

public final class ProfileModule_ProvideFileStoreFactory implements Factory<ExperimentStore2> {
  private final ProfileModule module;

  private final Provider<android.content.Context> contextProvider;

  /**
   * Yields the File that is passed on as storageDir; it is read on every get().
   */
  private final Provider<File> fileProvider;

  private ProfileModule_ProvideFileStoreFactory(ProfileModule module,
      Provider<android.content.Context> contextProvider, Provider<File> fileProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.fileProvider = fileProvider;
  }

  public static ExperimentStore2 provideFileStore(ProfileModule module,
      android.content.Context context, File storageDir) {
    // A NullPointerException is thrown if the module returns null, so callers never receive a null
    // store.
    return Preconditions.checkNotNullFromProvides(module.provideExperimentStore(context, storageDir));
  }

  @Override
  public ExperimentStore2 get() {
    return provideFileStore(module, contextProvider.get(), fileProvider.get());
  }

  public static ProfileModule_ProvideFileStoreFactory create(ProfileModule module,
      Provider<android.content.Context> contextProvider, Provider<File> fileProvider) {
    return new ProfileModule_ProvideFileStoreFactory(module, contextProvider, fileProvider);
  }
}
