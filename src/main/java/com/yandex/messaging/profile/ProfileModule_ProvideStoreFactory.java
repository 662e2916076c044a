/*
 * Supplies a ContactChangedObserver that the ProfileModule builds from a DraftStorageImpl. get()
 * resolves the storage from its provider on each call and routes it, with the module, through
 * provideStore.
 */
package com.yandex.messaging.profile;

import com.yandex.messaging.internal.storage.DraftStorageImpl;

import chat.contacts.ContactChangedObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProfileModule_ProvideStoreFactory implements Factory<ContactChangedObserver> {
  private final ProfileModule module;

  /**
   * Bound to the concrete DraftStorageImpl type rather than an interface; it is asked on every
   * get().
   */
  private final Provider<DraftStorageImpl> storageProvider;

  private ProfileModule_ProvideStoreFactory(ProfileModule module,
      Provider<DraftStorageImpl> storageProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
  }

  public static ContactChangedObserver provideStore(ProfileModule module,
      DraftStorageImpl storage) {
    // A null observer from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideContactChangedObserver(storage));
  }

  @Override
  public ContactChangedObserver get() {
    return provideStore(module, storageProvider.get());
  }

  public static ProfileModule_ProvideStoreFactory create(ProfileModule module,
      Provider<DraftStorageImpl> storageProvider) {
    return new ProfileModule_ProvideStoreFactory(module, storageProvider);
  }
}
