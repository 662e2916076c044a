/*
 * Builds a PrivacyObservable from an Android Looper and a MessengerCacheStorage. create stores
 * both providers. get reads the looper first, then the storage, and newInstance passes them to the
 * constructor.
 */
package app.privacy2;

import android.os.Looper;

import com.yandex.messaging.internal.storage.MessengerCacheStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LooperStorageFactory implements Factory<PrivacyObservable> {
  private final Provider<Looper> looperProvider;

  private final Provider<MessengerCacheStorage> storageProvider;

  private LooperStorageFactory(Provider<Looper> looperProvider,
      Provider<MessengerCacheStorage> storageProvider) {
    this.looperProvider = looperProvider;
    this.storageProvider = storageProvider;
  }

  public static LooperStorageFactory create(Provider<Looper> looperProvider,
      Provider<MessengerCacheStorage> storageProvider) {
    return new LooperStorageFactory(looperProvider, storageProvider);
  }

  /**
   * Direct construction path when the looper and storage are already known, skipping the
   * providers.
   */
  public static PrivacyObservable newInstance(Looper looper, MessengerCacheStorage storage) {
    return new PrivacyObservable(looper, storage);
  }

  @Override
  public PrivacyObservable get() {
    return newInstance(looperProvider.get(), storageProvider.get());
  }
}
