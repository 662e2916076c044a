/*
 * Reads and writes the pending-send tables with hand-written SQL on Room's connection API. Reads
 * run performBlocking read-only without a transaction, and single writes run in a write
 * transaction. save and releaseRequest wrap the base class's logic in one transaction so its
 * several writes commit or roll back together. Message rows are written by insertEntity and read
 * back by readMessage through the same column positions, and JSON-valued columns pass through type
 * converters looked up lazily from the database.
 */
package com.yandex.messaging.core.db.pending

import androidx.room.RoomDatabase
import androidx.room.util.getLastInsertedRowId
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.json.adapters.ChatRequestAdapter
import app.json.adapters.CustomPayloadAdapter
import app.json.adapters.ExistingAttachmentArrayAdapter
import app.json.adapters.ForwardMessageRefArrayAdapter
import app.json.adapters.MessageDataAdapter2
import app.json.adapters.StringArrayAdapter
import app.outgoing.OutgoingMessageParams
import app.outgoing.PendingChatRequest
import app.outgoing.PendingMessageDaoBase

/**
 * The outgoing-message queue's rows, on Room: the messages waiting to be sent (pending_message_to_chat_request, a
 * row an [OutgoingMessageParams] in its column order) and the chat requests they wait on (pending_chat_requests).
 * A failed message is paused ([countEntities]) and unpaused for resending ([deleteEntities]); a sent one is deleted
 * ([countMessages]) and its chat request after it once it has no messages left.
 */
class PendingMessageDaoImpl(private val __db: RoomDatabase) : PendingMessageDaoBase() {
    /**
     * Each converter is looked up on first use only; if the database has none registered,
     * checkNotNull throws IllegalStateException at the first query that needs it rather than at
     * construction.
     */
    private val messageDataConverter by lazy { checkNotNull(__db.getTypeConverter(MessageDataAdapter2::class)) }
    private val stringArrayConverter by lazy { checkNotNull(__db.getTypeConverter(StringArrayAdapter::class)) }
    private val attachmentsConverter by lazy { checkNotNull(__db.getTypeConverter(ExistingAttachmentArrayAdapter::class)) }
    private val payloadConverter by lazy { checkNotNull(__db.getTypeConverter(CustomPayloadAdapter::class)) }
    private val forwardsConverter by lazy { checkNotNull(__db.getTypeConverter(ForwardMessageRefArrayAdapter::class)) }
    private val chatRequestConverter by lazy { checkNotNull(__db.getTypeConverter(ChatRequestAdapter::class)) }

    override fun findEntity(localId: String?): OutgoingMessageParams? {
        // The argument is matched against message_id; a null key returns null without a query, and
        // only the first matching row is read.
        if (localId == null) return null
        return performBlocking(__db, true, false) { _connection ->
            _connection.prepare("SELECT $MESSAGE_COLUMNS FROM pending_message_to_chat_request WHERE message_id = ?").use { _stmt ->
                _stmt.bindText(1, localId)
                if (_stmt.step()) readMessage(_stmt) else null
            }
        }
    }

    override fun loadEntries(): List<PendingChatRequest> {
        return performBlocking(__db, true, false) { _connection ->
            _connection.prepare("SELECT chat_request_id, chat_request_json FROM pending_chat_requests").use { _stmt ->
                val _result = mutableListOf<PendingChatRequest>()
                while (_stmt.step()) {
                    // A row whose JSON the converter turns into null aborts the whole load with
                    // IllegalStateException instead of being skipped.
                    val request = checkNotNull(chatRequestConverter.fromJson2(_stmt.getText(1))) {
                        "Expected NON-NULL 'com.yandex.messaging.ChatRequest', but it was NULL."
                    }
                    _result.add(PendingChatRequest(_stmt.getText(0), request))
                }
                _result
            }
        }
    }

    /** The messages still queued under the chat request. */
    override fun countRequests(chatId: String?): Int {
        // Counts every message row under this chat request, paused or not; null gives 0 without a
        // query.
        if (chatId == null) return 0
        return performBlocking(__db, true, false) { _connection ->
            _connection.prepare("SELECT COUNT(*) FROM pending_message_to_chat_request WHERE message_chat_request_id = ?").use { _stmt ->
                _stmt.bindText(1, chatId)
                if (_stmt.step()) _stmt.getLong(0).toInt() else 0
            }
        }
    }

