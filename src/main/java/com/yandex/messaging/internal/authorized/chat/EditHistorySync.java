/*
 * Downloads edits to messages of one chat and applies them to the local message store, tracking
 * progress through two timestamps kept in the database: the newest one seen from the server and
 * the newest one already applied. saveTimestamp records server timestamps, beginSync hands out
 * tokens that keep syncing active, and fetchHistory sends one request at a time for edits after
 * the applied timestamp while a token is open. storeMessages applies results and advances the
 * applied timestamp; when either writing method moves a timestamp it registers this object as a
 * transaction callback, and its run method simply calls fetchHistory.
 */
package com.yandex.messaging.internal.authorized.chat;

import android.os.Looper;

import com.yandex.messaging.Cancellable;
import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.core.db.chats.EditHistoryTimestampsRecord;
import com.yandex.messaging.internal.entities.transport.CommonRequestFields;
import com.yandex.messaging.core.net.entities.proto.EditHistoryRequest;
import com.yandex.messaging.core.net.entities.proto.EditHistoryResponse;
import com.yandex.messaging.internal.entities.Message;
import com.yandex.messaging.internal.net.EditHistoryHandler;
import com.yandex.messaging.sqlite.SqliteStatement;
import com.yandex.messaging.sqlite.SqliteTask;

