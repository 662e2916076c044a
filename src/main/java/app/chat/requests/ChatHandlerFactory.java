/*
 * Dagger factory that produces a ChatEditCallUseCase from three providers. create only stores the
 * providers. Each get() asks every provider for its current value and passes the three values to
 * newInstance, so every call yields a new use case. Whether the dependencies are shared between
 * calls is decided by the providers' own scoping.
 */
package app.chat.requests;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;

import app.factories.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatHandlerFactory implements Factory<ChatEditCallUseCase> {
   private final Provider<ChatComponentManager> chatComponentManager;
   private final Provider<ChatRequest> chatRequest;
   private final Provider<CoroutineDispatchers> dispatchers;

   private ChatHandlerFactory(Provider<ChatComponentManager> chatComponentManager, Provider<ChatRequest> chatRequest, Provider<CoroutineDispatchers> dispatchers) {
      this.chatComponentManager = chatComponentManager;
      this.chatRequest = chatRequest;
      this.dispatchers = dispatchers;
   }

   /**
    * Entry point for the generated component code, since the constructor is private.
    */
   public static ChatHandlerFactory create(Provider<ChatComponentManager> chatComponentManager, Provider<ChatRequest> chatRequest, Provider<CoroutineDispatchers> dispatchers) {
      return new ChatHandlerFactory(chatComponentManager, chatRequest, dispatchers);
   }

   /**
    * Builds the use case directly from ready values without any providers. The arguments are
    * passed in the order component manager, request, dispatchers.
    */
   public static ChatEditCallUseCase newInstance(ChatComponentManager chatComponentManager, ChatRequest chatRequest, CoroutineDispatchers dispatchers) {
      return new ChatEditCallUseCase(chatComponentManager, chatRequest, dispatchers);
   }

   @Override
   public ChatEditCallUseCase get() {
      return newInstance(this.chatComponentManager.get(), this.chatRequest.get(), this.dispatchers.get());
   }
}
