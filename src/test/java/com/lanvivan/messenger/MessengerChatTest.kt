package com.lanvivan.messenger

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lanvivan.R
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.app.bookshelf.overview.BookshelfFragmentTest
import com.lanvivan.core.account.passport.PassportConfig
import com.lanvivan.login.welcome.WelcomeActivity
import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.internal.authorized.AuthorizedComponent
import com.yandex.messaging.internal.authorized.AuthorizedComponentImpl
import com.yandex.messaging.internal.view.input.mesix.Mesix
import com.yandex.messaging.sdk.MessagingSdk
import com.yandex.messaging.sdk.MessengerSdkProvider
import com.yandex.passport.api.LoginResult2
import com.yandex.passport.api.PassportAccountType
import com.yandex.passport.api.PassportLoginAction
import com.yandex.passport.api.PassportUid
import com.yandex.passport.api.toActivityResult
import com.yandex.passport.api.toImpl
import com.yandex.passport.internal.account.PassportAccountImpl
import com.yandex.passport.internal.entities.Partitions
import com.yandex.passport.internal.stash.Stash
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import okio.ByteString.Companion.toByteString
import com.lanvivan.run.HostNetwork
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.msgpack.core.MessagePack
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubs.graphql.GraphqlStandIn
import stubs.messenger.MessengerStandIn
import stubs.passport.PassportStandIn
import stubs.rest.RestStandIn
import java.net.URI
import java.time.Duration
import java.util.Collections
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The app's chat as the profile's Messages row opens it, signed in as the reader, with the messenger's server (the
 * stand-in) on this machine: the chat's messages show in the timeline, a message typed and sent goes through the
 * messenger's send queue to the server and shows in the timeline as sent, and the send button sends no empty message;
 * the chat stays open through the next sync session and its deep sync. Nothing is thrown on any thread meanwhile: what
 * the main thread's coroutines and handlers throw goes to its uncaught exception handler, what the messenger's logic
 * thread and the coroutines' workers throw to the default one, and on a device either ends the app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    sdk = [35], application = Lanvivan::class,
    shadows = [BookshelfFragmentTest.InternalBuild::class, BookshelfFragmentTest.StandInEndpoint::class],
    // The messenger's SDK is one object for the process: its package and the screen's are instrumented, so this test
    // has a sandbox of its own and the SDK is made with this test's application.
    instrumentedPackages = ["app.version", "com.lanvivan.core.test", "com.yandex.messaging.sdk", "com.lanvivan.messenger"],
)
class MessengerChatTest {
    private companion object {
        /** The chat that the messages screen names on the test endpoint. */
        const val CHAT_ID = "<test-chat-id>"
        const val HELLO = "Hello! This is the app's chat: ask us anything about books and audiobooks."
        const val COMICS = "New comics came out this week: look in the Comics tab."
    }

    private val opened = mutableListOf<ActivityController<out Activity>>()
    private val app = ApplicationProvider.getApplicationContext<Lanvivan>()
    private val messengerPort = URI(MessengerSdkProvider.MESSENGER_TEST_HOST).port
    private var messenger: MessengerStandIn? = null
    private var server: com.sun.net.httpserver.HttpServer? = null
    private val mainThread = Thread.currentThread()
    private val handler = mainThread.uncaughtExceptionHandler
    private val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
    private val uncaught = Collections.synchronizedList(mutableListOf<String>())

    @Before
    fun recordUncaught() {
        val record = Thread.UncaughtExceptionHandler { thread, e -> uncaught += "${thread.name}: ${e.stackTraceToString()}" }
        mainThread.uncaughtExceptionHandler = record
        Thread.setDefaultUncaughtExceptionHandler(record)
    }

