/*
 * Keeps outgoing messages that wait on a chat request, along with those pending chat requests, in
 * two SQLite tables: pending_message_to_chat_request and pending_chat_requests. Each overriding
 * method wraps its work in DBUtil.performBlocking and hands the supplied connection to a private
 * companion helper. That helper prepares one statement, binds the id argument, steps it and closes
 * it in a finally block. Two insertion adapters turn OutgoingMessageParams and PendingChatRequest
 * objects into row inserts, and the query helpers rebuild those objects column by column.
 * Structured fields travel as JSON strings through six type converters, fetched lazily from the
 * RoomDatabase, which must have every class listed by getRequiredTypeConverters registered.
 */
package app.outgoing

import androidx.room.RoomDatabase
import app.json.adapters.ChatRequestAdapter
import app.json.adapters.CustomPayloadAdapter
import app.json.adapters.ExistingAttachmentArrayAdapter
import app.json.adapters.ForwardMessageRefArrayAdapter
import app.json.adapters.MessageDataAdapter2
import app.json.adapters.StringArrayAdapter
import app.query.EntityInsertionAdapter
import app.sqlite.SqlConnection
import app.sqlite.SqlCursor
import app.database.util.ChangesUtil
import app.database.util.CursorUtil2
import app.database.util.DBUtil
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.net.entities.proto.message.CustomPayload
import com.yandex.messaging.internal.entities.ForwardMessageRef
import com.yandex.messaging.internal.entities.MessageData
import com.yandex.messaging.internal.pending.OutgoingAttachment
import kotlin.reflect.KClass

/**
 * Implements the PendingMessageDaoBase contract on the given database. saveMessage and
 * discardMessage reuse the base-class logic, and every other override issues its own SQL
 * statement. Read methods pass the flag pair true, false to performBlocking and write methods pass
 * false, true.
 */
