package app.di.timeline;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for Book, wrapping a ChatSyncIfAllowedAction.
 */
public final class ChatViewWrapperFactory implements Factory {
   private final Provider chatSyncIfAllowedAction;

   private ChatViewWrapperFactory(Provider chatSyncIfAllowedAction) {
      this.chatSyncIfAllowedAction = chatSyncIfAllowedAction;
   }

   public static ChatViewWrapperFactory create(Provider chatSyncIfAllowedAction) {
      return new ChatViewWrapperFactory(chatSyncIfAllowedAction);
   }

   public static Book newInstance(ChatSyncIfAllowedAction action) {
      return new Book(action);
   }

   @Override
   public Book get() {
      return newInstance((ChatSyncIfAllowedAction)this.chatSyncIfAllowedAction.get());
   }
}
