package app.di.timeline;

import com.yandex.messaging.internal.entities.MessageReactions;

/**
 * Told of a message's reactions with their version, as the timeline's reactions overlay takes them
 * (written from its implementers).
 */
public interface VersionedReactionsListener {
   void onVersionedReactions(long version, MessageReactions reactions);
}
