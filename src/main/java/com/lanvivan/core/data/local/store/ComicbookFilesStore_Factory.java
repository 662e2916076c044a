package com.lanvivan.core.data.local.store;

import android.content.Context;

import com.lanvivan.core.data.utils.EncryptionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The application Context qualifier keeps this singleton store from holding an Activity. It uses
 * the same encryption manager type as the audio file store.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ComicbookFilesStore_Factory implements Factory<ComicbookFilesStore> {
  private final Provider<Context> contextProvider;

  private final Provider<EncryptionManager> encryptionManagerProvider;

  public ComicbookFilesStore_Factory(Provider<Context> contextProvider,
      Provider<EncryptionManager> encryptionManagerProvider) {
    this.contextProvider = contextProvider;
    this.encryptionManagerProvider = encryptionManagerProvider;
  }

  @Override
  public ComicbookFilesStore get() {
    // Builds a new store on every call; the single instance is kept by the scoped wrapper around
    // this factory, not here.
    return newInstance(contextProvider.get(), encryptionManagerProvider.get());
  }

  public static ComicbookFilesStore_Factory create(Provider<Context> contextProvider,
      Provider<EncryptionManager> encryptionManagerProvider) {
    return new ComicbookFilesStore_Factory(contextProvider, encryptionManagerProvider);
  }

  /**
   * Static so generated code with resolved instances can construct the store directly.
   */
  public static ComicbookFilesStore newInstance(Context context,
      EncryptionManager encryptionManager) {
    return new ComicbookFilesStore(context, encryptionManager);
  }
}
