/*
 * Declares message insert and update operations with identical parameters, plus reaction removal
 * and draft updates keyed by chat id.
 */
package app.messages.db;

public interface OfferAnalytics {
    void insertMessage(Long id, String chatId, String guid, int messageType, String publicMessageId, String params, String content);

    void removeReaction(String chatId, String guid, String emoji);

    void updateDraft(String chatId, String text);

    void updateMessage(Long id, String chatId, String guid, int messageType, String publicMessageId, String params, String content);
}
