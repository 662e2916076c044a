package app.chat.network;

import app.translation.Language2;
import app.translation.TranslationResult;

/**
 * Callback for chat events; onError and onComplete report how an operation ended.
 */
public interface ChatListener {
    void onError(Throwable eof);

    void onComplete();

    /**
     * Takes two Language2 values, passed together in one call.
     */
    void onChanged(Language2 occupancy, Language2 inviteLink);

    void onEvent(TranslationResult event);
}
