package app.di.factories;

import javax.inject.Inject;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Per-chat service of the chat component (ChatComponent2.timeProvider() and uptimeClock()): the chat's translation
 * language, written from its two callers.
 */
public class TranslationUpdates {
    private final MutableStateFlow<String> language = StateFlowKt.MutableStateFlow(null);

    @Inject
    public TranslationUpdates() {
    }

    /** The chat's translation language, as TranslationRestorer restores it. */
    public void updateLanguage(String language) {
        this.language.setValue(language);
    }

    /** The chat's translation language and each later change of it (GetTranslationStatusUseCase). */
    public Flow<String> observeTicks() {
        return language;
    }
}
