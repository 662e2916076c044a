/*
 * Exercises the outgoing-message storage in a Room database built under Robolectric. Messages are
 * saved against a chat request, listed in save order, hidden and shown again, and finally released
 * one by one until the request itself is gone.
 */
package com.yandex.messaging.core.db.pending

import androidx.test.core.app.ApplicationProvider
import app.outgoing.OutgoingMessageParams
import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.MoshiModule
import com.yandex.messaging.core.db.AppDatabaseRoom
import com.yandex.messaging.internal.entities.TextMessageData
import com.yandex.messaging.sdk.StandInAppMetricaReporter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** The outgoing-message queue's storage, as the queue calls it through the database's PendingMessageDaoBase. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PendingMessageDaoImplTest {
    private lateinit var database: AppDatabaseRoom

    @Before
    fun open() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        database = AppDatabaseRoom.build(context, File(context.filesDir, "DatabaseV2"), MoshiModule.provideMoshi(),
            StandInAppMetricaReporter(), null, null)
    }

    @After
    fun close() {
        database.close()
    }

    /**
     * Builds outgoing params in which only the request id, message id, text and silent flag vary;
     * every message has the single attachment "a1" and timestamp 5.
     */
    private fun message(requestId: String, messageId: String, text: String, silent: Boolean = false) = OutgoingMessageParams(
        chatRequestId = requestId, messageId = messageId, timestamp = 5L, priority = 1.0,
        messageData = TextMessageData(text), text = text, attachmentIds = arrayOf("a1"), existingAttachments = null,
        sourceTag = null, customPayload = null, mentionedUserIds = null, silent = silent, chatSource = "chat",
        forwardedMessages = null, ephemeral = false, autoTranslate = false,
    )

    @Test
    fun queuesMessagesUnderTheirChatRequestAndReleasesTheRequestWithItsLastMessage() {
        val dao = database.pendingMessageDaoBase
        // The request is derived from an existing chat id; its requestId is the key the messages
        // are saved and looked up under.
        val request = ChatIdMapper.fromChatId("0/0/readers")
        dao.save(request, message(request.requestId, "m-1", "Hello"))
        dao.save(request, message(request.requestId, "m-2", "Again", silent = true))

        // Two saved messages still leave one chat request, which maps back to the chat id it came
        // from.
        assertEquals(listOf("0/0/readers"), dao.getChatRequests().map { (it as com.yandex.messaging.ExistingChatRequest).getChatId() })
        val queued = dao.findByChatId(request.requestId)
        assertEquals(listOf("m-1", "m-2"), queued.map { it.messageId })
        assertEquals("Hello", queued[0].messageData.text)
        assertEquals(listOf("a1"), queued[0].attachmentIds!!.toList())
        // A silent message is queued like any other and keeps its flag.
        assertEquals(listOf(false, true), queued.map { it.silent })

        // A failed message is paused and left out until it is unpaused for resending.
        dao.countEntities("m-1")
        // After countEntities("m-1"), findByChatId returns only m-2.
        assertEquals(listOf("m-2"), dao.findByChatId(request.requestId).map { it.messageId })
        dao.deleteEntities("m-1")
        // After deleteEntities("m-1"), both messages are returned again.
        assertEquals(2, dao.findByChatId(request.requestId).size)

        // The request stays while a message still waits on it.
        dao.releaseRequest(request, "m-1")
        // Releasing with m-1 leaves the request in place, since m-2 still refers to it.
        assertEquals(1, dao.getChatRequests().size)
        dao.releaseRequest(request, "m-2")
        assertEquals(0, dao.getChatRequests().size)
        // Releasing with m-2 removes the request, and the entity for m-2 is gone as well.
        assertNull(dao.findEntity("m-2"))
    }
}
