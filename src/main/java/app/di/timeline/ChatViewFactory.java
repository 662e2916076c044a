/*
 * Creates a new ChatSyncIfAllowedAction for the injector on each get call. Its only dependency is
 * the ChatComponentManager read from the single stored provider.
 */
package app.di.timeline;

import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatViewFactory implements Factory {
   private final Provider chatComponentManager;

   private ChatViewFactory(Provider chatComponentManager) {
      this.chatComponentManager = chatComponentManager;
   }

   public static ChatViewFactory create(Provider chatComponentManager) {
      return new ChatViewFactory(chatComponentManager);
   }

   public static ChatSyncIfAllowedAction newInstance(ChatComponentManager chatComponentManager) {
      return new ChatSyncIfAllowedAction(chatComponentManager);
   }

   @Override
   public ChatSyncIfAllowedAction get() {
      return newInstance((ChatComponentManager)this.chatComponentManager.get());
   }
}
