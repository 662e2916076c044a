/*
 * Assembles the decorations controller factory from the timeline pieces that other factories in
 * this package build. ChatViewWrapperFactory makes the MessageReactionsUpdater and
 * TimelineControllerFactory makes the ReactionsOverlayFactory. TimelineViewModelFactory and
 * ViewHolderFactory make the starred and ephemeral overlay factories, and TimelineAdapterFactory
 * makes the thread counter anchor factory. Each get call resolves all six providers and constructs
 * a new controller factory.
 */
package app.di.timeline;

import com.yandex.messaging.internal.ThreadChatConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for MessageDecorationsController.Factory2, assembling six timeline dependencies.
 */
public final class ChatScreenFactory implements Factory {
   /**
    * The field names do not describe their contents: book holds the MessageReactionsUpdater
    * provider, timelineViewModel the StarredMessageOverlay.Factory2 provider, viewHolder the
    * EphemeralMessageOverlay.Factory2 provider and adapter the ThreadCounterAnchorFactory
    * provider, as the casts in get show.
    */
   private final Provider book;
   private final Provider reactionsOverlayFactory;
   private final Provider timelineViewModel;
   private final Provider viewHolder;
   private final Provider adapter;
   private final Provider threadChatConfig;

   private ChatScreenFactory(Provider book, Provider reactionsOverlayFactory, Provider timelineViewModel, Provider viewHolder, Provider adapter, Provider threadChatConfig) {
      this.book = book;
      this.reactionsOverlayFactory = reactionsOverlayFactory;
      this.timelineViewModel = timelineViewModel;
      this.viewHolder = viewHolder;
      this.adapter = adapter;
      this.threadChatConfig = threadChatConfig;
   }

   public static ChatScreenFactory create(Provider book, Provider reactionsOverlayFactory, Provider timelineViewModel, Provider viewHolder, Provider adapter, Provider threadChatConfig) {
      return new ChatScreenFactory(book, reactionsOverlayFactory, timelineViewModel, viewHolder, adapter, threadChatConfig);
   }

   /**
    * Argument order must match the MessageDecorationsController.Factory2 constructor; each provider's value is cast
    * to its exact type.
    */
   public static MessageDecorationsController.Factory2 newInstance(MessageReactionsUpdater book, ReactionsOverlayFactory reactionsOverlayFactory, StarredMessageOverlay.Factory2 timelineViewModel, EphemeralMessageOverlay.Factory2 viewHolder, ThreadCounterAnchor.ThreadCounterAnchorFactory adapter, ThreadChatConfig threadChatConfig) {
      return new MessageDecorationsController.Factory2(book, reactionsOverlayFactory, timelineViewModel, viewHolder, adapter, threadChatConfig);
   }

   @Override
   public MessageDecorationsController.Factory2 get() {
      // Each raw provider value is cast to one of six distinct types. A provider bound in the
      // wrong slot through create fails here with ClassCastException.
      return newInstance((MessageReactionsUpdater)this.book.get(), (ReactionsOverlayFactory)this.reactionsOverlayFactory.get(), (StarredMessageOverlay.Factory2)this.timelineViewModel.get(), (EphemeralMessageOverlay.Factory2)this.viewHolder.get(), (ThreadCounterAnchor.ThreadCounterAnchorFactory)this.adapter.get(), (ThreadChatConfig)this.threadChatConfig.get());
   }
}