    /** The chat request's messages that are not paused, in the order they were queued. */
    override fun findByChatId(chatId: String?): List<OutgoingMessageParams> {
        // message_is_paused = 0 leaves out rows paused by countEntities until deleteEntities
        // clears the mark; null gives an empty list without a query.
        if (chatId == null) return emptyList()
        return performBlocking(__db, true, false) { _connection ->
            _connection.prepare(
                "SELECT $MESSAGE_COLUMNS FROM pending_message_to_chat_request WHERE message_chat_request_id = ? AND message_is_paused = 0 ORDER BY message_order"
            ).use { _stmt ->
                _stmt.bindText(1, chatId)
                val _result = mutableListOf<OutgoingMessageParams>()
                while (_stmt.step()) {
                    _result.add(readMessage(_stmt))
                }
                _result
            }
        }
    }

    /**
     * OR REPLACE makes a unique-key clash replace the stored row instead of failing; the result is
     * the connection's last inserted row id.
     */
    override fun insertRequest(request: PendingChatRequest): Long {
        return performBlocking(__db, false, true) { _connection ->
            _connection.prepare(
                "INSERT OR REPLACE INTO `pending_chat_requests` (`chat_request_id`,`chat_request_json`) VALUES (?,?)"
            ).use { _stmt ->
                _stmt.bindText(1, request.chatRequestId)
                val _json = chatRequestConverter.toJson2(request.chatRequest)
                // A null JSON from the converter is bound as SQL NULL rather than as text.
                if (_json == null) _stmt.bindNull(2) else _stmt.bindText(2, _json)
                _stmt.step()
                getLastInsertedRowId(_connection)
            }
        }
    }

    /**
     * Binds by position: placeholders 1 to 13 fill message_order through message_mentioned_guids,
     * message_is_paused is the literal 0, and placeholders 14 to 19 fill chat_source through
     * auto_translate. nullif(?, 0) stores a localId of 0 as NULL in message_order. OR ABORT makes
     * a unique-key clash fail the statement.
     */
    override fun insertEntity(entity: OutgoingMessageParams): Long {
        return performBlocking(__db, false, true) { _connection ->
            _connection.prepare(
                "INSERT OR ABORT INTO `pending_message_to_chat_request` (`message_order`,`message_chat_request_id`,`message_id`,`message_internal_id`,`message_time`,`message_data`,`message_attachment_uri`,`message_attachment_uris`,`message_force_as_file`,`message_existing_attachments`,`message_voice_file_uri`,`message_payload`,`message_mentioned_guids`,`message_is_paused`,`chat_source`,`message_forwards`,`is_starred`,`forced_translation`,`is_silent`,`auto_translate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,0,?,?,?,?,?,?)"
            ).use { _stmt ->
                _stmt.bindLong(1, entity.localId)
                _stmt.bindText(2, entity.chatRequestId)
                _stmt.bindText(3, entity.messageId)
                // The property-to-column pairing is by position only: timestamp goes to
                // message_internal_id and priority to message_time, and readMessage reads them
                // back from those same positions.
                _stmt.bindLong(4, entity.timestamp)
                _stmt.bindDouble(5, entity.priority)
                bindNullable(_stmt, 6, messageDataConverter.toJson2(entity.messageData))
                bindNullable(_stmt, 7, entity.text)
                bindNullable(_stmt, 8, stringArrayConverter.toJson2(entity.attachmentIds))
                // Booleans are stored as 1 or 0 and read back with any non-zero value as true.
                _stmt.bindLong(9, if (entity.encrypted) 1L else 0L)
                bindNullable(_stmt, 10, attachmentsConverter.toJson2(entity.existingAttachments))
                bindNullable(_stmt, 11, entity.sourceTag)
                bindNullable(_stmt, 12, payloadConverter.toJson2(entity.customPayload))
                bindNullable(_stmt, 13, stringArrayConverter.toJson2(entity.mentionedUserIds))
                // A new message is queued unpaused (message_is_paused is 0 in the statement).
                _stmt.bindText(14, entity.chatSource)
                bindNullable(_stmt, 15, forwardsConverter.toJson2(entity.forwardedMessages))
                _stmt.bindLong(16, if (entity.ephemeral) 1L else 0L)
                bindNullable(_stmt, 17, entity.replyToMessageId)
                _stmt.bindLong(18, if (entity.silent) 1L else 0L)
                _stmt.bindLong(19, if (entity.autoTranslate) 1L else 0L)
                _stmt.step()
                // Read right after the insert on the same connection, so it is this statement's
                // row id.
                getLastInsertedRowId(_connection)
            }
        }
    }

    /** The queue's save: the chat request and its message go in together. */
    override fun save(chatRequest: com.yandex.messaging.ChatRequest, entity: OutgoingMessageParams) {
        // The connection argument is unused; the block only opens a write transaction around the
        // base class's save.
        performBlocking(__db, false, true) { super.save(chatRequest, entity) }
    }

    /** Pauses the message (it failed to send); the number of rows changed. */
    override fun countEntities(chatId: String): Int =
        update("UPDATE pending_message_to_chat_request SET message_is_paused = 1 WHERE message_id = ?", chatId)

