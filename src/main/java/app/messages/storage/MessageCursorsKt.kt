/*
 * Extension functions on MessagesDao that turn message writes into StepChain steps and wrap read
 * queries in MessageCursor objects. Each write first runs its DAO call and then builds a step from
 * a follow-up DAO result. Wait, pause, seek and skip steps carry that result, and a reset step
 * carries none. Some writers return null instead of a step when their DAO write returns a value
 * below 1. Writers that store message text also derive a type from the JSON text through
 * parseMessageType. Each read helper picks one DAO query and passes it, with the Moshi instance
 * and either chatInternalId or 0, to the MessageCursor constructor.
 */
package app.messages.storage

import com.squareup.moshi.Moshi
import com.yandex.messaging.core.db.messages.MessageUtils
import com.yandex.messaging.core.db.messages.MessagesDao
import com.yandex.messaging.core.db.messages.MessagesViewEntity
import com.yandex.messaging.internal.storage.MessageCursor
import com.yandex.messaging.internal.storage.StepChain
import org.json.JSONException
import org.json.JSONObject

/**
 * Stores the new text together with its parsed type, which is null when data is null or is not
 * JSON with an integer type. It then returns a wait step built from countUnread for the same chat
 * and message.
 */
fun MessagesDao.updateText(
    chatInternalId: Long,
    messageInternalId: Long,
    data: String?,
): StepChain.Step {
    updateWithOptional(messageInternalId, data, parseMessageType(data))

    return StepChain.wait(countUnread(chatInternalId, messageInternalId))
}

fun MessagesDao.updateFlags(
    chatInternalId: Long,
    messageInternalId: Long,
    threadId: Long,
): StepChain.Step {
    deleteByThread(messageInternalId, threadId)

    return StepChain.wait(countUnread(chatInternalId, messageInternalId))
}

/**
 * Returns null when insertRecord yields a value below 1, for example 0, so the caller gets no
 * step. Any value of 1 or more yields a reset step that carries no count.
 */
fun MessagesDao.insertIfNew(
    chatInternalId: Long,
    messageInternalId: Long,
    messageHistoryId: Long,
    messageSequenceNumber: Long,
    messageId: String,
    messageVersion: Long,
): StepChain.Step? {
    val inserter = insertRecord(
        chatInternalId,
        messageInternalId,
        messageHistoryId,
        messageSequenceNumber,
        messageId,
        messageVersion,
    )

    return if (inserter < 1) {
        null
    } else {
        StepChain.reset()
    }
}

/**
 * Writes all new fields keyed by internalId and the old and new history ids. updateTimestamp is
 * queried and wrapped in a wait step only when insertWithFields returns 1 or more; otherwise
 * nothing else runs and null is returned.
 */
fun MessagesDao.updateIfChanged(
    internalId: Long,
    oldHistoryId: Long,
    newHistoryId: Long,
    newVersion: String?,
    newData: String?,
    newPayload: String?,
    newFlags: String?,
    newCounters: String?,
    newReactions: String?,
): StepChain.Step? {
    val inserter = insertWithFields(
        internalId,
        oldHistoryId,
        newHistoryId,
        newVersion,
        newData,
        newPayload,
        newFlags,
        newCounters,
        newReactions,
    )

    return if (inserter < 1) {
        null
    } else {
        StepChain.wait(updateTimestamp(internalId, oldHistoryId))
    }
}

/**
 * Deletes through deleteChat, keyed by the message internal id and history id, then waits on the
 * unread count for the chat and message.
 */
fun MessagesDao.updateState(
    chatInternalId: Long,
    messageInternalId: Long,
    messageHistoryId: Long,
): StepChain.Step {
    deleteChat(messageInternalId, messageHistoryId)

    return StepChain.wait(countUnread(chatInternalId, messageInternalId))
}

private fun onMessageChanged(
    messageDao: MessagesDao,
    chatId: String?,
    chatInternalId: Long,
    historyId: Long,
    messageInternalId: Long,
    data: String?,
    flags: Long,
) {
    // No-op.
}

/**
 * Returns null when deleteById reports a value below 1, and in that case updateTimestamp is never
 * called; a result of 1 or more yields a wait step over updateTimestamp.
 */
