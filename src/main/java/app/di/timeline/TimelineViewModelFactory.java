/*
 * Creates StarredMessageOverlay.Factory2 instances for the injector from a ChatController, a
 * lazily resolved dependency and a ScopeProvider. ChatScreenFactory consumes this type through its
 * field named timelineViewModel. The controller and scope provider are resolved on each get call,
 * but the middle dependency is not.
 */
package app.di.timeline;

import com.yandex.messaging.internal.ChatController;

import app.factories.ScopeProvider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TimelineViewModelFactory implements Factory {
   private final Provider chatController;
   private final Provider lazySource;
   private final Provider scopeProvider;

   private TimelineViewModelFactory(Provider chatController, Provider lazySource, Provider scopeProvider) {
      this.chatController = chatController;
      this.lazySource = lazySource;
      this.scopeProvider = scopeProvider;
   }

   public static TimelineViewModelFactory create(Provider chatController, Provider lazySource, Provider scopeProvider) {
      return new TimelineViewModelFactory(chatController, lazySource, scopeProvider);
   }

   public static StarredMessageOverlay.Factory2 newInstance(ChatController chatController, Lazy reactionsPresenter, ScopeProvider scopeProvider) {
      return new StarredMessageOverlay.Factory2(chatController, reactionsPresenter, scopeProvider);
   }

   @Override
   public StarredMessageOverlay.Factory2 get() {
      // The middle dependency is wrapped with DoubleCheck.lazy, so the built object resolves it
      // only on first use and then reuses that value. Each get call makes a fresh Lazy, so
      // separate instances do not share it.
      return newInstance((ChatController)this.chatController.get(), DoubleCheck.lazy(this.lazySource), (ScopeProvider)this.scopeProvider.get());
   }
}