    /** Unpauses the message for resending; the number of rows changed. */
    override fun deleteEntities(chatId: String): Int =
        update("UPDATE pending_message_to_chat_request SET message_is_paused = 0 WHERE message_id = ?", chatId)

    /**
     * Deletes the chat request row by chat_request_id and returns the changed-row count; message
     * rows under that request are not touched by this statement.
     */
    override fun deleteRequest(chatId: String): Int =
        update("DELETE FROM pending_chat_requests WHERE chat_request_id = ?", chatId)

    /** Deletes the sent message; the number of rows deleted. */
    override fun countMessages(messageId: String?): Int =
        if (messageId == null) 0 else update("DELETE FROM pending_message_to_chat_request WHERE message_id = ?", messageId)

    /** The message and then, once the chat request has no messages left, the request go in one transaction. */
    override fun releaseRequest(chatRequest: com.yandex.messaging.ChatRequest, messageId: String) {
        // As with save, the transaction makes the base class's writes commit or roll back as one.
        performBlocking(__db, false, true) { super.releaseRequest(chatRequest, messageId) }
    }

    /**
     * Shared by the single-key writes: binds key to the only placeholder, steps once and returns
     * the connection's count of rows changed by that statement, for example 0 when no row matched.
     */
    private fun update(sql: String, key: String): Int {
        return performBlocking(__db, false, true) { _connection ->
            _connection.prepare(sql).use { _stmt ->
                _stmt.bindText(1, key)
                _stmt.step()
                getTotalChangedRows(_connection)
            }
        }
    }

    /**
     * Binds a nullable string as SQL NULL or as text, for the optional JSON and text columns.
     */
    private fun bindNullable(stmt: SQLiteStatement, index: Int, value: String?) {
        if (value == null) stmt.bindNull(index) else stmt.bindText(index, value)
    }

    /**
     * Checks isNull first so a NULL column comes back as null rather than as text.
     */
    private fun textOrNull(stmt: SQLiteStatement, index: Int): String? = if (stmt.isNull(index)) null else stmt.getText(index)

    /** One queued message, its columns read in [MESSAGE_COLUMNS]' order (as [insertEntity] writes them). */
    private fun readMessage(_stmt: SQLiteStatement): OutgoingMessageParams {
        // Column 13, message_is_paused, is never read, so the pause mark does not reach
        // OutgoingMessageParams; silent comes from column 18 and autoTranslate from 19.
        // messageData is required: a null from its converter throws IllegalStateException.
        return OutgoingMessageParams(
            localId = _stmt.getLong(0),
            chatRequestId = _stmt.getText(1),
            messageId = _stmt.getText(2),
            timestamp = _stmt.getLong(3),
            priority = _stmt.getDouble(4),
            messageData = checkNotNull(messageDataConverter.fromJson2(textOrNull(_stmt, 5))) {
                "Expected NON-NULL 'com.yandex.messaging.internal.entities.MessageData', but it was NULL."
            },
            text = textOrNull(_stmt, 6),
            attachmentIds = stringArrayConverter.fromJson2(textOrNull(_stmt, 7)),
            encrypted = _stmt.getLong(8) != 0L,
            existingAttachments = attachmentsConverter.fromJson2(textOrNull(_stmt, 9)),
            sourceTag = textOrNull(_stmt, 10),
            customPayload = payloadConverter.fromJson2(textOrNull(_stmt, 11)),
            mentionedUserIds = stringArrayConverter.fromJson2(textOrNull(_stmt, 12)),
            silent = _stmt.getLong(18) != 0L,
            chatSource = _stmt.getText(14),
            forwardedMessages = forwardsConverter.fromJson2(textOrNull(_stmt, 15)),
            ephemeral = _stmt.getLong(16) != 0L,
            replyToMessageId = textOrNull(_stmt, 17),
            autoTranslate = _stmt.getLong(19) != 0L,
        )
    }

    /**
     * Used by findEntity and findByChatId so both select the same 20 columns in the positions
     * readMessage expects.
     */
    private companion object {
        /**
         * The message row's columns: those of [OutgoingMessageParams]' constructor in its order, with the queue's
         * pause mark (message_is_paused) where the constructor has its silent flag, which is_silent keeps.
         */
        const val MESSAGE_COLUMNS = "message_order, message_chat_request_id, message_id, message_internal_id, message_time, message_data, message_attachment_uri, message_attachment_uris, message_force_as_file, message_existing_attachments, message_voice_file_uri, message_payload, message_mentioned_guids, message_is_paused, chat_source, message_forwards, is_starred, forced_translation, is_silent, auto_translate"
    }
}