fun MessagesDao.removeIfPresent(
    internalId: Long,
    oldHistoryId: Long,
): StepChain.Step? {
    val updater = deleteById(
        internalId,
        oldHistoryId,
    )

    return if (updater < 1) {
        null
    } else {
        StepChain.wait(updateTimestamp(internalId, oldHistoryId))
    }
}

fun MessagesDao.deleteMessage(
    chatInternalId: Long,
    messageHistoryId: Long,
): StepChain.Step {
    // updateTimestamp runs before deleteInRange. Its result, not anything from the deletion, is
    // what the pause step carries.
    val delete = updateTimestamp(chatInternalId, messageHistoryId)

    deleteInRange(chatInternalId, messageHistoryId)

    return StepChain.pause(delete)
}

fun MessagesDao.markDeleted(
    translatedInternalId: Long,
    chatInternalId: Long,
    messageHistoryId: Long,
): StepChain.Step {
    // Unlike the other writers here, this one returns a reset step, so no DAO result reaches the
    // chain.
    updateCounter(translatedInternalId, chatInternalId, messageHistoryId)

    return StepChain.reset()
}

/**
 * getMaxId is called with a fixed upper bound. A null result becomes 0, so callers always get a
 * number.
 */
fun MessagesDao.getMaxSeq(chatInternalId: Long): Long {
    return getMaxId(chatInternalId, 9007199254740991L)
        ?: 0
}

fun MessagesDao.saveMessage(
    chatInternalId: Long,
    chatId: String,
    messageInternalId: Long,
    messageId: String?,
    messageHistoryId: Long,
    prevHistoryId: Long,
    messageSequenceNumber: Long,
    versionId: Long,
    flags: Long,
    clientMessageReceivedTimestamp: Double,
    authorGuid: String,
    data: String?,
    payload: String?,
    notification: String?,
    extra: String?,
    originChatId: String?,
    sourceTexts: Long?,
    views: Long,
    sourceHistoryId: String?,
    targetMessageHistoryId: Long?,
    forwardGroupId: Long,
    stats: String?,
    actor: String?,
    interlocutor: String?,
    target: String?,
    secondaryActor: String?,
    secondarySource: String?,
    secondaryInterchange: String?,
    source: String?,
    interchange: String?,
): StepChain.Step {
    // onMessageChanged has an empty body, so this call has no effect on storage.
    onMessageChanged(
        this,
        chatId,
        chatInternalId,
        messageHistoryId,
        messageSequenceNumber,
        data,
        flags = flags
    )

    // The first constructor argument is null, and the message type is parsed from data, so a body
    // that is not JSON stores a null type.
    val messageEntity = MessagesViewEntity(
        null,
        chatInternalId,
        chatId,
        messageHistoryId,
        messageSequenceNumber,
        prevHistoryId,
        messageInternalId,
        versionId,
        flags,
        messageId,
        clientMessageReceivedTimestamp,
        authorGuid,
        data,
        parseMessageType(data),
        payload,
        extra,
        originChatId,
        sourceTexts,
        views,
        sourceHistoryId,
        targetMessageHistoryId,
        notification,
        forwardGroupId,
        stats,
        actor,
        interlocutor,
        target,
        secondaryActor,
        secondarySource,
        secondaryInterchange,
        source,
        interchange,
    )

    insertEntity(messageEntity)

    val updater = updateTimestamp(chatInternalId, messageHistoryId)

    // A seek step is chosen only when MessageUtils.hasFlag(flags) is false and the history id is
    // below the same fixed bound used by getMaxSeq; otherwise the step is skip. Both steps carry
    // the updateTimestamp value, and the !! throws NullPointerException if StepChain returns null.
    // For example, flags without the checked flag and history id 100 give seek.
    return if (!MessageUtils.hasFlag(flags) && messageHistoryId < 9007199254740991L) {
        StepChain.seek(updater)!!
    } else {
        StepChain.skip(updater)!!
    }
}

/**
 * Returns the integer "type" field of the JSON object in data, and null data gives null. Text that
 * is not a JSON object, or that lacks an int-convertible "type", makes org.json throw
 * JSONException, which is caught and mapped to null. For example, {"type":3} gives 3 and {} gives
 * null.
 */
private fun parseMessageType(data: String?): Int? {
    return try {
        val json = data?.let { JSONObject(it) }

        json?.getInt("type")
    } catch (e: JSONException) {
        null
    }
}

