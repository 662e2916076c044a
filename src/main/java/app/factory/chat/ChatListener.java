package app.factory.chat;

import com.yandex.messaging.core.net.entities.proto.message.UserReaction;
import com.yandex.messaging.internal.ServerMessageRef;

import java.util.List;

public interface ChatListener {
    void onMessageReceived(ServerMessageRef messageRef, long timestamp, List reactions, UserReaction[] userReactions);
    
    void onSync();
}
