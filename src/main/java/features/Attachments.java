package features;

import javax.inject.Inject;

import app.factory.chat.Operation2;

/**
 * Per-chat service of the chat component (ChatComponent2.attachments()). ChatOperationAction2 hands it
 * the reaction changes of the chat; no sender of reactions stands in the tree, so they go no further.
 */
public class Attachments {
    @Inject
    public Attachments() {
    }

    public void applyOperation(Operation2 operation) {
    }
}
