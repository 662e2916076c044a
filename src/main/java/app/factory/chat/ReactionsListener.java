/*
 * Callback that receives a message reference, a timestamp and a MessageReactions value through
 * onReactionsChanged.
 */
package app.factory.chat;

import com.yandex.messaging.internal.ServerMessageRef;
import com.yandex.messaging.internal.entities.MessageReactions;

public interface ReactionsListener {
    void onReactionsChanged(ServerMessageRef messageRef, long timestamp, MessageReactions reactions);
}
