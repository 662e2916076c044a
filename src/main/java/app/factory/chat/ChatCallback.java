/*
 * Single-method callback that receives a PendingMessageReactions result through onResult.
 */
package app.factory.chat;

public interface ChatCallback {
    void onResult(PendingMessageReactions reactions);
}
