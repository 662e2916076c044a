/*
 * Holds providers for the component manager and the coroutine dispatchers. Nothing is read from
 * them until get() runs.
 */
package app.chat.requests;

import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;

import app.factories.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory that builds a new ChatDataUseCase on each get().
 */
public final class ChatJobFactory implements Factory<ChatDataUseCase> {
   private final Provider<ChatComponentManager> chatComponentManager;
   private final Provider<CoroutineDispatchers> dispatchers;

   private ChatJobFactory(Provider<ChatComponentManager> chatComponentManager, Provider<CoroutineDispatchers> dispatchers) {
      this.chatComponentManager = chatComponentManager;
      this.dispatchers = dispatchers;
   }

   /**
    * The only way to obtain this factory, because the constructor is private.
    */
   public static ChatJobFactory create(Provider<ChatComponentManager> chatComponentManager, Provider<CoroutineDispatchers> dispatchers) {
      return new ChatJobFactory(chatComponentManager, dispatchers);
   }

   /**
    * Static path for callers that already hold both dependencies and need no providers.
    */
   public static ChatDataUseCase newInstance(ChatComponentManager chatComponentManager, CoroutineDispatchers dispatchers) {
      return new ChatDataUseCase(chatComponentManager, dispatchers);
   }

   @Override
   public ChatDataUseCase get() {
      // Each provider is queried anew on every call. Whether two calls receive the same
      // dependencies therefore depends on how those providers are scoped.
      return newInstance(this.chatComponentManager.get(), this.dispatchers.get());
   }
}
