/*
 * Each test builds one piece of chat history handling over proxies and drives its network traffic
 * by hand. The Connection proxy only records the Codec handed to open or openWith. A test reads
 * the outgoing request by calling that codec's create, and plays a server answer by calling its
 * indexOf with a response, all on the test thread. AppDatabase, its DAOs and DbComponent are
 * reflective proxies that answer only the methods the code under test should touch and throw
 * UnsupportedOperationException for any other, so an unexpected access fails the test.
 */
package com.yandex.messaging.internal.authorized.chat

import android.content.Context
import android.os.Looper
import app.alice.encoding.Codec
import app.alice.encoding.Connection
import app.alice.encoding.RepetitiveCallFactory
import com.squareup.moshi.Moshi
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.db.pinned.PinnedMessagesDao
import com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse
import com.yandex.messaging.core.net.entities.proto.HistoryRequest
import com.yandex.messaging.core.net.entities.proto.HistoryResponse
import com.yandex.messaging.core.net.entities.proto.PostMessage
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.storage.DbComponent
import com.yandex.messaging.internal.storage.MessagesRange
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.internal.storage.PersistentChat
import com.yandex.messaging.protojson.ProtoJsonMapper
import app.messaging.factory.ReadMarkerController
import app.organization.OrganizationPrefs
import dagger.Lazy
import com.yandex.messaging.internal.storage.ChatStorage
import com.yandex.messaging.sdk.StandInAppMetricaReporter
import com.yandex.messaging.internal.view.timeline.BotActionAnalytics
import app.timeline.di.MessageBuilder
import app.di.factories.TranslationMapper
import com.yandex.messaging.core.db.messages.MessagesIndexDao
import com.yandex.messaging.internal.net.monitoring.NetworkStatsCollector
import experiments.ExperimentConfig
import com.yandex.messaging.internal.authorized.LifecycleDispatcher
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The chat component's history range loading, read marker and pinned message, over a fake connection. */
@RunWith(RobolectricTestRunner::class)
class ChatHistoryRangeTest {

    /**
     * Sends every interface call to answer with the method's name and arguments; a call without
     * arguments arrives as an empty array, not null.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
            answer(m.name, args ?: emptyArray())
        } as T

    /**
     * Codecs in the order their calls were opened; single() asserts that exactly one call went
     * out, and indexes pick later ones.
     */
    private val opened = mutableListOf<Codec>()

    /**
     * Both open variants record their first argument and return an empty Cancellable; any other
     * Connection method throws.
     */
    private val connection = proxy<Connection> { name, args ->
        if (name == "openWith" || name == "open") {
            opened.add(args[0] as Codec)
            com.yandex.messaging.Cancellable.empty()
        } else throw UnsupportedOperationException(name)
    }

    /**
     * The pinned DAO answers getLastTimestamp only for internal chat id 7, the id chat() gives its
     * PersistentChat, so a lookup for another chat throws.
     */
    private fun database(pinnedTimestamp: Long): AppDatabase {
        val pinned = proxy<PinnedMessagesDao> { name, args ->
            if (name == "getLastTimestamp" && args[0] == 7L) pinnedTimestamp else throw UnsupportedOperationException(name)
        }
        // addListener answers null so that registering a database listener goes through; every
        // other call throws.
        return proxy { name, _ ->
            when (name) {
                "getPinnedMessagesStore" -> pinned
                "addListener" -> null
                else -> throw UnsupportedOperationException(name)
            }
        }
    }

    /**
     * Pairs chat() with the mapper for "0/0/chat", so requests from it carry that chat id.
     */
    private fun chatInfoSource(db: AppDatabase): ChatInfoSource =
        ChatInfoSource(chat(), ChatIdMapper.fromChatId("0/0/chat"), storage(db))

    /**
     * With no transaction given, any attempt to build a DbComponent throws. With one, each builder
     * call returns a DbComponent whose every method returns that ChatStorage.
     */
    private fun storage(db: AppDatabase, transaction: ChatStorage? = null): MessengerCacheStorage {
        val context: Context = RuntimeEnvironment.getApplication()
        val transactions = proxy<DbComponent.Builder> { name, _ ->
            if (transaction == null) throw UnsupportedOperationException(name)
            proxy<DbComponent> { _, _ -> transaction }
        }
        // Only the looper and Moshi lazies give values; the throwing ones mark dependencies these
        // tests must not reach.
        return MessengerCacheStorage(
            context, db, Lazy { Looper.getMainLooper() }, Lazy { throw UnsupportedOperationException() },
            Lazy { throw UnsupportedOperationException() }, transactions,
            { throw UnsupportedOperationException() }, Lazy { Moshi.Builder().build() }, ProtoJsonMapper(Moshi.Builder().build()),
            OrganizationPrefs(context.getSharedPreferences("test", Context.MODE_PRIVATE)), Lazy { throw UnsupportedOperationException() }
        )
    }

