/*
 * Creates PendingReactionsObservable instances for the injector from a PendingReactionsStore and a
 * ChatComponentManager. TimelineControllerFactory takes that observable as an input to the
 * reactions overlay factory. Each get call resolves both providers and always constructs a new
 * observable, so any sharing of observables comes from how its provider is scoped.
 */
package app.di.timeline;

import app.factory.chat.PendingReactionsStore;

import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatStateFactory implements Factory {
   private final Provider pendingReactionsStore;
   private final Provider chatComponentManager;

   private ChatStateFactory(Provider pendingReactionsStore, Provider chatComponentManager) {
      this.pendingReactionsStore = pendingReactionsStore;
      this.chatComponentManager = chatComponentManager;
   }

   public static ChatStateFactory create(Provider pendingReactionsStore, Provider chatComponentManager) {
      return new ChatStateFactory(pendingReactionsStore, chatComponentManager);
   }

   public static PendingReactionsObservable newInstance(PendingReactionsStore pendingReactionsStore, ChatComponentManager chatComponentManager) {
      return new PendingReactionsObservable(pendingReactionsStore, chatComponentManager);
   }

   @Override
   public PendingReactionsObservable get() {
      // The store is passed first and the component manager second, matching the newInstance
      // parameter order.
      return newInstance((PendingReactionsStore)this.pendingReactionsStore.get(), (ChatComponentManager)this.chatComponentManager.get());
   }
}
