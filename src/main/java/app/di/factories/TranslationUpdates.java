package app.di.factories;

import javax.inject.Inject;

/**
 * Per-chat service of the chat component (ChatComponent2.timeProvider() and uptimeClock()). No caller uses a member
 * of it yet.
 */
public class TranslationUpdates {
    @Inject
    public TranslationUpdates() {
    }
}