    /**
     * Builds a response with the given status and one ChatHistoryResponse per chat id, in the
     * order given.
     */
    private fun historyOf(vararg chatIds: String, status: Int = 0) = HistoryResponse().apply {
        this.status = status
        chats = chatIds.map { id -> ChatHistoryResponse().apply { chatId = id } }.toTypedArray()
    }

    @Test
    fun loadedRangeReachesTheListenerWithThisChatsHistory() {
        val db = database(0L)
        // The reporter proxy answers null to every call, so reporting has no effect.
        val callbacks = ChatHistoryCallbacks(
            chatInfoSource(db), connection, Looper.getMainLooper(), storage(db), chat(),
            MaxVisibleLinesProvider(), proxy<AppMetricaReporter> { _, _ -> null }
        )
        val loaded = mutableListOf<ChatHistoryResponse>()
        var errors = 0
        val listener = object : ChatHistoryCallbacks.MessagesPrefetchListener {
            override fun onError() { errors++ }
            override fun onHistoryLoaded(chat: ChatHistoryResponse) { loaded.add(chat) }
        }

        // For fromNewest(500) the request expected below runs from minTimestamp 0 to maxTimestamp
        // 501, one past the newest timestamp.
        callbacks.loadRange(MessagesRange.fromNewest(500L), 500L, listener)
        // create(0, 0) makes the codec build its outgoing message, which for a history call is a
        // HistoryRequest.
        val request = opened.single().create(0, 0) as HistoryRequest
        assertEquals("0/0/chat", request.chatId)
        assertEquals(0L, request.minTimestamp)
        assertEquals(501L, request.maxTimestamp)

        val answer = historyOf("0/0/other", "0/0/chat")
        // Of the two chats in the answer, only the one whose id matches, at index 1, reaches the
        // listener, and it is the same object.
        opened.single().indexOf(answer)
        assertSame(answer.chats!![1], loaded.single())

        // The same codec takes a second answer; status 3 with no chats counts as exactly one
        // onError.
        opened.single().indexOf(historyOf(status = 3))
        assertEquals(1, errors)
    }

    @Test
    fun readMarkerGoesOutAsTheChatsSeenMarker() {
        // The marker 42 with no thread argument is sent through ReadMarkerController on the same
        // connection.
        ReadMarkerUpdater(ReadMarkerController(connection), chatInfoSource(database(0L))).updateReadMarker(null, 42L)

        // Here create is called with 1 as its first argument; the outgoing PostMessage carries the
        // marker inside its client message.
        val marker = (opened.single().create(1, 0) as PostMessage).clientMessage!!.seenMarker!!
        assertEquals("0/0/chat", marker.chatId)
        assertEquals(42L, marker.seenMarker)
    }

    @Test
    fun newListenerGetsTheStoredPinnedMessage() {
        // The pinned DAO reports 1500 as the last pinned timestamp for chat 7.
        val db = database(1500L)
        val pins = mutableListOf<ServerMessageRef?>()
        // addListener calls back at once with the stored pin, before any server answer is played
        // back.
        PinnedMessageController(connection, RepetitiveCallFactory(connection), chatInfoSource(db), db)
            .addListener(object : PinnedMessageController.PinnedMessageListener {
                override fun onPinnedMessage(pinnedMessage: ServerMessageRef?) { pins.add(pinnedMessage) }
            })
        assertEquals(listOf(ServerMessageRef("0/0/chat", 1500L)), pins)

        // A stored timestamp of 0 makes loadPinnedRef return null rather than a ref at timestamp
        // 0.
        val nothing = database(0L)
        assertNull(PinnedRefSource(chatInfoSource(nothing), nothing).loadPinnedRef())
    }

    @Test
    fun groupChatLeaseAsksForTheNewestItemOnly() {
        val groupChat = PersistentChat(7L, "1/0/chat", null, false, false, false, false, null, null, null, false, false, false)
        val db = database(0L)
        val loader = ChatHistoryLoader(
            ChatInfoSource(groupChat, ChatIdMapper.fromChatId("1/0/chat"), storage(db)), storage(db), connection,
            ExperimentConfig(), LifecycleDispatcher { Looper.getMainLooper() }
        )

        // For this group chat the lease's request asks for one item below Long.MAX_VALUE, that is,
        // only the newest one.
        loader.createLease()
        val request = opened.single().create(0, 0) as HistoryRequest
        assertEquals("1/0/chat", request.chatId)
        assertEquals(Long.MAX_VALUE, request.maxTimestamp)
        assertEquals(1L, request.limit)
    }

