package app.chat.network;

import app.translation.Language;
import app.translation.TranslationResult;

/**
 * Callback for chat events; onError and onComplete report how an operation ended.
 */
public interface ChatListener {
    void onError(Throwable eof);

    void onComplete();

    /**
     * Takes two Language values, passed together in one call.
     */
    void onChanged(Language occupancy, Language inviteLink);

    void onEvent(TranslationResult event);
}
