/*
 * Fetches a chat's history range by range, on demand. subscribe() adds a RangeSubscription and
 * calls loadNext(), which opens a PagedResult request for the first wanted range unless one is
 * already in flight. The response handler clears that slot, writes the page and calls loadNext()
 * again, so requests chain until every subscribed range is cached or has come back empty.
 * subscribe(), close and each response assert that they run on the looper that was current when
 * the loader was constructed.
 */
package com.yandex.messaging.internal.authorized.chat;

import app.alice.encoding.Connection;

import android.os.Looper;

import assertions.Assertions;

import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.Cancellable;
import com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse;
import com.yandex.messaging.core.net.entities.proto.HistoryRequest;
import com.yandex.messaging.core.net.entities.proto.HistoryResponse;
import com.yandex.messaging.internal.net.monitoring.NetworkStatsCollector;
import com.yandex.messaging.internal.storage.ChatStorage;
import com.yandex.messaging.internal.storage.MessagesRange;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;

import dagger.Lazy;

import listeners.ListenerSet;

import subscriptions.Subscription2;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

/**
 * Loads history pages from the server for every range some subscriber asks for, one request at a
 * time, and stores each page in the chat's history (ChatMessages), where the timeline reads it.
 */
public class HistoryLoader {
    private final ListenerSet subscriptions = new ListenerSet();
    /**
     * Ranges whose response held no messages; kept so that findNextRange() stops picking them, and
     * emptied by every unsubscribe().
     */
    private final Set<MessagesRange> loadedRanges;
    private final ChatInfoSource chatInfoSource;
    private final MessengerCacheStorage messengerCacheStorage;
    private final Connection connection;
    private final Lazy<ChatMessages> chatMessagesLazy;
    private final Lazy monitorLazy;
    /**
     * Captured at construction, so the loader must be built on the thread that later calls it, or
     * the looper assertions will not match.
     */
    private final Looper looper = Looper.myLooper();
    private final MaxVisibleLinesProvider maxLinesProvider;
    private final AppMetricaReporter reporter;
    /**
     * The in-flight request, or null; this field is what limits loading to one request at a time.
     */
    private Cancellable request;
    /**
     * Single optional callback for non-empty pages; null turns it off.
     */
    private HistoryListener listener;

    public interface HistoryListener {
        void onHistoryLoaded(ChatHistoryResponse response);
    }

    @Inject
    HistoryLoader(
        ChatInfoSource chatInfoSource,
        MessengerCacheStorage messengerCacheStorage,
        Connection connection,
        Lazy<ChatMessages> chatMessagesLazy,
        Lazy<NetworkStatsCollector> monitorLazy,
        MaxVisibleLinesProvider maxLinesProvider,
        AppMetricaReporter reporter
    ) {
        loadedRanges = new HashSet<>();
        listener = null;
        this.chatInfoSource = chatInfoSource;
        this.connection = connection;
        this.chatMessagesLazy = chatMessagesLazy;
        this.messengerCacheStorage = messengerCacheStorage;
        this.monitorLazy = monitorLazy;
        this.maxLinesProvider = maxLinesProvider;
        this.reporter = reporter;
    }

    /**
     * Returns the first subscribed range, in subscription order, that the cache has no messages
     * for and that has not come back empty, or null when there is none.
     */
    private MessagesRange findNextRange() {
        for (RangeSubscription sub : (Iterable<RangeSubscription>) subscriptions) {
            if (!loadedRanges.contains(sub.range)
                    && !messengerCacheStorage.isRangeLoaded(chatInfoSource.getChatInternalId(), sub.range)) {
                return sub.range;
            }
        }
        return null;
    }

    private void unsubscribe(RangeSubscription sub) {
        Assertions.assertSameLooper(looper, Looper.myLooper());
        subscriptions.remove(sub);
        // Cancels only when the last subscription leaves; while others remain, the current request
        // finishes and its handler keeps chaining.
        if (subscriptions.isEmpty() && request != null) {
            request.cancel();
            request = null;
        }
        // Runs on every close, so a range that came back empty becomes eligible again for the next
        // loadNext().
        loadedRanges.clear();
    }

    private void loadNext() {
        Assertions.assertSameLooper(looper, Looper.myLooper());
        if (request != null) {
            return;
        }

        final MessagesRange range = findNextRange();
        if (range == null || loadedRanges.contains(range)) {
            // nothing left to load
            return;
        }

        final String chatId = chatInfoSource.getChatId();
        // Passes twice the max visible lines as a long; for example, 25 lines gives 50.
        request = connection.open(new PagedResult(
                chatId,
                range,
                chatInfoSource.getInviteHash(),
                chatInfoSource.getChatType(),
                maxLinesProvider.getMaxLines() * 2L,
                reporter) {
            private long startTime;

            @Override
            public void onResponse(HistoryResponse response) {
                Assertions.assertSameLooper(looper, Looper.myLooper());
                // request is cleared here so that the loadNext() at the end is not blocked by the
                // request that just finished.
                super.onResponse(response);
                request = null;

                ((NetworkStatsCollector) monitorLazy.get()).recordElapsed("time2chat_history", startTime);

                ChatHistoryResponse chatHistory = toChatHistory(response);
                ChatHistoryResponse.OutMessage[] messages;
                // A null history, null messages and an empty array all count as empty. The range
                // is recorded because the cache stays unchanged, so findNextRange() would
                // otherwise return the same range and it would be requested again and again.
                if (chatHistory == null || (messages = chatHistory.messages) == null || messages.length == 0) {
                    loadedRanges.add(range);
                } else {
                    // The page is stored in the chat's history, where the timeline reads it.
                    try (ChatStorage transaction = messengerCacheStorage.beginTransaction()) {
                        // try-with-resources closes the transaction even if writeHistory() throws,
                        // and commit() is reached only after a successful write.
                        chatMessagesLazy.get().writeHistory(transaction, chatHistory, false);
                        transaction.commit();
                    }
                    // The listener hears of a page only after it is committed. A non-empty page is
                    // not added to loadedRanges, so findNextRange() relies on isRangeLoaded() to
                    // skip it.
                    if (listener != null) {
                        listener.onHistoryLoaded(chatHistory);
                    }
                }

                loadNext();
            }

            @Override
            public HistoryRequest createRequest(int historyChunkSize, int historyChunksToLoad) {
                // The timer starts when the request is built, and the response handler reports the
                // elapsed time under time2chat_history.
                startTime = ((NetworkStatsCollector) monitorLazy.get()).now();
                return super.createRequest(historyChunkSize, historyChunksToLoad);
            }
        });
    }

    public Subscription2 subscribe(MessagesRange range) {
        Assertions.assertSameLooper(looper, Looper.myLooper());

        final RangeSubscription subscription = new RangeSubscription(range);
        subscriptions.add(subscription);
        loadNext();
        return subscription;
    }

    public void setListener(HistoryListener listener) {
        this.listener = listener;
    }

    private class RangeSubscription implements Subscription2 {
        final MessagesRange range;

        RangeSubscription(MessagesRange range) {
            this.range = range;
        }

        @Override
        public void close() {
            unsubscribe(this);
        }
    }
}
