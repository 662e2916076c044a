/*
 * Interface for a presenter that loads and reloads data as rx Singles, exposes a locale and item
 * list, and takes a ChatHandler observer and a ChatListener through setters.
 */
package app.chat.network;

import app.translation.Language;
import app.translation.ChatHandler;
import app.translation.QuotePreferences;

import java.util.List;
import java.util.Locale;

import rx.Single;

public interface ChatPresenter {
    Single loadData();

    Locale getLocale();

    List getItems();

    void addObserver(Language systemTimeMillis);

    void setObserver(ChatHandler observer);

    ChatHandler getObserver();

    void setListener(ChatListener listener);

    void select(String userId);

    void bind(QuotePreferences diffCallback);

    Single reload();
}
