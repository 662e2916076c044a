/*
 * The single stored provider is resolved on every get call, and each call constructs a new
 * updater. ChatScreenFactory consumes this type as the first argument of the decorations
 * controller factory.
 */
package app.di.timeline;

import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for MessageReactionsUpdater, over the chat component manager.
 */
public final class ChatViewWrapperFactory implements Factory {
   /**
    * Despite its name, this field must supply a ChatComponentManager, because that is the type get
    * casts its value to.
    */
   private final Provider chatSyncIfAllowedAction;

   private ChatViewWrapperFactory(Provider chatSyncIfAllowedAction) {
      this.chatSyncIfAllowedAction = chatSyncIfAllowedAction;
   }

   public static ChatViewWrapperFactory create(Provider chatSyncIfAllowedAction) {
      return new ChatViewWrapperFactory(chatSyncIfAllowedAction);
   }

   public static MessageReactionsUpdater newInstance(ChatComponentManager action) {
      return new MessageReactionsUpdater(action);
   }

   @Override
   public MessageReactionsUpdater get() {
      return newInstance((ChatComponentManager)this.chatSyncIfAllowedAction.get());
   }
}
