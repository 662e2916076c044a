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
     * Declares a fetch that takes three string arguments and returns its result as a Single.
     */
    Single fetchChat(String str, String str2, String str3);

    Locale getLocale();

    List getDrafts();

    Single getSyncState();

    void subscribe(String str, ChatHandler chatHandler);

    void remove(String str);

    ChatHandler getState(String str);
}
