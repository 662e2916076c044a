/*
 * Listener with two events: a received message, given by reference, timestamp, full reaction info
 * and user reactions, and a sync event that carries no data.
 */
package app.factory.chat;

import com.yandex.messaging.core.net.entities.proto.message.UserReaction;
import com.yandex.messaging.internal.ServerMessageRef;
import com.yandex.messaging.internal.entities.FullReactionInfo;

import java.util.List;

public interface ChatListener {
    void onMessageReceived(ServerMessageRef messageRef, long timestamp, List<FullReactionInfo> reactions, UserReaction[] userReactions);
    
    void onSync();
}
