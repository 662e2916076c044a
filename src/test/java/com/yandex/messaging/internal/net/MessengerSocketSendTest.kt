/*
 * Runs a PendingMessageManager, a SocketConnection and a history loader against a MessengerStandIn
 * server on localhost, with Robolectric's main looper as every looper the code asks for. connect
 * creates the socket and appends each pushed ServerMessage to pushed, and sendQueue builds the
 * chat's queue over a PendingMessageSender that uses that socket. storage gives a message cache
 * over the test database. Each test calls connect before sendQueue because the sender reads the
 * connection field, and idleUntil drives the looper while the socket's network work runs in real
 * time.
 */
package com.yandex.messaging.internal.net

import analytics.NavigationSource
import android.content.Context
import android.os.Looper
import app.alice.encoding.SyncListener
import app.di.factories.TranslationMapper
import app.factories.CoroutineDispatchers
import app.factories.ScopeProvider
import app.message.MessageDraft
import app.message.MessageFactory
import app.message.PendingMessageSender
import app.organization.OrganizationPrefs
import app.report.EnvironmentProvider
import app.report.ReportSender
import app.timeline.di.MessageBuilder
import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.MoshiModule
import com.yandex.messaging.core.db.AppDatabaseRoom
import com.yandex.messaging.core.net.entities.proto.HistoryRequest
import com.yandex.messaging.core.net.entities.proto.HistoryResponse
import com.yandex.messaging.core.net.entities.proto.message.ServerMessage
import com.yandex.messaging.internal.authorized.LifecycleDispatcher
import com.yandex.messaging.internal.authorized.chat.ChatInfoSource
import com.yandex.messaging.internal.UserCredentials2
import com.yandex.messaging.internal.authorized.chat.ChatMessages
import com.yandex.messaging.internal.authorized.chat.HistoryLoaderFactory
import com.yandex.messaging.internal.authorized.chat.MaxVisibleLinesProvider
import com.yandex.messaging.internal.entities.TextMessageData
import com.yandex.messaging.internal.net.monitoring.StatsCollectorFactory
import com.yandex.messaging.internal.pending.ChatRequestStarter
import com.yandex.messaging.internal.pending.PendingMessageManager
import com.yandex.messaging.internal.pending.ProcessingMessageRegistry
import com.yandex.messaging.internal.storage.CacheTransaction
import com.yandex.messaging.internal.storage.DbComponent
import com.yandex.messaging.internal.storage.MessageCursor
import com.yandex.messaging.internal.storage.MessagesRange
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.internal.storage.PersistentChat
import com.yandex.messaging.internal.storage.StepChain
import com.yandex.messaging.internal.view.timeline.BotActionAnalytics
import com.yandex.messaging.protojson.ProtoJsonMapper
import com.yandex.messaging.sdk.StandInAppMetricaReporter
import dagger.Lazy
import experiments.ExperimentConfig
import java.io.File
import java.util.concurrent.CancellationException
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.messenger.MessengerStandIn
import subscriptions.Subscription2
import transport.SocketConnection
import upload.ChatUploadController

