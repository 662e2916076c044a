/*
 * Dagger factory that assembles a ComicbookFilesStore from an application Context, an
 * EncryptedFileManager and a UuidMapping, the same three inputs in the same order as the audio
 * files store. Providers stay unresolved until get(), which fetches them and passes the values to
 * newInstance for the constructor call. newInstance also accepts ready-made values directly.
 */
package com.lanvivan.core.data.local.store;

import android.content.Context;

import app.nullsafety.EncryptedFileManager;
import app.sync6.UuidMapping;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Scope metadata names Singleton; qualifier metadata names ApplicationContext, the qualifier
 * carried by the Context input.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ComicbookFilesStore_Factory implements Factory<ComicbookFilesStore> {
  private final Provider<Context> contextProvider;

  private final Provider<EncryptedFileManager> encryptionManagerProvider;

  private final Provider<UuidMapping> uuidMappingProvider;

  public ComicbookFilesStore_Factory(Provider<Context> contextProvider,
      Provider<EncryptedFileManager> encryptionManagerProvider, Provider<UuidMapping> uuidMappingProvider) {
    this.contextProvider = contextProvider;
    this.encryptionManagerProvider = encryptionManagerProvider;
    this.uuidMappingProvider = uuidMappingProvider;
  }

  @Override
  public ComicbookFilesStore get() {
    return newInstance(contextProvider.get(), encryptionManagerProvider.get(), uuidMappingProvider.get());
  }

  public static ComicbookFilesStore_Factory create(Provider<Context> contextProvider,
      Provider<EncryptedFileManager> encryptionManagerProvider, Provider<UuidMapping> uuidMappingProvider) {
    return new ComicbookFilesStore_Factory(contextProvider, encryptionManagerProvider, uuidMappingProvider);
  }

  public static ComicbookFilesStore newInstance(Context context,
      EncryptedFileManager encryptionManager, UuidMapping uuidMapping) {
    return new ComicbookFilesStore(context, encryptionManager, uuidMapping);
  }
}
