/*
 * Builds ChatOpenEventReporter instances for the injector from dispatchers, the chat open
 * arguments, the chat component manager, a client info provider and Moshi. ChatInteractorFactory's
 * get takes this reporter type as its second dependency. The create method stores the five
 * providers, and each get call resolves them all and hands the results to newInstance. newInstance
 * always constructs a fresh reporter, so any sharing of reporters is decided by the provider bound
 * for this type, not here.
 */
package app.bot;

import com.squareup.moshi.Moshi;
import com.yandex.messaging.ui.timeline.ChatOpenArguments;
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;

import app.alice.sdk.ClientInfoProvider;
import app.factories.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatViewModelFactory implements Factory {
   private final Provider dispatchers;
   private final Provider chatOpenArguments;
   private final Provider chatComponentManager;
   private final Provider clientInfoProvider;
   private final Provider moshi;

   private ChatViewModelFactory(Provider dispatchers, Provider chatOpenArguments, Provider chatComponentManager, Provider clientInfoProvider, Provider moshi) {
      this.dispatchers = dispatchers;
      this.chatOpenArguments = chatOpenArguments;
      this.chatComponentManager = chatComponentManager;
      this.clientInfoProvider = clientInfoProvider;
      this.moshi = moshi;
   }

   public static ChatViewModelFactory create(Provider dispatchers, Provider chatOpenArguments, Provider chatComponentManager, Provider clientInfoProvider, Provider moshi) {
      return new ChatViewModelFactory(dispatchers, chatOpenArguments, chatComponentManager, clientInfoProvider, moshi);
   }

   public static ChatOpenEventReporter newInstance(CoroutineDispatchers dispatchers, ChatOpenArguments chatOpenArguments, ChatComponentManager chatComponentManager, ClientInfoProvider clientInfoProvider, Moshi moshi) {
      return new ChatOpenEventReporter(dispatchers, chatOpenArguments, chatComponentManager, clientInfoProvider, moshi);
   }

   @Override
   public ChatOpenEventReporter get() {
      // Every provider is resolved on each call, in parameter order. The raw results are cast to
      // their exact types, so the chat open arguments provider must yield a ChatOpenArguments.
      return newInstance((CoroutineDispatchers)this.dispatchers.get(), (ChatOpenArguments)this.chatOpenArguments.get(), (ChatComponentManager)this.chatComponentManager.get(), (ClientInfoProvider)this.clientInfoProvider.get(), (Moshi)this.moshi.get());
   }
}