/** The messenger's send queue and a chat's history over its socket, against the messenger stand-in on a free local port. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MessengerSocketSendTest {
    /**
     * One server per test; start returns the port it listens on, so start(0) feeds connect
     * whatever port was picked, while start(port) reuses a known one.
     */
    private val server = MessengerStandIn()
    private lateinit var database: AppDatabaseRoom
    private lateinit var connection: SocketConnection
    /**
     * Every ServerMessage the listener receives, in arrival order; the tests expect exactly one
     * per sent message.
     */
    private val pushed = ArrayList<ServerMessage>()
    private val chatRequest = ChatIdMapper.fromChatId("0/0/readers")

    @Before
    fun setUp() {
        val context: Context = RuntimeEnvironment.getApplication()
        database = AppDatabaseRoom.build(context, File(context.filesDir, "DatabaseV2"), MoshiModule.provideMoshi(),
            StandInAppMetricaReporter(), null, null)
    }

    @After
    fun tearDown() {
        connection.close()
        server.stop()
        database.close()
    }

    private fun connect(port: Int) {
        // isActive reports true throughout and only onMessage has an effect; the other callbacks
        // do nothing.
        connection = SocketConnection(OkHttpClient(), "http://localhost:$port", "Android test", object : SyncListener {
            override fun isActive() = true
            override fun onMessage(message: ServerMessage) { pushed.add(message) }
            override fun onTimeout() {}
            override fun setPaused(paused: Boolean) {}
            override fun stop() {}
        })
    }

    /** The messenger cache over [database], its transactions on the main looper (the test's logic looper). */
    private val storage: MessengerCacheStorage by lazy {
        val context: Context = RuntimeEnvironment.getApplication()
        val moshi = MoshiModule.provideMoshi()
        // Declared first and assigned after, so the Lazy handed to each CacheTransaction can
        // return this same storage; reading it before the constructor returns would throw
        // UninitializedPropertyAccessException.
        lateinit var cache: MessengerCacheStorage
        // Dependencies the tests do not reach are Lazies or lambdas that throw
        // UnsupportedOperationException, so any use of them throws.
        cache = MessengerCacheStorage(
            context, database, Lazy { Looper.getMainLooper() }, Lazy { throw UnsupportedOperationException() },
            Lazy { throw UnsupportedOperationException() }, DbComponent.Builder { DbComponent { CacheTransaction(database, moshi, Lazy { cache }) } },
            { throw UnsupportedOperationException() }, Lazy { moshi }, ProtoJsonMapper(moshi),
            OrganizationPrefs(context.getSharedPreferences("test", Context.MODE_PRIVATE)), Lazy { throw UnsupportedOperationException() }
        )
        cache
    }

    /** The send queue of the chat "0/0/readers", whose sender posts over [connection]. */
    private fun sendQueue(): PendingMessageManager {
        // Both coroutine dispatchers and the LifecycleDispatcher below run on the main looper, so
        // the test drives all of their work through idleUntil.
        val looper = Looper.getMainLooper()
        val dispatchers = CoroutineDispatchers(looper, looper)
        // The chat is built in memory with internal id 7 and is not written to the cache here; its
        // chat id matches chatRequest.
        val chat = PersistentChat(7L, "0/0/readers", null, false, false, false, false, null, null, null, false, false, false)
        val config = ExperimentConfig()
        val builder = MessageBuilder(config, TranslationMapper(config), BotActionAnalytics(StandInAppMetricaReporter()),
            MoshiModule.provideMoshi())
        // The sender posts over connection, so connect must have run before sendQueue is called.
        val sender = PendingMessageSender(ChatInfoSource(chat, chatRequest, storage), connection,
            ChatMessages(chat, storage, builder), storage, builder, UserCredentials2("reader-guid", false))
        // No chat component exists here, so cancelling a sent message's upload ends at once.
        val uploads = ChatUploadController(Lazy { throw CancellationException("no chat component") }, ScopeProvider(dispatchers), dispatchers)
        val queue = PendingMessageManager(dispatchers, ProcessingMessageRegistry(uploads), LifecycleDispatcher { looper },
            MessageFactory(), database)
        // Every start request is answered at once, on the calling thread, with the same sender,
        // and gets Subscription2.EMPTY back.
        queue.setDelegate(ChatRequestStarter { _, callback ->
            callback.onResponse(sender)
            Subscription2.EMPTY
        })
        return queue
    }

    /**
     * Only the id and text vary between tests; every other draft field is null, false or
     * NavigationSource.Intent.
     */
    private fun draft(id: String, text: String) =
        MessageDraft(id, TextMessageData(text), null, null, null, null, null, NavigationSource.Intent, false)

    /**
     * Polls condition for up to 15 seconds. Each round advances the main looper's clock by 20 ms
     * so posted and delayed work runs, then sleeps 20 ms of real time for the socket's threads.
     * The final idle() runs what they posted after the last check. A timeout returns quietly,
     * leaving the assertions after it to fail.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aQueuedMessageReachesTheServerAndLeavesTheQueueAsSent() {
        connect(server.start(0))
        val queue = sendQueue()

        queue.sendMessage(chatRequest, draft("m-1", "Hello"))
        // The pending row exists as soon as sendMessage returns, before the looper is driven at
        // all.
        assertEquals("m-1", database.pendingMessageDaoBase.findEntity("m-1")?.messageId)

        // Waits both for the row to leave the queue and for the server's copy to arrive, since the
        // assertions below read both.
        idleUntil { database.pendingMessageDaoBase.findEntity("m-1") == null && pushed.isNotEmpty() }
        // The server took it: the queue let it go, and the server's copy came back with its place in the chat.
        assertNull(database.pendingMessageDaoBase.findEntity("m-1"))
        assertEquals(0, database.pendingMessageDaoBase.getChatRequests().size)
        val message = pushed.single()
        assertEquals("Hello", message.clientMessage?.plainMessage?.text?.text)
        assertEquals("m-1", message.clientMessage?.plainMessage?.payloadId)
        // The first message in the chat is expected to get sequence number 1; each test starts its
        // own server.
        assertEquals(1L, message.serverMessageInfo.seqNo)
        assertTrue(message.serverMessageInfo.timestamp > 0)

        // The chat's history, asked over the same socket, holds the message under the same timestamp.
        var history: HistoryResponse? = null
        // open sends the request that create builds and passes the decoded reply to onSuccess;
        // history stays null until then.
        connection.open(object : HistoryHandler() {
            override fun create(attempt: Int, requestId: Int) = HistoryRequest().apply {
                chatId = "0/0/readers"
                limit = 10
            }

            override fun onSuccess(response: HistoryResponse) {
                history = response
            }
        })
        idleUntil { history != null }
        // Each !! and single() fails the test if the reply has no chat, more than one chat, or
        // other than one message.
        val stored = history!!.chats!!.single()!!.messages!!.single().serverMessage
        assertEquals(message.serverMessageInfo.timestamp, stored?.serverMessageInfo?.timestamp)
    }

    @Test
    fun aMessageSentWhileTheServerIsDownGoesWhenItComesUp() {
        // Binding port 0 finds a free port, and use closes it at once, so nothing listens there
        // until server.start(port) below.
        val port = java.net.ServerSocket(0).use { it.localPort }
        connect(port)
        val queue = sendQueue()

        queue.sendMessage(chatRequest, draft("m-2", "Later"))
        // About half a second of real time runs with nothing listening, and the message must still
        // be pending afterwards.
        val attempted = System.currentTimeMillis() + 500
        idleUntil { System.currentTimeMillis() > attempted }
        assertEquals("m-2", database.pendingMessageDaoBase.findEntity("m-2")?.messageId)

        // The socket opens again after its backoff and the waiting call goes out.
        server.start(port)
        // No new connect call is made; the socket created for this port is expected to reach the
        // server on its own.
        idleUntil { database.pendingMessageDaoBase.findEntity("m-2") == null }
        assertNull(database.pendingMessageDaoBase.findEntity("m-2"))
        // single() also shows the message was delivered once, not once per attempt.
        assertEquals("Later", pushed.single().clientMessage?.plainMessage?.text?.text)
    }

    @Test
    fun aChatsHistoryComesOverTheSocketIntoItsTimeline() {
        connect(server.start(0))
        // Sends one message through the queue and waits for the server's copy, whose timestamp
        // marks the history asked for below.
        sendQueue().sendMessage(chatRequest, draft("m-3", "Stored"))
        idleUntil { pushed.isNotEmpty() }
        val sent = pushed.single().serverMessageInfo

        // The chat as the cache knows it, and its timeline's reader.
        val chatInternalId = storage.beginTransaction().use { it.createChat("0/0/readers", "Readers").also { _ -> it.commit() } }
        val chat = PersistentChat(chatInternalId, "0/0/readers", null, false, false, false, false, null, null, null, false, false, false)
        val reporter = StandInAppMetricaReporter()
        val config = ExperimentConfig()
        val messages = ChatMessages(chat, storage, MessageBuilder(config, TranslationMapper(config), BotActionAnalytics(reporter), MoshiModule.provideMoshi()))
        var timeline: MessageCursor? = null
        messages.subscribeFromBeginning(object : ChatMessages.TimelineControllerListener {
            override fun onReady() {}
            // Each update closes the cursor it replaces, so only the latest stays open; the test
            // closes that one at the end.
            override fun onTimelineUpdated(timelineCursor: MessageCursor, operations: StepChain, oldCursor: MessageCursor?) {
                oldCursor?.close()
                timeline = timelineCursor
            }
        })
        // timeline!! here requires subscribeFromBeginning to have called onTimelineUpdated before
        // returning, with an empty cursor since nothing is stored yet.
        assertEquals(0, timeline!!.count)

        // The timeline asks for the chat's newest messages; the page comes from the server into the database.
        val stats = StatsCollectorFactory.provideStatsCollector(
            ReportSender(object : EnvironmentProvider { override fun getEnvironment() = 0 }, OkHttpClient(), ProtoJsonMapper(MoshiModule.provideMoshi()),
                MoshiModule.provideMoshi(), "Android test", 0) { null },
            LifecycleDispatcher { Looper.getMainLooper() })
        // The loader asks for history over the same connection and writes the page into storage,
        // which the ChatMessages subscription reads.
        val loader = HistoryLoaderFactory.newInstance(ChatInfoSource(chat, chatRequest, storage), storage, connection,
            Lazy { messages }, Lazy { stats }, MaxVisibleLinesProvider(), reporter)
        // The range starts at the sent message's timestamp, the same range isRangeLoaded is
        // checked against at the end.
        loader.subscribe(MessagesRange.fromNewest(sent.timestamp))
        idleUntil { timeline!!.count > 0 }

        val cursor = timeline!!
        assertEquals(1, cursor.count)
        assertTrue(cursor.moveToFirst())
        assertEquals("Stored", cursor.getMessageTextBody())
        assertEquals(sent.timestamp, cursor.messageTimestamp())
        assertTrue(storage.isRangeLoaded(chatInternalId, MessagesRange.fromNewest(sent.timestamp)))
        cursor.close()
    }
}