    @After
    fun stop() {
        opened.reversed().forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        messenger?.stop()
        server?.stop(0)
        mainThread.uncaughtExceptionHandler = handler
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler)
    }

    @Test
    fun theChatShowsItsMessagesAndAMessageSentReachesTheServer() {
        val chat = openChat()
        await { timeline(chat) != null }
        val timeline = timeline(chat)!!
        await { HELLO in texts(timeline) && COMICS in texts(timeline) }
        // The newest message shows whole above the writing input: the timeline keeps the input's room free.
        val newest = checkNotNull(find(timeline) { it is TextView && it.text.toString() == COMICS })
        val inputRow = chat.findViewById<View>(id(chat, "chat_text_input"))!!.parent as View
        await { windowY(newest) + newest.height <= windowY(inputRow) }

        // The reader types a message and presses the send button: it goes through the send queue to the server, which
        // now holds it in the chat's history, and shows in the timeline as sent (the server's copy, with its time).
        val input = chat.findViewById<EditText>(id(chat, "chat_text_input"))!!
        input.setText("  Is there a sequel to The Tides?  ")
        idle()
        sendButton(chat).performClick()
        await { serverTexts().contains("Is there a sequel to The Tides?") }
        assertEquals(listOf(HELLO, COMICS, "Is there a sequel to The Tides?"), serverTexts())
        await { "Is there a sequel to The Tides?" in texts(timeline) }
        assertEquals("", input.text.toString())
        // Shown once, as the server put it.
        assertEquals(1, texts(timeline).count { it == "Is there a sequel to The Tides?" })

        // Blank text is no message (the input stays in its empty phase): the send button sends nothing and leaves the
        // input as it is.
        val shown = texts(timeline)
        input.setText("   ")
        idle()
        sendButton(chat).performClick()
        repeat(25) { idle(); Thread.sleep(20) }
        assertEquals(listOf(HELLO, COMICS, "Is there a sequel to The Tides?"), serverTexts())
        assertEquals(shown, texts(timeline))
        assertEquals("   ", input.text.toString())

        // A minute after the finished sync the messenger polls the server: a second sync session, and after it the deep
        // sync, whose newest and oldest message timestamps of the open chat go to the chat's stored record. The newest is
        // the message sent, which only that deep sync knows of. The clock moves a second at a time, as the loopers run
        // what falls due.
        val timestamps = serverMessages().map { it.getAsJsonObject("ServerMessageInfo").get("Timestamp").asLong }
        val chatId = withUser { checkNotNull(it.chatStorage.getChatByRequest(ChatIdMapper.fromChatId(CHAT_ID))).chatInternalId }
        repeat(70) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            idle()
        }
        await { withUser { (it as AuthorizedComponentImpl).appDatabase.chatsExtraDao().getTimestamp(chatId) } == timestamps.last() }
        assertEquals(timestamps.first(), withUser { it.cacheStorage.getChatByInternalId(chatId)!!.minMessageTimestamp })
        assertEquals(shown, texts(timeline))
        assertEquals("thrown on the app's threads", emptyList<String>(), uncaught.toList())
    }

    /** Signs the reader in and opens the chat as the profile's Messages row does, with the servers on this machine. */
    private fun openChat(): Activity {
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        val rest = RestStandIn.fromResources()
        server = GraphqlStandIn.fromResources().withUsers(rest).start(8080).also {
            rest.serveOn(it)
            PassportStandIn().serveOn(it)
        }
        messenger = MessengerStandIn().apply { start(messengerPort) }
        // The device is online.
        HostNetwork.online(app)
        val welcome = signInAsReader()
        shadowOf(app).clearNextStartedActivities()

        // The row starts the screen from the activity that shows the profile.
        MessengerActivity.start(welcome)
        val intent = checkNotNull(shadowOf(app).nextStartedActivity) { "the Messages row opened nothing" }
        val controller = Robolectric.buildActivity(MessengerActivity::class.java, intent)
        opened += controller
        return controller.setup().get()
    }

    /** The welcome screen's sign-in, ended with the sign-in library's result for the reader (as the run gives it). */
    private fun signInAsReader(): Activity {
        val controller = Robolectric.buildActivity(WelcomeActivity::class.java, Intent(app, WelcomeActivity::class.java))
        opened += controller
        val welcome = controller.setup().get()
        welcome.findViewById<View>(R.id.buttonLogin)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        val started = checkNotNull(shadowOf(welcome).nextStartedActivityForResult) { "the login button opened no sign-in" }
        val uid = PassportUid.Factory.create(PassportConfig.currentEnvironment(), 1L).toImpl()
        val account = PassportAccountImpl(
            uid, "reader", null, null, true, null, false, null, false, true, Stash(emptyMap()),
            Account("reader", "com.yandex.passport"), PassportAccountType.PORTAL, null, false, null, null, null, null,
            Partitions(emptyList()), "reader", false, false, false, false, false, false,
        )
        val result = LoginResult2.LoggedIn(uid, account, PassportLoginAction.PASSWORD, null).toActivityResult()
        val data = (result.data ?: Intent()).putExtra(AccountManager.KEY_AUTHTOKEN, "reader-token")
        shadowOf(welcome).receiveResult(started.intent, Activity.RESULT_OK, data)
        idle()
        return welcome
    }

    /** Runs [block] with the reader's messenger component on the messenger's logic thread, and returns its result. */
    private fun <T : Any> withUser(block: (AuthorizedComponent) -> T): T {
        val sdk = MessagingSdk.initialize(app)
        var result: T? = null
        sdk.profileComponent().withProfile { profile ->
            CoroutineScope(Dispatchers.Unconfined).launch {
                val user = profile.userComponentFlow().first()
                Handler(sdk.messengerLooper()).post { result = block(user) }
            }
        }
        await { result != null }
        return result!!
    }

    private fun id(activity: Activity, name: String) = activity.resources.getIdentifier(name, "id", activity.packageName)

    private fun timeline(chat: Activity): RecyclerView? =
        chat.findViewById<ViewGroup>(id(chat, "chat_timeline_slot"))?.let { slot -> find(slot) { it is RecyclerView } as RecyclerView? }

    private fun sendButton(chat: Activity): Mesix =
        checkNotNull(find(chat.window.decorView) { it is Mesix } as Mesix?) { "the chat input shows no send button" }

    private fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }

    private fun windowY(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]

    /** The texts of the messages the timeline shows. */
    private fun texts(timeline: RecyclerView): List<String> {
        val texts = mutableListOf<String>()
        fun collect(view: View) {
            if (view is TextView && view.id == id(timeline.context as Activity, "chat_message_text")) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(timeline)
        return texts
    }

    /** The texts of the chat's messages that the messenger's server holds. */
    private fun serverTexts(): List<String> = serverMessages().map {
        it.getAsJsonObject("ClientMessage").getAsJsonObject("Plain").getAsJsonObject("Text").get("MessageText").asString
    }

    /** The chat's messages as the messenger's server holds them, oldest first, asked for over its socket (`history`). */
    private fun serverMessages(): List<JsonObject> {
        val answers = LinkedBlockingQueue<ByteString>()
        val client = OkHttpClient()
        val socket = client.newWebSocket(
            Request.Builder().url("ws://localhost:$messengerPort/v2/subscribe/websocket").build(),
            object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                    answers.add(bytes)
                }

                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                    answers.add(ByteString.EMPTY)
                }
            },
        )
        try {
            val header = MessagePack.newDefaultBufferPacker().apply { packArrayHeader(3).packInt(0).packInt(1).packString("history") }
            val request = JsonObject().apply { addProperty("ChatId", CHAT_ID) }
            socket.send(byteArrayOf(1).toByteString().let {
                (it.toByteArray() + header.toByteArray() + request.toString().toByteArray()).toByteString()
            })
            // A message the chat posts meanwhile is pushed to this socket as well: the answer is the frame with the chats.
            while (true) {
                val frame = checkNotNull(answers.poll(10, TimeUnit.SECONDS)) { "the messenger's server did not answer" }.toByteArray()
                val unpacker = MessagePack.newDefaultUnpacker(frame, 1, frame.size - 1)
                repeat(unpacker.unpackArrayHeader()) { unpacker.skipValue() }
                val start = unpacker.totalReadBytes.toInt() + 1
                val answer = JsonParser.parseString(String(frame, start, frame.size - start)).asJsonObject
                val chats = answer.getAsJsonArray("Chats") ?: continue
                return chats.flatMap { it.asJsonObject.getAsJsonArray("Messages") }
                    .map { it.asJsonObject.getAsJsonObject("ServerMessage") }
            }
        } finally {
            socket.close(1000, null)
            client.dispatcher.executorService.shutdown()
        }
    }

    /** Runs the main and the messenger's loopers, once nothing was thrown on any thread. */
    private fun idle() {
        assertEquals("thrown on the app's threads", emptyList<String>(), uncaught.toList())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        shadowOf(MessagingSdk.initialize(app).messengerLooper()).idle()
    }

    /** Runs the main and the messenger's loopers until the condition holds, for at most 20 s. */
    private fun await(condition: () -> Boolean) {
        repeat(1000) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
        assertTrue("not reached", condition())
    }
}