/**
 * Cursor over every row that queryAll returns for the thread, tagged with chatInternalId.
 */
fun MessagesDao.getMessagesCursor(
    moshi: Moshi,
    chatInternalId: Long,
    threadId: Long,
): MessageCursor {
    val query = queryAll(threadId)

    return MessageCursor(
        query,
        moshi,
        chatInternalId,
    )
}

fun MessagesDao.getMessagesCursorRange(
    moshi: Moshi,
    chatInternalId: Long,
    threadId: Long,
    messageHistoryId: Long,
): MessageCursor {
    val query = queryRange(threadId, messageHistoryId)

    return MessageCursor(
        query,
        moshi,
        chatInternalId,
    )
}

fun MessagesDao.getMessagesCursorLimited(
    moshi: Moshi,
    chatInternalId: Long,
    threadId: Long,
    messageHistoryId: Long,
    limit: Int,
): MessageCursor {
    val query = queryPage(threadId, messageHistoryId, limit)

    return MessageCursor(
        query,
        moshi,
        chatInternalId,
    )
}

/**
 * Same as the limited cursor, except that extensionLimit is also passed on to queryPageAfter.
 */
fun MessagesDao.getMessagesCursorFiltered(
    moshi: Moshi,
    chatInternalId: Long,
    threadId: Long,
    messageHistoryId: Long,
    limit: Int,
    extensionLimit: Long,
): MessageCursor {
    val query = queryPageAfter(threadId, messageHistoryId, limit, extensionLimit)

    return MessageCursor(
        query,
        moshi,
        chatInternalId,
    )
}

fun MessagesDao.getMessagesCursorByType(
    moshi: Moshi,
    chatInternalId: Long,
    threadId: Long,
    limit: Int,
): MessageCursor {
    val query = queryLatest(threadId, limit)

    return MessageCursor(
        query,
        moshi,
        chatInternalId,
    )
}

fun MessagesDao.getMessagesCursorByTypes(
    moshi: Moshi,
    chatInternalId: Long,
    threadId: Long,
    messageInternalId: Long,
    messageHistoryId: Long,
    limit: Int,
    types: IntArray?,
    originReplyMessageHistoryId: Boolean,
): MessageCursor {
    // A null types array selects queryFiltered, which takes no type list. Any non-null array,
    // including an empty one, goes to queryByIds.
    val query = if (types == null) {
        queryFiltered(threadId, messageInternalId, messageHistoryId, limit, originReplyMessageHistoryId)
    } else {
        queryByIds(threadId, messageInternalId, messageHistoryId, limit, types, originReplyMessageHistoryId)
    }

    return MessageCursor(
        query,
        moshi,
        chatInternalId,
    )
}

fun MessagesDao.getMessagesCursorPaged(
    moshi: Moshi,
    chatInternalId: Long,
    threadId: Long,
    messageInternalId: Long,
    messageHistoryId: Long,
    limit: Int,
    extensionLimit: Long,
    originReplyMessageHistoryId: Boolean,
): MessageCursor {
    val query = queryFilteredWithLimit(threadId, messageInternalId, messageHistoryId, limit, extensionLimit, originReplyMessageHistoryId)

    return MessageCursor(
        query,
        moshi,
        chatInternalId,
    )
}

fun MessagesDao.getMessagesCursorSince(
    moshi: Moshi,
    chatInternalId: Long,
    threadId: Long,
    messageInternalId: Long,
    limit: Long,
): MessageCursor {
    val query = queryBetween(threadId, messageInternalId, limit)

    return MessageCursor(
        query,
        moshi,
        chatInternalId,
    )
}

fun MessagesDao.getMessagesCursorBefore(
    moshi: Moshi,
    chatInternalId: Long,
    threadId: Long,
    messageInternalId: Long,
    limit: Long,
    localReplyMessageHistoryId: Int,
): MessageCursor {
    val query = queryFrom(threadId, messageInternalId, limit, localReplyMessageHistoryId)

    return MessageCursor(
        query,
        moshi,
        chatInternalId,
    )
}

fun MessagesDao.getMessagesCursorByHistoryIds(
    moshi: Moshi,
    chatInternalId: Long,
    threadId: Long,
    messageHistoryIds: List<Long>,
    localReplyMessageHistoryId: Boolean,
): MessageCursor {
    // The history id list is passed to queryByTypes as given, including when it is empty.
    val query = queryByTypes(threadId, messageHistoryIds, localReplyMessageHistoryId)

    return MessageCursor(
        query,
        moshi,
        chatInternalId,
    )
}

