/*
 * Dagger factory that builds a ReadMarkerController from a Connection. Each get() pulls a
 * Connection from the provider and builds a new controller through newInstance, which can also be
 * called directly when a connection is already at hand.
 */
package app.messaging.factory;

import app.alice.encoding.Connection;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatProviderFactory implements Factory {
   private final Provider connectionProvider;

   private ChatProviderFactory(Provider connectionProvider) {
      this.connectionProvider = connectionProvider;
   }

   public static ChatProviderFactory create(Provider connectionProvider) {
      return new ChatProviderFactory(connectionProvider);
   }

   public static ReadMarkerController newInstance(Connection connection) {
      return new ReadMarkerController(connection);
   }

   @Override
   public ReadMarkerController get() {
      return newInstance((Connection)this.connectionProvider.get());
   }
}
