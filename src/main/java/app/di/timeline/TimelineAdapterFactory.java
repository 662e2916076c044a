/*
 * Creates ThreadCounterAnchor.ThreadCounterAnchorFactory instances for the injector.
 * ChatScreenFactory passes this type, through its field named adapter, into the decorations
 * controller factory. The create method stores the three providers. Each get call resolves all of
 * them and constructs a new anchor factory, so nothing is shared between calls at this level.
 */
package app.di.timeline;

import com.yandex.messaging.internal.GetChatInfoUseCase;

import app.chat.ChatMentionsProvider;
import app.factories.ScopeProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for ThreadCounterAnchor.ThreadCounterAnchorFactory from the chat info use case, the mentions provider and
 * the scope provider.
 */
public final class TimelineAdapterFactory implements Factory {
   private final Provider chatInfoUseCase;
   private final Provider chatMentionsProvider;
   private final Provider scopeProvider;

   private TimelineAdapterFactory(Provider chatInfoUseCase, Provider chatMentionsProvider, Provider scopeProvider) {
      this.chatInfoUseCase = chatInfoUseCase;
      this.chatMentionsProvider = chatMentionsProvider;
      this.scopeProvider = scopeProvider;
   }

   public static TimelineAdapterFactory create(Provider chatInfoUseCase, Provider chatMentionsProvider, Provider scopeProvider) {
      return new TimelineAdapterFactory(chatInfoUseCase, chatMentionsProvider, scopeProvider);
   }

   public static ThreadCounterAnchor.ThreadCounterAnchorFactory newInstance(GetChatInfoUseCase chatInfoUseCase, ChatMentionsProvider chatMentionsProvider, ScopeProvider scopeProvider) {
      return new ThreadCounterAnchor.ThreadCounterAnchorFactory(chatInfoUseCase, chatMentionsProvider, scopeProvider);
   }

   @Override
   public ThreadCounterAnchor.ThreadCounterAnchorFactory get() {
      // The providers are resolved in parameter order: chat info use case, mentions provider,
      // scope provider. Each value is cast to its exact type, so a misbound provider fails only
      // here, at runtime.
      return newInstance((GetChatInfoUseCase)this.chatInfoUseCase.get(), (ChatMentionsProvider)this.chatMentionsProvider.get(), (ScopeProvider)this.scopeProvider.get());
   }
}
