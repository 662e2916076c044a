package app.chat.requests;

import app.di.factory2.UserScopedFlowProvider;
import app.factories.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory that builds a new ChatSender on each get().
 */
public final class ChatSenderFactory implements Factory<ChatSender> {
   private final Provider<Database> database;
   private final Provider<UserScopedFlowProvider> userScopedFlowProvider;
   private final Provider<CoroutineDispatchers> dispatchers;

   private ChatSenderFactory(Provider<Database> database, Provider<UserScopedFlowProvider> userScopedFlowProvider, Provider<CoroutineDispatchers> dispatchers) {
      this.database = database;
      this.userScopedFlowProvider = userScopedFlowProvider;
      this.dispatchers = dispatchers;
   }

   public static ChatSenderFactory create(Provider<Database> database, Provider<UserScopedFlowProvider> userScopedFlowProvider, Provider<CoroutineDispatchers> dispatchers) {
      return new ChatSenderFactory(database, userScopedFlowProvider, dispatchers);
   }

   public static ChatSender newInstance(Database database, UserScopedFlowProvider userScopedFlowProvider, CoroutineDispatchers dispatchers) {
      return new ChatSender(database, userScopedFlowProvider, dispatchers);
   }

   @Override
   public ChatSender get() {
      return newInstance(this.database.get(), this.userScopedFlowProvider.get(), this.dispatchers.get());
   }
}
