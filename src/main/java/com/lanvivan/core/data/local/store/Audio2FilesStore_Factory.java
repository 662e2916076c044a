/*
 * Dagger factory that assembles an Audio2FilesStore from an application Context, an
 * EncryptedFileManager and a UuidMapping. The three providers are stored at construction and
 * resolved only when get() runs. newInstance then makes the constructor call, so callers can
 * either go through the provider path or pass ready-made values themselves.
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
 * Scope metadata names Singleton and qualifier metadata names ApplicationContext, which marks the
 * Context input as the application-wide one.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class Audio2FilesStore_Factory implements Factory<Audio2FilesStore> {
  private final Provider<Context> contextProvider;

  private final Provider<EncryptedFileManager> encryptionManagerProvider;

  private final Provider<UuidMapping> uuidMappingProvider;

  public Audio2FilesStore_Factory(Provider<Context> contextProvider,
      Provider<EncryptedFileManager> encryptionManagerProvider, Provider<UuidMapping> uuidMappingProvider) {
    this.contextProvider = contextProvider;
    this.encryptionManagerProvider = encryptionManagerProvider;
    this.uuidMappingProvider = uuidMappingProvider;
  }

  @Override
  public Audio2FilesStore get() {
    return newInstance(contextProvider.get(), encryptionManagerProvider.get(), uuidMappingProvider.get());
  }

  public static Audio2FilesStore_Factory create(Provider<Context> contextProvider,
      Provider<EncryptedFileManager> encryptionManagerProvider, Provider<UuidMapping> uuidMappingProvider) {
    return new Audio2FilesStore_Factory(contextProvider, encryptionManagerProvider, uuidMappingProvider);
  }

  public static Audio2FilesStore newInstance(Context context,
      EncryptedFileManager encryptionManager, UuidMapping uuidMapping) {
    return new Audio2FilesStore(context, encryptionManager, uuidMapping);
  }
}
