package app.di.timeline;

import com.yandex.messaging.internal.entities.MessageReactions;
import com.yandex.messaging.internal.storage.MessageCursor;

/**
 * Timeline callbacks; the reaction and retry callbacks default to no-ops so implementers need not
 * override them.
 */
public interface ReactionsTimelineListener extends BookItemListener, AudioBookSummary.BackgroundShapeSerializer {
   void onMessagesChanged(MessageCursor cursor);

   void onScrollReset();

   boolean isReady();

   @Override
   default void onReactionsChanged(long id, MessageReactions reactions) {
   }

   @Override
   default void onRetry(int position) {
   }
}
