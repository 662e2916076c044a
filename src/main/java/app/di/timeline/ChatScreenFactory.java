package app.di.timeline;

import com.yandex.messaging.internal.ThreadChatConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for SearchItemFragment, assembling six timeline dependencies.
 */
public final class ChatScreenFactory implements Factory {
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
    * Argument order must match the SearchItemFragment constructor; each provider's value is cast
    * to its exact type.
    */
   public static AchievementsScreenKt.SearchItemFragment newInstance(Book book, ReactionsOverlayFactory reactionsOverlayFactory, AvailabilitySnippetTextSerialFragment.TimelineViewModel timelineViewModel, TimelineViewHolders.ViewHolder viewHolder, BookFragment.Adapter adapter, ThreadChatConfig threadChatConfig) {
      return new AchievementsScreenKt.SearchItemFragment(book, reactionsOverlayFactory, timelineViewModel, viewHolder, adapter, threadChatConfig);
   }

   /**
    * Resolves all six providers on every call, so each fragment gets whatever instances those
    * providers hand out.
    */
   @Override
   public AchievementsScreenKt.SearchItemFragment get() {
      return newInstance((Book)this.book.get(), (ReactionsOverlayFactory)this.reactionsOverlayFactory.get(), (AvailabilitySnippetTextSerialFragment.TimelineViewModel)this.timelineViewModel.get(), (TimelineViewHolders.ViewHolder)this.viewHolder.get(), (BookFragment.Adapter)this.adapter.get(), (ThreadChatConfig)this.threadChatConfig.get());
   }
}
