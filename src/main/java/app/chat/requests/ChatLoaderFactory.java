/*
 * Same shape as ChatJobFactory, but it yields ChatFlowUseCase. That output becomes the first
 * argument of ChatTaskFactory.
 */
package app.chat.requests;

import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;

import app.factories.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory that builds a new ChatFlowUseCase on each get().
 */
public final class ChatLoaderFactory implements Factory<ChatFlowUseCase> {
   private final Provider<ChatComponentManager> chatComponentManager;
   private final Provider<CoroutineDispatchers> dispatchers;

   private ChatLoaderFactory(Provider<ChatComponentManager> chatComponentManager, Provider<CoroutineDispatchers> dispatchers) {
      this.chatComponentManager = chatComponentManager;
      this.dispatchers = dispatchers;
   }

   /**
    * Stores the two providers without reading them. The private constructor makes this the only
    * way in.
    */
   public static ChatLoaderFactory create(Provider<ChatComponentManager> chatComponentManager, Provider<CoroutineDispatchers> dispatchers) {
      return new ChatLoaderFactory(chatComponentManager, dispatchers);
   }

   /**
    * Static route for callers that hold a component manager and dispatchers directly.
    */
   public static ChatFlowUseCase newInstance(ChatComponentManager chatComponentManager, CoroutineDispatchers dispatchers) {
      return new ChatFlowUseCase(chatComponentManager, dispatchers);
   }

   @Override
   public ChatFlowUseCase get() {
      // Resolves both providers at call time, so each call returns a separate ChatFlowUseCase.
      return newInstance(this.chatComponentManager.get(), this.dispatchers.get());
   }
}