    /** A database whose message index holds nothing, so no range is cached. */
    private fun uncachedDatabase(): AppDatabase {
        // hasTimestamp always answers false, so every range looks missing from the cache.
        val index = proxy<MessagesIndexDao> { name, _ ->
            if (name == "hasTimestamp") false else throw UnsupportedOperationException(name)
        }
        return proxy { name, _ ->
            when (name) {
                "messagesIndexDao" -> index
                "addListener" -> null
                else -> throw UnsupportedOperationException(name)
            }
        }
    }

    /**
     * Calls NetworkStatsCollector's single constructor through reflection with access forced on.
     * It passes null and a main-looper dispatcher, and single() throws if the class ever has more
     * than one constructor.
     */
    private fun statsCollector(): NetworkStatsCollector =
        NetworkStatsCollector::class.java.declaredConstructors.single().let {
            it.isAccessible = true
            it.newInstance(null, LifecycleDispatcher { Looper.getMainLooper() }) as NetworkStatsCollector
        }

    @Test
    fun subscribedRangeMissingFromTheCacheIsLoadedAndHandedOn() {
        val db = uncachedDatabase()
        val stats = statsCollector()
        // The page is written to the chat's history in one transaction, then handed on.
        val written = mutableListOf<String>()
        // Logs the name of each ChatStorage method called and answers null.
        val storage = storage(db, proxy<ChatStorage> { name, _ -> written.add(name); null })
        val config = ExperimentConfig()
        // A real ChatMessages writes the page, so its writes reach the logged ChatStorage.
        val history = ChatMessages(chat(), storage, MessageBuilder(config, TranslationMapper(config), BotActionAnalytics(StandInAppMetricaReporter()), Moshi.Builder().build()))
        val loader = HistoryLoader(
            chatInfoSource(db), storage, connection, Lazy { history },
            Lazy { stats }, MaxVisibleLinesProvider(), proxy<AppMetricaReporter> { _, _ -> null }
        )
        val pages = mutableListOf<ChatHistoryResponse>()
        // The listener collects each page handed on after writing.
        loader.setListener { pages.add(it) }

        // With nothing cached, subscribing opens one history request for this chat.
        loader.subscribe(MessagesRange.fromNewest(900L))
        assertEquals("0/0/chat", (opened.single().create(0, 0) as HistoryRequest).chatId)
        val page = ChatHistoryResponse().apply {
            chatId = "0/0/chat"
            messages = arrayOf(ChatHistoryResponse.OutMessage())
        }
        // The answer holds one page with a single message; it has to be written before the
        // listener sees it.
        opened.single().indexOf(HistoryResponse().apply { chats = arrayOf(page) })
        assertSame(page, pages.single())
        // The ChatStorage sees exactly commit then close, in that order and nothing else.
        assertEquals(listOf("commit", "close"), written)
    }

    @Test
    fun rangeAnsweredEmptyIsPassedOverForTheNextMissingRange() {
        val db = uncachedDatabase()
        val stats = statsCollector()
        // The history lazy throws, so the empty answer below must not be written to history.
        val loader = HistoryLoader(
            chatInfoSource(db), storage(db), connection, Lazy<ChatMessages> { throw UnsupportedOperationException() },
            Lazy { stats }, MaxVisibleLinesProvider(), proxy<AppMetricaReporter> { _, _ -> null }
        )

        // Two subscriptions open only one call, because the second waits while the first is
        // unanswered.
        loader.subscribe(MessagesRange.fromNewest(900L))
        loader.subscribe(MessagesRange.fromNewest(500L))
        // The first range comes back for this chat with no messages, so the loader moves on to the
        // next missing range.
        opened.single().indexOf(historyOf("0/0/chat"))

        assertEquals(2, opened.size)
        // The second call covers fromNewest(500): maxTimestamp 501, one past its newest timestamp.
        assertEquals(501L, (opened[1].create(0, 0) as HistoryRequest).maxTimestamp)
    }

    /**
     * Internal id 7 is the id the pinned DAO proxy expects.
     */
    private fun chat() = PersistentChat(7L, "0/0/chat", null, false, false, false, false, null, null, null, false, false, false)
}
