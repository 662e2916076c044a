package app.chat.requests;

import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;

import app.factories.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory that builds a new ChatLoader on each get().
 */
public final class ChatLoaderFactory implements Factory<ChatLoader> {
   private final Provider<ChatComponentManager> chatComponentManager;
   private final Provider<CoroutineDispatchers> dispatchers;

   private ChatLoaderFactory(Provider<ChatComponentManager> chatComponentManager, Provider<CoroutineDispatchers> dispatchers) {
      this.chatComponentManager = chatComponentManager;
      this.dispatchers = dispatchers;
   }

   public static ChatLoaderFactory create(Provider<ChatComponentManager> chatComponentManager, Provider<CoroutineDispatchers> dispatchers) {
      return new ChatLoaderFactory(chatComponentManager, dispatchers);
   }

   public static ChatLoader newInstance(ChatComponentManager chatComponentManager, CoroutineDispatchers dispatchers) {
      return new ChatLoader(chatComponentManager, dispatchers);
   }

   @Override
   public ChatLoader get() {
      return newInstance(this.chatComponentManager.get(), this.dispatchers.get());
   }
}
