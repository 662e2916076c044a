/*
 * Takes three providers: a ChatsRepository one held under the field name database, a
 * UserScopedFlowProvider, and coroutine dispatchers. All three are resolved at each get(). The
 * resulting OnlineStatusUseCase becomes the second input of ChatTaskFactory.
 */
package app.chat.requests;

import app.di.factory2.UserScopedFlowProvider;
import app.factories.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory that builds a new OnlineStatusUseCase on each get().
 */
public final class ChatSenderFactory implements Factory<OnlineStatusUseCase> {
   private final Provider<ChatsRepository> database;
   private final Provider<UserScopedFlowProvider> userScopedFlowProvider;
   private final Provider<CoroutineDispatchers> dispatchers;

   private ChatSenderFactory(Provider<ChatsRepository> database, Provider<UserScopedFlowProvider> userScopedFlowProvider, Provider<CoroutineDispatchers> dispatchers) {
      this.database = database;
      this.userScopedFlowProvider = userScopedFlowProvider;
      this.dispatchers = dispatchers;
   }

   /**
    * Only stores the providers. No value is requested from them until get() runs.
    */
   public static ChatSenderFactory create(Provider<ChatsRepository> database, Provider<UserScopedFlowProvider> userScopedFlowProvider, Provider<CoroutineDispatchers> dispatchers) {
      return new ChatSenderFactory(database, userScopedFlowProvider, dispatchers);
   }

   /**
    * Passes the repository, the flow provider and the dispatchers in that order to the use case
    * constructor.
    */
   public static OnlineStatusUseCase newInstance(ChatsRepository database, UserScopedFlowProvider userScopedFlowProvider, CoroutineDispatchers dispatchers) {
      return new OnlineStatusUseCase(database, userScopedFlowProvider, dispatchers);
   }

   @Override
   public OnlineStatusUseCase get() {
      // Nothing is cached here, so repeated calls build separate use cases from freshly resolved
      // dependencies.
      return newInstance(this.database.get(), this.userScopedFlowProvider.get(), this.dispatchers.get());
   }
}