import debug.Assertions;
import subscriptions.Subscription2;
import app.timeline.di.MessageBuilder;
import app.alice.encoding.Connection;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class EditHistorySync implements SqliteTask {
    private final ChatInfoSource chatInfo;
    private final Looper looper;
    private final AppDatabase database;
    private final Lazy<ChatMessages> messageSink;
    private final Connection requestFactory;
    private final MessageBuilder messageFactory;

    /**
     * Number of open sync tokens; fetching happens only while it is above zero.
     */
    private int syncDepth = 0;
    /**
     * Handle of the in-flight request, or null; non-null blocks a second request, and it is
     * cleared when a response arrives or the last token closes.
     */
    private Cancellable requestHandle;

    @Inject
    EditHistorySync(ChatInfoSource chatInfo, @Named("messenger_logic") Looper looper, AppDatabase database, Lazy<ChatMessages> messageSink, Connection requestFactory, MessageBuilder messageFactory) {
        this.chatInfo = chatInfo;
        this.looper = looper;
        this.database = database;
        this.messageSink = messageSink;
        this.requestFactory = requestFactory;
        this.messageFactory = messageFactory;
    }

    /**
     * Does nothing when a request is already running, no token is open, the chat has no timestamp
     * row, or the server timestamp is not ahead of the applied one. Example: server 500 and
     * applied 420 sends a request for edits from 421 with a limit of 100.
     */
    private void fetchHistory() {
        Assertions.assertSame(this.looper, Looper.myLooper());
        Assertions.assertTrue(this.syncDepth >= 0);
        if (this.requestHandle == null && this.syncDepth != 0) {
            EditHistoryTimestampsRecord range = this.database.editHistoryDao().getEditHistory(this.chatInfo.getChatInternalId());
            if (range != null) {
                long latestTimestamp = range.getServerMaxTimestamp();
                long syncedTimestamp = range.getClientMaxTimestamp();
                // Only edits newer than the synced timestamp are requested.
                if (latestTimestamp > syncedTimestamp) {
                    // syncedTimestamp is captured when the request is opened, so retries built by
                    // create keep asking from the same point even if the row changes meanwhile.
                    this.requestHandle = this.requestFactory.open(new EditHistoryHandler() {
                        @Override
                        public void onSuccess(EditHistoryResponse editHistoryResponse) {
                            // An edited entry that carries no plain message builds no message and is skipped.
                            List<Message> built = editHistoryResponse.messages != null
                                    ? EditHistorySync.this.messageFactory.buildMessages(editHistoryResponse.messages)
                                    : Collections.<Message>emptyList();
                            List<Message> edited = new ArrayList<>();
                            for (Message message : built) {
                                if (message != null) {
                                    edited.add(message);
                                }
                            }
                            Message[] messages = edited.toArray(new Message[0]);
                            // Cleared before storing so a later fetchHistory is not blocked by
                            // this finished request; a response with no messages stores nothing
                            // and registers no callback.
                            EditHistorySync.this.requestHandle = null;
                            if (messages != null && messages.length > 0) {
                                EditHistorySync.this.storeMessages(messages);
                            }
                        }

                        @Override
                        public EditHistoryRequest create(int requestId, int attempt) {
                            EditHistoryRequest editHistoryRequest = new EditHistoryRequest();
                            editHistoryRequest.chatId = EditHistorySync.this.chatInfo.getChatId();
                            editHistoryRequest.inviteHash = EditHistorySync.this.chatInfo.getInviteHash();
                            editHistoryRequest.minTimestamp = syncedTimestamp + 1L;
                            editHistoryRequest.limit = 100L;
                            editHistoryRequest.commonFields = new CommonRequestFields(attempt > 0, requestId);
                            return editHistoryRequest;
                        }
                    });
                }
            }
        }
    }

    @Override // com.yandex.messaging.sqlite.SqliteTask
    public void run() {
        fetchHistory();
    }

    /**
     * Applies edits inside a transaction; the applied timestamp only moves forward, e.g. stored
     * 420 and applyEdits returning 480 writes 480 and registers this as callback, while 400 leaves
     * 420. A chat with no timestamp row throws IllegalArgumentException before any edit is
     * applied, and try-with-resources closes the transaction either way.
     */
    void storeMessages(Message[] messages) {
        Assertions.assertSame(this.looper, Looper.myLooper());
        try (SqliteStatement transaction = this.database.openTransaction()) {
            long internalId = this.chatInfo.getChatInternalId();
            Long syncedTimestamp = this.database.editHistoryDao().getClientMaxTimestamp(internalId);
            if (syncedTimestamp != null) {
                long updatedTimestamp = this.messageSink.get().applyEdits(messages);
                if (updatedTimestamp > syncedTimestamp.longValue()) {
                    transaction.addCallback(this);
                    this.database.editHistoryDao().updateClientMaxTimestamp(internalId, updatedTimestamp);
                }
                transaction.execute();
                return;
            }
            throw new IllegalArgumentException();
        }
    }

    /**
     * Unlike the other methods it asserts no looper. The first value for a chat creates the row
     * with both timestamps equal, so nothing is fetched yet; later values only raise the server
     * timestamp, e.g. stored 500 and new 520 updates and registers this as callback, while 490
     * changes nothing.
     */
    void saveTimestamp(long timestamp) {
        try (SqliteStatement transaction = this.database.openTransaction()) {
            long internalId = this.chatInfo.getChatInternalId();
            Long latestTimestamp = this.database.editHistoryDao().getServerMaxTimestamp(internalId);
            if (latestTimestamp == null) {
                this.database.editHistoryDao().insert(new EditHistoryTimestampsRecord(internalId, timestamp, timestamp));
            } else if (timestamp > latestTimestamp.longValue()) {
                transaction.addCallback(this);
                this.database.editHistoryDao().updateServerMaxTimestamp(internalId, timestamp);
            }
            transaction.execute();
        }
    }

    /**
     * Token returned by beginSync; creating it raises syncDepth and tries a fetch at once, closing
     * it lowers the count once and cancels the running request when it was the last open token.
     */
    private class EditHistorySyncToken implements Subscription2 {
        private boolean closed;

        EditHistorySyncToken() {
            Assertions.assertSame(EditHistorySync.this.looper, Looper.myLooper());
            EditHistorySync.this.syncDepth = EditHistorySync.this.syncDepth + 1;
            EditHistorySync.this.fetchHistory();
        }

        @Override
        public void close() {
            Assertions.assertSame(EditHistorySync.this.looper, Looper.myLooper());
            if (!this.closed) {
                this.closed = true;
                EditHistorySync.this.syncDepth = EditHistorySync.this.syncDepth - 1;
                Assertions.assertTrue(EditHistorySync.this.syncDepth >= 0);
                // With other tokens still open the request keeps running.
                if (EditHistorySync.this.syncDepth == 0 && EditHistorySync.this.requestHandle != null) {
                    EditHistorySync.this.requestHandle.cancel();
                    EditHistorySync.this.requestHandle = null;
                }
            }
        }
    }

    /**
     * The token must be closed on this same looper.
     */
    Subscription2 beginSync() {
        Assertions.assertSame(this.looper, Looper.myLooper());
        return new EditHistorySyncToken();
    }
}
