/*
 * Timeline listener that also acts as a StackChild and a VersionedReactionsListener. Implementers
 * must supply handling for message cursor changes, scroll reset and readiness. The reaction change
 * and retry callbacks default to doing nothing.
 */
package app.di.timeline;

import com.yandex.messaging.internal.entities.MessageReactions;
import com.yandex.messaging.internal.storage.MessageCursor;

public interface ReactionsTimelineListener extends StackChild, VersionedReactionsListener {
   void onMessagesChanged(MessageCursor cursor);

   void onScrollReset();

   boolean isReady();

   default void onReactionsChanged(long id, MessageReactions reactions) {
   }

   default void onRetry(int position) {
   }
}
