/*
 * Dagger factory that builds ChatApprovalSender instances from a persistent chat, a connection, a
 * Looper and a messenger cache storage. create keeps the four providers. Each get() resolves all
 * of them and passes them to newInstance in constructor order, making a new sender per call;
 * newInstance can be used directly when the dependencies are already available.
 */
package app.messaging.factory;

import app.alice.encoding.Connection;

import android.os.Looper;

import com.yandex.messaging.internal.storage.MessengerCacheStorage;
import com.yandex.messaging.internal.storage.PersistentChat;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StorageHolderFactory implements Factory {
   private final Provider persistentChatProvider;
   private final Provider connectionProvider;
   private final Provider looperProvider;
   private final Provider cacheStorageProvider;

   private StorageHolderFactory(Provider persistentChatProvider, Provider connectionProvider, Provider looperProvider, Provider cacheStorageProvider) {
      this.persistentChatProvider = persistentChatProvider;
      this.connectionProvider = connectionProvider;
      this.looperProvider = looperProvider;
      this.cacheStorageProvider = cacheStorageProvider;
   }

   public static StorageHolderFactory create(Provider persistentChatProvider, Provider connectionProvider, Provider looperProvider, Provider cacheStorageProvider) {
      return new StorageHolderFactory(persistentChatProvider, connectionProvider, looperProvider, cacheStorageProvider);
   }

   public static ChatApprovalSender newInstance(PersistentChat persistentChat, Connection connection, Looper looper, MessengerCacheStorage cacheStorage) {
      return new ChatApprovalSender(persistentChat, connection, looper, cacheStorage);
   }

   @Override
   public ChatApprovalSender get() {
      // All four providers are resolved eagerly on every call, with none wrapped in a Lazy, so
      // each dependency is fetched when the sender is built.
      return newInstance((PersistentChat)this.persistentChatProvider.get(), (Connection)this.connectionProvider.get(), (Looper)this.looperProvider.get(), (MessengerCacheStorage)this.cacheStorageProvider.get());
   }
}
