/*
 * Supplies BotChatRequestUseCase instances to the injector from a CoroutineDispatchers provider
 * and a ChatComponentManager provider. The create method only stores the providers. Each get call
 * reads both providers and hands them to newInstance, which always builds a new use case, so
 * nothing is cached here.
 */
package app.bot;

import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;

import app.factories.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatPresenterFactory implements Factory {
   private final Provider dispatchers;
   private final Provider chatComponentManager;

   private ChatPresenterFactory(Provider dispatchers, Provider chatComponentManager) {
      this.dispatchers = dispatchers;
      this.chatComponentManager = chatComponentManager;
   }

   public static ChatPresenterFactory create(Provider dispatchers, Provider chatComponentManager) {
      return new ChatPresenterFactory(dispatchers, chatComponentManager);
   }

   public static BotChatRequestUseCase newInstance(CoroutineDispatchers dispatchers, ChatComponentManager chatComponentManager) {
      return new BotChatRequestUseCase(dispatchers, chatComponentManager);
   }

   @Override
   public BotChatRequestUseCase get() {
      // The providers are read in the order of newInstance's parameters, dispatchers first, and
      // each raw result is cast to the parameter type.
      return newInstance((CoroutineDispatchers)this.dispatchers.get(), (ChatComponentManager)this.chatComponentManager.get());
   }
}
