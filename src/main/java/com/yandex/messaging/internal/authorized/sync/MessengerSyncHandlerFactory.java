/*
 * Supplies MessengerSyncHandler instances to Dagger. create captures four providers, and each
 * get() pulls the Looper, ChatProfileAction and storage from their providers at once, while it
 * wraps the SyncController provider in a DoubleCheck lazy. get() delegates to the static
 * newInstance, which callers that already hold the arguments can also use directly. Every get()
 * call constructs a new handler.
 */
package com.yandex.messaging.internal.authorized.sync;

import android.os.Looper;

import com.yandex.messaging.internal.storage.MessengerCacheStorage;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MessengerSyncHandlerFactory implements Factory<MessengerSyncHandler> {
  private final Provider<Looper> looperProvider;

  private final Provider<ChatProfileAction> chatProfileActionProvider;

  private final Provider<MessengerCacheStorage> storageProvider;

  private final Provider<SyncController> syncControllerProvider;

  /**
   * Private; instances are obtained through create.
   */
  private MessengerSyncHandlerFactory(Provider<Looper> looperProvider,
      Provider<ChatProfileAction> chatProfileActionProvider,
      Provider<MessengerCacheStorage> storageProvider,
      Provider<SyncController> syncControllerProvider) {
    this.looperProvider = looperProvider;
    this.chatProfileActionProvider = chatProfileActionProvider;
    this.storageProvider = storageProvider;
    this.syncControllerProvider = syncControllerProvider;
  }

  public static MessengerSyncHandlerFactory create(Provider<Looper> looperProvider,
      Provider<ChatProfileAction> chatProfileActionProvider,
      Provider<MessengerCacheStorage> storageProvider,
      Provider<SyncController> syncControllerProvider) {
    return new MessengerSyncHandlerFactory(looperProvider, chatProfileActionProvider, storageProvider, syncControllerProvider);
  }

  /**
   * Being in the same package lets this reach the package-private MessengerSyncHandler
   * constructor.
   */
  public static MessengerSyncHandler newInstance(Looper looper,
      ChatProfileAction chatProfileAction, MessengerCacheStorage storage,
      Lazy<SyncController> syncController) {
    return new MessengerSyncHandler(looper, chatProfileAction, storage, syncController);
  }

  @Override
  public MessengerSyncHandler get() {
    // DoubleCheck.lazy defers syncControllerProvider.get() until the handler first reads the Lazy,
    // then caches that result; a fresh Lazy is made per call, so two handlers never share one
    // cache.
    return newInstance(looperProvider.get(), chatProfileActionProvider.get(), storageProvider.get(), DoubleCheck.lazy(syncControllerProvider));
  }
}
