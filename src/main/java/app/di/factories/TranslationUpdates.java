package app.di.factories;

import java.util.Collections;
import java.util.Set;

import javax.inject.Inject;

import app.alice.encoding.Connection;

import com.yandex.messaging.core.net.entities.proto.HistoryRequest;
import com.yandex.messaging.core.net.entities.proto.message.HistoryTranslationDataFilter;
import com.yandex.messaging.internal.entities.transport.CommonRequestFields;
import com.yandex.messaging.internal.net.HistoryHandler;
import com.yandex.messaging.internal.storage.PersistentChat;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Per-chat service of the chat component (ChatComponent2.timeProvider() and uptimeClock()): the chat's translation
 * language, written from its two callers, and the requests for the translations of the chat's messages
 * (SyriRaPresenter, SyriRaSubscriber).
 */
public class TranslationUpdates {
    private final MutableStateFlow<String> language = StateFlowKt.MutableStateFlow(null);
    private final PersistentChat chat;
    private final Connection connection;

    @Inject
    public TranslationUpdates(PersistentChat chat, Connection connection) {
        this.chat = chat;
        this.connection = connection;
    }

    /** The chat's translation language, as TranslationRestorer restores it. */
    public void updateLanguage(String language) {
        this.language.setValue(language);
    }

    /** The chat's translation language and each later change of it (GetTranslationStatusUseCase). */
    public Flow<String> observeTicks() {
        return language;
    }

    /**
     * Asks the server for the translations of the chat's messages at these timestamps into the chat's translation
     * language (a history call with a translation filter) and returns the timestamps asked for; none while the chat
     * has no translation language. The call is not awaited.
     */
    public Set<Long> sendTranslations(Set<Long> timestamps) {
        final String languageCode = language.getValue();
        if (languageCode == null || timestamps.isEmpty()) {
            return Collections.emptySet();
        }
        final Long[] asked = timestamps.toArray(new Long[0]);
        final long min = Collections.min(timestamps);
        final long max = Collections.max(timestamps);
        connection.open(new HistoryHandler() {
            @Override
            public HistoryRequest create(int stateId, int priority) {
                HistoryRequest request = new HistoryRequest();
                request.chatId = chat.getChatId();
                request.minTimestamp = min;
                // The upper bound is exclusive, as in HistoryFetcher.
                request.maxTimestamp = max + 1;
                request.limit = asked.length;
                request.commonFields = new CommonRequestFields(priority > 0, stateId);
                request.translationDataFilter = new HistoryTranslationDataFilter(languageCode, asked);
                return request;
            }
        });
        return timestamps;
    }
}
