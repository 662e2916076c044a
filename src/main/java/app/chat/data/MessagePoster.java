package app.chat.data;

import javax.inject.Inject;

/**
 * Per-chat service of the chat component (ChatComponent2.pinnedMessages()). No caller uses a member of it yet.
 */
public class MessagePoster {
    @Inject
    public MessagePoster() {
    }
}