fun MessagesDao.getMessagesCursorForChat(
    moshi: Moshi,
    chatInternalId: Long,
    threadId: Long,
): MessageCursor {
    // From here on, the cursors pass 0 to MessageCursor in place of chatInternalId, even where
    // chatInternalId is a parameter.
    val query = queryByThread(chatInternalId, threadId)

    return MessageCursor(
        query,
        moshi,
        0,
    )
}

fun MessagesDao.getChatMessagesCursor(
    moshi: Moshi,
    chatId: String,
    threadId: Long,
): MessageCursor {
    val query = queryByChatKey(chatId, threadId)

    return MessageCursor(
        query,
        moshi,
        0,
    )
}

fun MessagesDao.getMessagesCursorAfter(
    moshi: Moshi,
    chatInternalId: Long,
    threadId: Long,
): MessageCursor {
    val query = queryLast(chatInternalId, threadId)

    return MessageCursor(
        query,
        moshi,
        0,
    )
}

fun MessagesDao.getMessageCursorById(
    moshi: Moshi,
    chatInternalId: Long,
    messageId: String,
): MessageCursor {
    val query = queryByText(chatInternalId, messageId)

    return MessageCursor(
        query,
        moshi,
        0,
    )
}

/**
 * Subtracts one from the position returned by the DAO's two-argument updateFlags and clamps the
 * result at 0. Position 5 gives 4, and position 0 gives 0 instead of -1.
 */
fun MessagesDao.getIndexBefore(
    chatInternalId: Long,
    messageHistoryId: Long,
): Int {
    val position = updateFlags(chatInternalId, messageHistoryId)

    return (position - 1).coerceAtLeast(0)
}

fun MessagesDao.getMessagesCursorUnread(
    moshi: Moshi,
    chatInternalId: Long,
    messageInternalId: Long,
): MessageCursor {
    val query = queryUnread(chatInternalId, messageInternalId)

    return MessageCursor(
        query,
        moshi,
        0,
    )
}

fun MessagesDao.getMessagesCursorPending(
    moshi: Moshi,
    chatInternalId: Long,
    messageHistoryId: Long,
): MessageCursor {
    val query = queryHistory(chatInternalId, messageHistoryId)

    return MessageCursor(
        query,
        moshi,
        0,
    )
}

/**
 * Full overwrite path with no chatId. The empty hook runs first, then insertFull stores the fields
 * with the parsed type, then a wait step wraps updateTimestamp for the chat and history id.
 */
fun MessagesDao.replaceMessage(
    chatInternalId: Long,
    messageInternalId: Long,
    messageHistoryId: Long,
    prevHistoryId: Long,
    messageSequenceNumber: Long,
    versionId: Long,
    flags: Long,
    messageData: String,
    messageCreatedTimedStamp: Double,
    payload: String?,
    extra: String?,
    author: String,
    views: Long,
    forwardGroupId: Long,
    sourceHistoryId: String?,
): StepChain.Step {
    onMessageChanged(
        this,
        null,
        chatInternalId,
        messageHistoryId,
        messageSequenceNumber,
        messageData,
        flags = flags
    )

    insertFull(
        messageInternalId,
        messageHistoryId,
        prevHistoryId,
        messageSequenceNumber,
        versionId,
        flags,
        messageData,
        parseMessageType(messageData),
        messageCreatedTimedStamp,
        payload,
        extra,
        author,
        views,
        forwardGroupId,
        sourceHistoryId,
    )

    return StepChain.wait(updateTimestamp(chatInternalId, messageHistoryId))
}

fun MessagesDao.updateStatus(
    chatInternalId: Long,
    messageHistoryId: Long,
    messageInternalId: Long,
    time: Long,
): StepChain.Step {
    // Deletes rows through deleteOlderThan using the history id, internal id and time. It then
    // waits on countUnread called with messageHistoryId as its second argument, where the other
    // writers pass a message internal id.
    deleteOlderThan(messageHistoryId, messageInternalId, time)

    return StepChain.wait(countUnread(chatInternalId, messageHistoryId))
}