class ChatCreateController(
    private val database: RoomDatabase
) : PendingMessageDaoBase() {

    /**
     * Inserts one OutgoingMessageParams row into pending_message_to_chat_request. INSERT OR ABORT
     * makes a constraint conflict, such as a duplicate key, fail the statement instead of
     * replacing the row already stored. The converters are read only inside bindEntity, so they
     * are first resolved on the first insert, after the controller has finished constructing.
     */
    private val __insertionAdapterOfOutgoingMessageParams: EntityInsertionAdapter<OutgoingMessageParams> =
        object : EntityInsertionAdapter<OutgoingMessageParams>() {
            override fun createQuery(): String {
                // The first placeholder is wrapped in nullif(?, 0), so a localId of 0 is written
                // to message_order as NULL and any other value is written unchanged. For example,
                // localId 0 binds NULL and localId 7 binds 7. The nineteen placeholders match the
                // nineteen listed columns, and bindEntity fills them by position, from 1 to 19.
                return "INSERT OR ABORT INTO `pending_message_to_chat_request` (`message_order`,`message_chat_request_id`,`message_id`,`message_internal_id`,`message_time`,`message_data`,`message_attachment_uri`,`message_attachment_uris`,`message_force_as_file`,`message_existing_attachments`,`message_voice_file_uri`,`message_payload`,`message_mentioned_guids`,`message_is_paused`,`chat_source`,`message_forwards`,`is_starred`,`forced_translation`,`is_silent`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            }

            // Fills the placeholders in the exact column order of createQuery. Nullable strings
            // and every converter result are bound with bindNull when absent. Booleans are bound
            // as the Long 1 or 0.
            override fun bindEntity(
                statement: SqlCursor,
                entity: OutgoingMessageParams
            ) {
                // Position 1 maps to message_order, which nullif turns into NULL when localId is
                // 0.
                statement.bindLong(1, entity.localId)
                statement.bindString(2, entity.chatRequestId)
                statement.bindString(3, entity.messageId)
                // timestamp is written to message_internal_id and the Double priority to
                // message_time. Both query helpers read these two columns back in the same order.
                statement.bindLong(4, entity.timestamp)
                statement.bindDouble(5, entity.priority)
                // If MessageDataAdapter2 yields null, message_data is stored as NULL. Such a row
                // later makes findMessage and getMessagesForChatRequest throw
                // IllegalStateException when they decode it.
                val _tmp: String? = messageDataConverter.toJson2(entity.messageData)
                if (_tmp == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, _tmp)
                }
                val _tmpText: String? = entity.text
                if (_tmpText == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, _tmpText)
                }
                val _tmpAttachmentIds: Array<String>? = entity.attachmentIds
                // The same StringArrayAdapter instance encodes attachmentIds here and
                // mentionedUserIds at position 13.
                val _tmp_1: String? = stringArrayConverter.toJson2(_tmpAttachmentIds)
                if (_tmp_1 == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, _tmp_1)
                }
                // encrypted goes into message_force_as_file as 1 or 0. On read, any non-zero value
                // counts as true.
                val _tmp_2: Int = if (entity.encrypted) 1 else 0
                statement.bindLong(9, _tmp_2.toLong())
                val _tmpExistingAttachments: Array<OutgoingAttachment.ExistingAttachment>? =
                    entity.existingAttachments
                // The array of existing attachments is stored as one JSON string, or NULL when the
                // converter yields null.
                val _tmp_3: String? =
                    attachmentsConverter.toJson2(_tmpExistingAttachments)
                if (_tmp_3 == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindString(10, _tmp_3)
                }
                val _tmpSourceTag: String? = entity.sourceTag
                if (_tmpSourceTag == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindString(11, _tmpSourceTag)
                }
                val _tmpCustomPayload: CustomPayload? = entity.customPayload
                // customPayload is written to message_payload, the column the query helpers decode
                // back through CustomPayloadAdapter.
                val _tmp_4: String? = payloadConverter.toJson2(_tmpCustomPayload)
                if (_tmp_4 == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindString(12, _tmp_4)
                }
                val _tmpMentionedUserIds: Array<String>? = entity.mentionedUserIds
                val _tmp_5: String? = stringArrayConverter.toJson2(_tmpMentionedUserIds)
                if (_tmp_5 == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindString(13, _tmp_5)
                }
                // silent is stored in message_is_paused. That is the column pauseMessage and
                // resumeMessage rewrite and getMessagesForChatRequest filters on, so a row bound
                // with silent true is left out of that list until resumeMessage resets it.
                val _tmp_6: Int = if (entity.silent) 1 else 0
                statement.bindLong(14, _tmp_6.toLong())
                // chatSource is bound without a null check, and the query helpers read chat_source
                // back as a non-null String.
                statement.bindString(15, entity.chatSource)
                val _tmpForwardedMessages: Array<ForwardMessageRef>? = entity.forwardedMessages
                // forwardedMessages is stored in message_forwards as JSON through
                // ForwardMessageRefArrayAdapter.
                val _tmp_7: String? = forwardsConverter.toJson2(_tmpForwardedMessages)
                if (_tmp_7 == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindString(16, _tmp_7)
                }
                // ephemeral is stored in is_starred as 1 or 0.
                val _tmp_8: Int = if (entity.ephemeral) 1 else 0
                statement.bindLong(17, _tmp_8.toLong())
                // replyToMessageId is stored in forced_translation, or NULL when it is absent.
                val _tmpReplyToMessageId: String? = entity.replyToMessageId
                if (_tmpReplyToMessageId == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindString(18, _tmpReplyToMessageId)
                }
                // autoTranslate is stored in is_silent as 1 or 0.
                val _tmp_9: Int = if (entity.autoTranslate) 1 else 0
                statement.bindLong(19, _tmp_9.toLong())
            }
        }

    /**
     * Each converter is looked up once, on first access, from the database's registered type
     * converters. A missing registration throws IllegalStateException from checkNotNull at that
     * first access, not when the controller is built.
     */
    private val messageDataConverter by lazy {
        createMessageDataConverter(database)
    }

    /**
     * One instance serves both string-array columns, message_attachment_uris and
     * message_mentioned_guids, for writes as well as reads.
     */
    private val stringArrayConverter by lazy {
        createStringArrayConverter(database)
    }

    private val attachmentsConverter by lazy {
        createAttachmentsConverter(database)
    }

    private val payloadConverter by lazy {
        createPayloadConverter(database)
    }

    private val forwardsConverter by lazy {
        createForwardsConverter(database)
    }

    /**
     * Inserts one PendingChatRequest row. With INSERT OR REPLACE, a conflict on a unique key
     * deletes the existing row and writes the new one instead of failing, unlike the OR ABORT used
     * for messages.
     */
    private val __insertionAdapterOfPendingChatRequest: EntityInsertionAdapter<PendingChatRequest> =
        object : EntityInsertionAdapter<PendingChatRequest>() {
            override fun createQuery(): String {
                return "INSERT OR REPLACE INTO `pending_chat_requests` (`chat_request_id`,`chat_request_json`) VALUES (?,?)"
            }

            override fun bindEntity(
                statement: SqlCursor,
                entity: PendingChatRequest
            ) {
                statement.bindString(1, entity.chatRequestId)
                // The ChatRequest is stored as JSON. If the converter yields null, the NULL column
                // makes getAllChatRequests throw when it reads that row.
                val _tmp: String? = chatRequestConverter.toJson2(entity.request)
                if (_tmp == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, _tmp)
                }
            }
        }

    /**
     * Used both when binding a new pending_chat_requests row and when decoding rows in
     * queryPendingChatRequests.
     */
    private val chatRequestConverter by lazy {
        createChatRequestConverter(database)
    }

    /**
     * Looks up a message by message_id whether or not it is paused. Returns null when no row
     * matches. If several rows match, only the first row the cursor yields is returned.
     */
    public override fun findMessage(messageId: String): OutgoingMessageParams? {
        return DBUtil.performBlocking(database, true, false) {
            queryPendingMessage("SELECT * FROM pending_message_to_chat_request WHERE message_id = ?", messageId, this@ChatCreateController, it)
        }
    }

    /**
     * Returns every stored chat request, or an empty list for an empty table. A row whose JSON
     * decodes to null aborts the whole read with IllegalStateException.
     */
    protected override fun getAllChatRequests(): List<PendingChatRequest> {
        return DBUtil.performBlocking(database, true, false) {
            queryPendingChatRequests("SELECT * FROM pending_chat_requests", this@ChatCreateController, it)
        }
    }

    /**
     * Counts every row for the chat request, paused ones included. getMessagesForChatRequest, by
     * contrast, skips paused rows, so the two results can differ.
     */
    public override fun countMessages(chatRequestId: String): Int {
        return DBUtil.performBlocking(database, true, false) {
            countMessagesForChat("SELECT COUNT(*) FROM pending_message_to_chat_request WHERE message_chat_request_id = ?", chatRequestId, it)
        }
    }

    /**
     * Returns only rows with message_is_paused = 0, sorted ascending by message_order. Example:
     * rows with message_order 3, 1 and 2, where 2 is paused, come back in the order 1, 3.
     */
    public override fun getMessagesForChatRequest(chatRequestId: String):
            List<OutgoingMessageParams> {
        return DBUtil.performBlocking(database, true, false) {
            queryMessagesForChat(
                "SELECT * FROM pending_message_to_chat_request WHERE message_chat_request_id = ? AND message_is_paused = 0 ORDER BY message_order", chatRequestId,
                this@ChatCreateController, it
            )
        }
    }

    /**
     * Returns the Long that insertAndReturnId yields for the inserted or replacing row.
     */
    protected override fun insertChatRequest(entity: PendingChatRequest): Long {
        return DBUtil.performBlocking(database, false, true) {
            insertChatRequestInternal(this@ChatCreateController, entity, it)
        }
    }

    /**
     * A constraint conflict aborts the insert because of OR ABORT, and the failure surfaces from
     * this call.
     */
    protected override fun insertMessage(entity: OutgoingMessageParams): Long {
        return DBUtil.performBlocking(database, false, true) {
            insertMessageInternal(this@ChatCreateController, entity, it)
        }
    }

    /**
     * Delegates to the base-class saveMessage, but runs the whole call inside one write-flagged
     * performBlocking block instead of letting it run on its own.
     */
    public override fun saveMessage(chatRequest: ChatRequest, entity: OutgoingMessageParams) {
        return DBUtil.performBlocking(database, false, true) {
            super.saveMessage(chatRequest, entity)
        }
    }

    /**
     * Sets message_is_paused to 1. The message then drops out of getMessagesForChatRequest but is
     * still returned by findMessage and counted by countMessages. The result is whatever
     * ChangesUtil reports after the update.
     */
    public override fun pauseMessage(messageId: String): Int {
        return DBUtil.performBlocking(database, false, true) {
            pauseMessageInternal("UPDATE pending_message_to_chat_request SET message_is_paused=1 where message_id = ?", messageId, it)
        }
    }

    /**
     * Deletes only the pending_chat_requests row. This statement does not touch message rows that
     * carry the same chat request id.
     */
    protected override fun deleteChatRequest(chatRequestId: String): Int {
        return DBUtil.performBlocking(database, false, true) {
            deleteChatRequestInternal("DELETE FROM pending_chat_requests WHERE chat_request_id = ?", chatRequestId, it)
        }
    }

    /**
     * Deletes the message row by message_id, whether it is paused or not.
     */
    protected override fun deleteMessage(messageId: String): Int {
        return DBUtil.performBlocking(database, false, true) {
            deleteMessageInternal("DELETE FROM pending_message_to_chat_request WHERE message_id = ?", messageId, it)
        }
    }

    /**
     * Runs the base-class discardMessage inside one write-flagged performBlocking block, the same
     * way saveMessage does.
     */
    public override fun discardMessage(chatRequest: ChatRequest, messageId: String) {
        return DBUtil.performBlocking(database, false, true) {
            super.discardMessage(chatRequest, messageId)
        }
    }

    /**
     * Reverses pauseMessage by setting message_is_paused back to 0. The update still runs for an
     * id that is already unpaused or unknown.
     */
    public override fun resumeMessage(messageId: String): Int {
        return DBUtil.performBlocking(database, false, true) {
            resumeMessageInternal("UPDATE pending_message_to_chat_request SET message_is_paused=0 where message_id = ?", messageId, it)
        }
    }

    companion object {
        /**
         * Lists the six adapter classes this controller fetches from the database, one for each
         * lazy converter field. The database must hold an instance of each, or the matching create
         * function throws on first use.
         */
        public fun getRequiredTypeConverters(): List<KClass<out Any>> = listOf(MessageDataAdapter2::class,
            StringArrayAdapter::class, ExistingAttachmentArrayAdapter::class,
            CustomPayloadAdapter::class, ForwardMessageRefArrayAdapter::class,
            ChatRequestAdapter::class)

        /**
         * Each create function returns the registered instance of one adapter class. If
         * getTypeConverter gives null, checkNotNull throws IllegalStateException.
         */
        private fun createChatRequestConverter(__db: RoomDatabase): ChatRequestAdapter =
            checkNotNull(__db.getTypeConverter(ChatRequestAdapter::class))

        private fun createPayloadConverter(__db: RoomDatabase): CustomPayloadAdapter =
            checkNotNull(__db.getTypeConverter(CustomPayloadAdapter::class))

        private fun createAttachmentsConverter(__db: RoomDatabase): ExistingAttachmentArrayAdapter =
            checkNotNull(__db.getTypeConverter(ExistingAttachmentArrayAdapter::class))

        private fun createForwardsConverter(__db: RoomDatabase): ForwardMessageRefArrayAdapter =
            checkNotNull(__db.getTypeConverter(ForwardMessageRefArrayAdapter::class))

        private fun createMessageDataConverter(__db: RoomDatabase): MessageDataAdapter2 =
            checkNotNull(__db.getTypeConverter(MessageDataAdapter2::class))

        private fun createStringArrayConverter(__db: RoomDatabase): StringArrayAdapter =
            checkNotNull(__db.getTypeConverter(StringArrayAdapter::class))

        /**
         * Binds messageId to the single placeholder, looks up each column index by name, and
         * decodes at most one row into OutgoingMessageParams. The converters are reached through
         * the controller argument because this function lives in the companion object.
         */
        private fun queryPendingMessage(
            sql: String,
            messageId: String,
            controller: ChatCreateController,
            _connection: SqlConnection
        ): OutgoingMessageParams? {
            val _stmt: SqlCursor = _connection.prepare(sql)
            var _result: OutgoingMessageParams? = null
            try {
                var _argIndex = 1
                _stmt.bindString(_argIndex, messageId)
                // Indices are resolved by column name before stepping, so decoding does not depend
                // on where SELECT * places each column.
                val _cursorIndexOfMessageOrder: Int = CursorUtil2.getColumnIndexOrThrow(_stmt, "message_order")
                val _cursorIndexOfMessageChatRequestId: Int = CursorUtil2.getColumnIndexOrThrow(_stmt,
                    "message_chat_request_id")
                val _cursorIndexOfMessageId: Int = CursorUtil2.getColumnIndexOrThrow(_stmt, "message_id")
                val _cursorIndexOfMessageInternalId: Int = CursorUtil2.getColumnIndexOrThrow(_stmt, "message_internal_id")
                val _cursorIndexOfMessageTime: Int = CursorUtil2.getColumnIndexOrThrow(_stmt, "message_time")
                val _cursorIndexOfMessageData: Int = CursorUtil2.getColumnIndexOrThrow(_stmt, "message_data")
                val _cursorIndexOfMessageAttachmentUri: Int = CursorUtil2.getColumnIndexOrThrow(_stmt, "message_attachment_uri")
                val _cursorIndexOfMessageAttachmentUris: Int = CursorUtil2.getColumnIndexOrThrow(_stmt, "message_attachment_uris")
                val _cursorIndexOfMessageForceAsFile: Int = CursorUtil2.getColumnIndexOrThrow(_stmt, "message_force_as_file")
                val _cursorIndexOfMessageExistingAttachments: Int = CursorUtil2.getColumnIndexOrThrow(_stmt,
                    "message_existing_attachments")
                val _cursorIndexOfMessageVoiceFileUri: Int = CursorUtil2.getColumnIndexOrThrow(_stmt, "message_voice_file_uri")
                val _cursorIndexOfMessagePayload: Int = CursorUtil2.getColumnIndexOrThrow(_stmt, "message_payload")
                val _cursorIndexOfMessageMentionedGuids: Int = CursorUtil2.getColumnIndexOrThrow(_stmt, "message_mentioned_guids")
                val _cursorIndexOfMessageIsPaused: Int = CursorUtil2.getColumnIndexOrThrow(_stmt, "message_is_paused")
                val _cursorIndexOfChatSource: Int = CursorUtil2.getColumnIndexOrThrow(_stmt, "chat_source")
                val _cursorIndexOfMessageForwards: Int = CursorUtil2.getColumnIndexOrThrow(_stmt, "message_forwards")
                val _cursorIndexOfIsStarred: Int = CursorUtil2.getColumnIndexOrThrow(_stmt, "is_starred")
                val _cursorIndexOfForcedTranslation: Int = CursorUtil2.getColumnIndexOrThrow(_stmt, "forced_translation")
                val _cursorIndexOfIsSilent: Int = CursorUtil2.getColumnIndexOrThrow(_stmt, "is_silent")
                // Only the first matching row is read. With no row, _result stays null and null is
                // returned.
                if (_stmt.step()) {
                    val _tmpLocalId: Long
                    _tmpLocalId = _stmt.getLong(_cursorIndexOfMessageOrder)
                    val _tmpChatRequestId: String
                    _tmpChatRequestId = _stmt.getString(_cursorIndexOfMessageChatRequestId)
                    val _tmpMessageId: String
                    _tmpMessageId = _stmt.getString(_cursorIndexOfMessageId)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_cursorIndexOfMessageInternalId)
                    val _tmpPriority: Double
                    _tmpPriority = _stmt.getDouble(_cursorIndexOfMessageTime)
                    val _tmp: String?
                    if (_stmt.isNull(_cursorIndexOfMessageData)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getString(_cursorIndexOfMessageData)
                    }
                    val _tmpMessageData: MessageData?
                    _tmpMessageData = controller.messageDataConverter.fromJson2(_tmp)
                    // message_data must decode to a non-null MessageData. A NULL column, or a
                    // converter that returns null, aborts the read with IllegalStateException.
                    if (_tmpMessageData == null) {
                        throw IllegalStateException("Expected NON-NULL 'com.yandex.messaging.`internal`.entities.MessageData', but it was NULL.")
                    }
                    val _tmpText: String?
                    if (_stmt.isNull(_cursorIndexOfMessageAttachmentUri)) {
                        _tmpText = null
                    } else {
                        _tmpText = _stmt.getString(_cursorIndexOfMessageAttachmentUri)
                    }
                    val _tmpAttachmentIds: String?
                    if (_stmt.isNull(_cursorIndexOfMessageAttachmentUris)) {
                        _tmpAttachmentIds = null
                    } else {
                        _tmpAttachmentIds = _stmt.getString(_cursorIndexOfMessageAttachmentUris)
                    }
                    // The JSON from message_attachment_uris is passed to the converter as is, so a
                    // NULL column reaches fromJson2 as null.
                    val _tmpEncrypted: Array<String>?
                    _tmpEncrypted = controller.stringArrayConverter.fromJson2(_tmpAttachmentIds)
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_cursorIndexOfMessageForceAsFile).toInt()
                    val _tmpExistingAttachments: Boolean
                    // Any non-zero integer decodes as true: a stored 2 reads as true and 0 reads
                    // as false.
                    _tmpExistingAttachments = _tmp_1 != 0
                    val _tmp_2: String?
                    if (_stmt.isNull(_cursorIndexOfMessageExistingAttachments)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getString(_cursorIndexOfMessageExistingAttachments)
                    }
                    val _tmpSourceTag: Array<OutgoingAttachment.ExistingAttachment>?
                    _tmpSourceTag = controller.attachmentsConverter.fromJson2(_tmp_2)
                    val _tmpCustomPayload: String?
                    if (_stmt.isNull(_cursorIndexOfMessageVoiceFileUri)) {
                        _tmpCustomPayload = null
                    } else {
                        _tmpCustomPayload = _stmt.getString(_cursorIndexOfMessageVoiceFileUri)
                    }
                    val _tmp_3: String?
                    if (_stmt.isNull(_cursorIndexOfMessagePayload)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getString(_cursorIndexOfMessagePayload)
                    }
                    val _tmpMentionedUserIds: CustomPayload?
                    _tmpMentionedUserIds = controller.payloadConverter.fromJson2(_tmp_3)
                    val _tmp_4: String?
                    if (_stmt.isNull(_cursorIndexOfMessageMentionedGuids)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.getString(_cursorIndexOfMessageMentionedGuids)
                    }
                    val _tmpSilent: Array<String>?
                    _tmpSilent = controller.stringArrayConverter.fromJson2(_tmp_4)
                    val _tmp_5: Int
                    _tmp_5 = _stmt.getLong(_cursorIndexOfMessageIsPaused).toInt()
                    val _tmpChatSource: Boolean
                    _tmpChatSource = _tmp_5 != 0
                    val _tmpForwardedMessages: String
                    // chat_source is read without an isNull check, in line with the non-null bind
                    // in the insert adapter.
                    _tmpForwardedMessages = _stmt.getString(_cursorIndexOfChatSource)
                    val _tmp_6: String?
                    if (_stmt.isNull(_cursorIndexOfMessageForwards)) {
                        _tmp_6 = null
                    } else {
                        _tmp_6 = _stmt.getString(_cursorIndexOfMessageForwards)
                    }
                    val _tmpReplyToMessageId: Array<ForwardMessageRef>?
                    _tmpReplyToMessageId = controller.forwardsConverter.fromJson2(_tmp_6)
                    val _tmp_7: Int
                    _tmp_7 = _stmt.getLong(_cursorIndexOfIsStarred).toInt()
                    val _tmpIsStarred: Boolean
                    _tmpIsStarred = _tmp_7 != 0
                    val _tmpForcedTranslation: String?
                    if (_stmt.isNull(_cursorIndexOfForcedTranslation)) {
                        _tmpForcedTranslation = null
                    } else {
                        _tmpForcedTranslation = _stmt.getString(_cursorIndexOfForcedTranslation)
                    }
                    val _tmp_8: Int
                    _tmp_8 = _stmt.getLong(_cursorIndexOfIsSilent).toInt()
                    val _tmpIsSilent: Boolean
                    _tmpIsSilent = _tmp_8 != 0
                    // Arguments follow the table's column order from message_order to is_silent,
                    // the same order in which bindEntity fills its placeholders.
                    _result = OutgoingMessageParams(_tmpLocalId, _tmpChatRequestId, _tmpMessageId,
                        _tmpTimestamp, _tmpPriority, _tmpMessageData,
                        _tmpText, _tmpEncrypted, _tmpExistingAttachments, _tmpSourceTag,
                        _tmpCustomPayload, _tmpMentionedUserIds, _tmpSilent, _tmpChatSource,
                        _tmpForwardedMessages, _tmpReplyToMessageId, _tmpIsStarred,
                        _tmpForcedTranslation, _tmpIsSilent)
                }
            } finally {
                // Runs on success and on every thrown exception, so the prepared statement is
                // never left open.
                _stmt.close()
            }

            return _result
        }

        /**
         * Reads every pending_chat_requests row into a new list. There are no arguments to bind,
         * and an empty table returns an empty list.
         */
        private fun queryPendingChatRequests(
            sql: String,
            controller: ChatCreateController,
            _connection: SqlConnection
        ): List<PendingChatRequest> {
            val _stmt: SqlCursor = _connection.prepare(sql)
            try {
                val _cursorIndexOfChatRequestId: Int = CursorUtil2.getColumnIndexOrThrow(_stmt, "chat_request_id")
                val _cursorIndexOfRequest: Int = CursorUtil2.getColumnIndexOrThrow(_stmt, "chat_request_json")
                val _result: MutableList<PendingChatRequest> = ArrayList<PendingChatRequest>()
                while (_stmt.step()) {
                    val _item: PendingChatRequest
                    val _tmpChatRequestId: String
                    _tmpChatRequestId = _stmt.getString(_cursorIndexOfChatRequestId)
                    val _tmpRequest: String?
                    if (_stmt.isNull(_cursorIndexOfRequest)) {
                        _tmpRequest = null
                    } else {
                        _tmpRequest = _stmt.getString(_cursorIndexOfRequest)
                    }
                    val _tmp: ChatRequest?
                    _tmp = controller.chatRequestConverter.fromJson2(_tmpRequest)
                    // A single undecodable chat_request_json value aborts the whole list, not just
                    // its own row.
                    if (_tmp == null) {
                        throw IllegalStateException("Expected NON-NULL 'com.yandex.messaging.ChatRequest', but it was NULL.")
                    }
                    _item = PendingChatRequest(_tmpChatRequestId, _tmp)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * COUNT(*) always yields one row, so the else branch returning 0 only covers a cursor that
         * yields no row. The count is read from column 0 and narrowed from Long to Int.
         */
        private fun countMessagesForChat(
            sql: String,
            chatRequestId: String,
            _connection: SqlConnection
        ): Int {
            val _stmt: SqlCursor = _connection.prepare(sql)
            try {
                var _argIndex = 1
                _stmt.bindString(_argIndex, chatRequestId)
                val _result: Int
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Decodes every returned row the same way queryPendingMessage decodes one, keeping the
         * ORDER BY of the SQL passed in. No matching row gives an empty list.
         */
        private fun queryMessagesForChat(
            sql: String,
            chatRequestId: String,
            controller: ChatCreateController,
            _connection: SqlConnection
        ): List<OutgoingMessageParams> {
            val _stmt: SqlCursor = _connection.prepare(sql)
            try {
                var _argIndex = 1
                _stmt.bindString(_argIndex, chatRequestId)
                val _cursorIndexOfMessageOrder: Int = CursorUtil2.getColumnIndexOrThrow(_stmt, "message_order")
                val _cursorIndexOfMessageChatRequestId: Int = CursorUtil2.getColumnIndexOrThrow(_stmt,
                    "message_chat_request_id")
                val _cursorIndexOfMessageId: Int = CursorUtil2.getColumnIndexOrThrow(_stmt, "message_id")
                val _cursorIndexOfMessageInternalId: Int = CursorUtil2.getColumnIndexOrThrow(_stmt, "message_internal_id")
                val _cursorIndexOfMessageTime: Int = CursorUtil2.getColumnIndexOrThrow(_stmt, "message_time")
                val _cursorIndexOfMessageData: Int = CursorUtil2.getColumnIndexOrThrow(_stmt, "message_data")
                val _cursorIndexOfMessageAttachmentUri: Int = CursorUtil2.getColumnIndexOrThrow(_stmt, "message_attachment_uri")
                val _cursorIndexOfMessageAttachmentUris: Int = CursorUtil2.getColumnIndexOrThrow(_stmt, "message_attachment_uris")
                val _cursorIndexOfMessageForceAsFile: Int = CursorUtil2.getColumnIndexOrThrow(_stmt, "message_force_as_file")
                val _cursorIndexOfMessageExistingAttachments: Int = CursorUtil2.getColumnIndexOrThrow(_stmt,
                    "message_existing_attachments")
                val _cursorIndexOfMessageVoiceFileUri: Int = CursorUtil2.getColumnIndexOrThrow(_stmt, "message_voice_file_uri")
                val _cursorIndexOfMessagePayload: Int = CursorUtil2.getColumnIndexOrThrow(_stmt, "message_payload")
                val _cursorIndexOfMessageMentionedGuids: Int = CursorUtil2.getColumnIndexOrThrow(_stmt, "message_mentioned_guids")
                val _cursorIndexOfMessageIsPaused: Int = CursorUtil2.getColumnIndexOrThrow(_stmt, "message_is_paused")
                val _cursorIndexOfChatSource: Int = CursorUtil2.getColumnIndexOrThrow(_stmt, "chat_source")
                val _cursorIndexOfMessageForwards: Int = CursorUtil2.getColumnIndexOrThrow(_stmt, "message_forwards")
                val _cursorIndexOfIsStarred: Int = CursorUtil2.getColumnIndexOrThrow(_stmt, "is_starred")
                val _cursorIndexOfForcedTranslation: Int = CursorUtil2.getColumnIndexOrThrow(_stmt, "forced_translation")
                val _cursorIndexOfIsSilent: Int = CursorUtil2.getColumnIndexOrThrow(_stmt, "is_silent")
                val _result: MutableList<OutgoingMessageParams> = ArrayList<OutgoingMessageParams>()
                // Each step decodes one row into a fresh OutgoingMessageParams and appends it, so
                // list order equals cursor order.
                while (_stmt.step()) {
                    val _item: OutgoingMessageParams
                    val _tmpLocalId: Long
                    _tmpLocalId = _stmt.getLong(_cursorIndexOfMessageOrder)
                    val _tmpChatRequestId: String
                    _tmpChatRequestId = _stmt.getString(_cursorIndexOfMessageChatRequestId)
                    val _tmpMessageId: String
                    _tmpMessageId = _stmt.getString(_cursorIndexOfMessageId)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_cursorIndexOfMessageInternalId)
                    val _tmpPriority: Double
                    _tmpPriority = _stmt.getDouble(_cursorIndexOfMessageTime)
                    val _tmp: String?
                    if (_stmt.isNull(_cursorIndexOfMessageData)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getString(_cursorIndexOfMessageData)
                    }
                    val _tmpMessageData: MessageData?
                    _tmpMessageData = controller.messageDataConverter.fromJson2(_tmp)
                    // One row with undecodable message_data aborts the whole list, not just that
                    // row.
                    if (_tmpMessageData == null) {
                        throw IllegalStateException("Expected NON-NULL 'com.yandex.messaging.`internal`.entities.MessageData', but it was NULL.")
                    }
                    val _tmpText: String?
                    if (_stmt.isNull(_cursorIndexOfMessageAttachmentUri)) {
                        _tmpText = null
                    } else {
                        _tmpText = _stmt.getString(_cursorIndexOfMessageAttachmentUri)
                    }
                    val _tmpAttachmentIds: String?
                    if (_stmt.isNull(_cursorIndexOfMessageAttachmentUris)) {
                        _tmpAttachmentIds = null
                    } else {
                        _tmpAttachmentIds = _stmt.getString(_cursorIndexOfMessageAttachmentUris)
                    }
                    val _tmpEncrypted: Array<String>?
                    _tmpEncrypted = controller.stringArrayConverter.fromJson2(_tmpAttachmentIds)
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_cursorIndexOfMessageForceAsFile).toInt()
                    val _tmpExistingAttachments: Boolean
                    _tmpExistingAttachments = _tmp_1 != 0
                    val _tmp_2: String?
                    if (_stmt.isNull(_cursorIndexOfMessageExistingAttachments)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getString(_cursorIndexOfMessageExistingAttachments)
                    }
                    val _tmpSourceTag: Array<OutgoingAttachment.ExistingAttachment>?
                    _tmpSourceTag = controller.attachmentsConverter.fromJson2(_tmp_2)
                    val _tmpCustomPayload: String?
                    if (_stmt.isNull(_cursorIndexOfMessageVoiceFileUri)) {
                        _tmpCustomPayload = null
                    } else {
                        _tmpCustomPayload = _stmt.getString(_cursorIndexOfMessageVoiceFileUri)
                    }
                    val _tmp_3: String?
                    if (_stmt.isNull(_cursorIndexOfMessagePayload)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getString(_cursorIndexOfMessagePayload)
                    }
                    val _tmpMentionedUserIds: CustomPayload?
                    _tmpMentionedUserIds = controller.payloadConverter.fromJson2(_tmp_3)
                    val _tmp_4: String?
                    if (_stmt.isNull(_cursorIndexOfMessageMentionedGuids)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.getString(_cursorIndexOfMessageMentionedGuids)
                    }
                    val _tmpSilent: Array<String>?
                    _tmpSilent = controller.stringArrayConverter.fromJson2(_tmp_4)
                    val _tmp_5: Int
                    _tmp_5 = _stmt.getLong(_cursorIndexOfMessageIsPaused).toInt()
                    val _tmpChatSource: Boolean
                    // With the SQL from getMessagesForChatRequest, the WHERE clause keeps only
                    // rows whose message_is_paused is 0, so this value is false for every item in
                    // that list.
                    _tmpChatSource = _tmp_5 != 0
                    val _tmpForwardedMessages: String
                    _tmpForwardedMessages = _stmt.getString(_cursorIndexOfChatSource)
                    val _tmp_6: String?
                    if (_stmt.isNull(_cursorIndexOfMessageForwards)) {
                        _tmp_6 = null
                    } else {
                        _tmp_6 = _stmt.getString(_cursorIndexOfMessageForwards)
                    }
                    val _tmpReplyToMessageId: Array<ForwardMessageRef>?
                    _tmpReplyToMessageId = controller.forwardsConverter.fromJson2(_tmp_6)
                    val _tmp_7: Int
                    _tmp_7 = _stmt.getLong(_cursorIndexOfIsStarred).toInt()
                    val _tmpIsStarred: Boolean
                    _tmpIsStarred = _tmp_7 != 0
                    val _tmpForcedTranslation: String?
                    if (_stmt.isNull(_cursorIndexOfForcedTranslation)) {
                        _tmpForcedTranslation = null
                    } else {
                        _tmpForcedTranslation = _stmt.getString(_cursorIndexOfForcedTranslation)
                    }
                    val _tmp_8: Int
                    _tmp_8 = _stmt.getLong(_cursorIndexOfIsSilent).toInt()
                    val _tmpIsSilent: Boolean
                    _tmpIsSilent = _tmp_8 != 0
                    // Same argument order as queryPendingMessage, from message_order through
                    // is_silent, matching the bind positions in the insert adapter.
                    _item = OutgoingMessageParams(_tmpLocalId, _tmpChatRequestId, _tmpMessageId,
                        _tmpTimestamp, _tmpPriority, _tmpMessageData,
                        _tmpText, _tmpEncrypted, _tmpExistingAttachments, _tmpSourceTag,
                        _tmpCustomPayload, _tmpMentionedUserIds, _tmpSilent, _tmpChatSource,
                        _tmpForwardedMessages, _tmpReplyToMessageId, _tmpIsStarred,
                        _tmpForcedTranslation, _tmpIsSilent)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Takes the controller explicitly so the companion function can reach its instance-level
         * adapter. The adapter then binds the entity and runs the insert on the given connection.
         */
        private fun insertChatRequestInternal(
            controller: ChatCreateController,
            entity: PendingChatRequest,
            _connection: SqlConnection
        ): Long {
            return controller.__insertionAdapterOfPendingChatRequest.insertAndReturnId(_connection, entity)
        }

        /**
         * Runs the OR ABORT message insert through the controller's adapter on the supplied
         * connection and returns the adapter's id.
         */
        private fun insertMessageInternal(
            controller: ChatCreateController,
            entity: OutgoingMessageParams,
            _connection: SqlConnection
        ): Long {
            return controller.__insertionAdapterOfOutgoingMessageParams.insertAndReturnId(_connection, entity)
        }

        /**
         * The four update and delete helpers share one pattern. Each binds the id once, steps once
         * to run the statement, returns ChangesUtil.getTotalChangedRows for the connection, and
         * closes the statement in finally.
         */
        private fun pauseMessageInternal(
            sql: String,
            messageId: String,
            _connection: SqlConnection
        ): Int {
            val _stmt: SqlCursor = _connection.prepare(sql)
            try {
                var _argIndex = 1
                _stmt.bindString(_argIndex, messageId)
                // The single step executes the UPDATE; the changed-row figure is read only after
                // it.
                _stmt.step()
                return ChangesUtil.getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }

        /**
         * Executes the delete on pending_chat_requests with the given id bound to its only
         * placeholder.
         */
        private fun deleteChatRequestInternal(
            sql: String,
            chatRequestId: String,
            _connection: SqlConnection
        ): Int {
            val _stmt: SqlCursor = _connection.prepare(sql)
            try {
                var _argIndex = 1
                _stmt.bindString(_argIndex, chatRequestId)
                _stmt.step()
                return ChangesUtil.getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }

        /**
         * Executes the delete on pending_message_to_chat_request with the given message id.
         */
        private fun deleteMessageInternal(
            sql: String,
            messageId: String,
            _connection: SqlConnection
        ): Int {
            val _stmt: SqlCursor = _connection.prepare(sql)
            try {
                var _argIndex = 1
                _stmt.bindString(_argIndex, messageId)
                _stmt.step()
                return ChangesUtil.getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }

        /**
         * Executes the update that clears message_is_paused for the given message id.
         */
        private fun resumeMessageInternal(
            sql: String,
            messageId: String,
            _connection: SqlConnection
        ): Int {
            val _stmt: SqlCursor = _connection.prepare(sql)
            try {
                var _argIndex = 1
                _stmt.bindString(_argIndex, messageId)
                _stmt.step()
                return ChangesUtil.getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }
}
