package features;

import javax.inject.Inject;

/**
 * Per-chat service of the chat component (ChatComponent2.chatEventsBus()). No caller uses a member of it yet.
 */
public class EventBus {
    @Inject
    public EventBus() {
    }
}
