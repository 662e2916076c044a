/*
 * Supplies BotChatOpener instances to the injector from two stored providers, one for the
 * connection status source and one for the chat open event reporter. The create method stores the
 * providers. Each get call reads both providers and passes the results to newInstance, which
 * always constructs a new opener. Callers that already hold the two dependencies can call
 * newInstance directly.
 */
package app.bot;

import com.yandex.messaging.internal.ConnectionStatusSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatInteractorFactory implements Factory {
   private final Provider connectionStatusSource;
   private final Provider chatOpenEventReporter;

   private ChatInteractorFactory(Provider connectionStatusSource, Provider chatOpenEventReporter) {
      this.connectionStatusSource = connectionStatusSource;
      this.chatOpenEventReporter = chatOpenEventReporter;
   }

   public static ChatInteractorFactory create(Provider connectionStatusSource, Provider chatOpenEventReporter) {
      return new ChatInteractorFactory(connectionStatusSource, chatOpenEventReporter);
   }

   public static BotChatOpener newInstance(ConnectionStatusSource connectionStatusSource, ChatOpenEventReporter chatOpenEventReporter) {
      return new BotChatOpener(connectionStatusSource, chatOpenEventReporter);
   }

   @Override
   public BotChatOpener get() {
      // The fields are raw Provider types, so these casts are the only type check; a provider
      // bound to the wrong type fails here with ClassCastException.
      return newInstance((ConnectionStatusSource)this.connectionStatusSource.get(), (ChatOpenEventReporter)this.chatOpenEventReporter.get());
   }
}
