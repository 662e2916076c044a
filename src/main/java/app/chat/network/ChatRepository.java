package app.chat.network;

import app.translation.ChatHandler;

import java.util.List;
import java.util.Locale;

import rx.Single;

/**
 * Reads and subscriptions for chats; results come back as raw rx Singles, so callers cast the
 * emitted value.
 */
public interface ChatRepository {
    /**
     * Translates text into toLanguage; a null fromLanguage leaves the source language to the
     * translator.
     */
    Single fetchChat(String text, String toLanguage, String fromLanguage);

    Locale getLocale();

    List getDrafts();

    Single getSyncState();

    void subscribe(String bookUuid, ChatHandler chatHandler);

    void remove(String code);

    ChatHandler getState(String bookUuid);
}
