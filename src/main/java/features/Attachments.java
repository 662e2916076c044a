package features;

import javax.inject.Inject;

/**
 * Per-chat service of the chat component (ChatComponent2.attachments()). No caller uses a member of it yet.
 */
public class Attachments {
    @Inject
    public Attachments() {
    }
}
