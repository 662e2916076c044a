package com.lanvivan.messenger

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.auth3.AuthUid
import com.lanvivan.R
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.app.bookshelf.overview.BookshelfFragmentTest
import com.lanvivan.core.account.passport.PassportConfig
import com.lanvivan.login.welcome.WelcomeActivity
import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.base.rights.ChatRightsFlag
import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.core.net.entities.UserData
import com.yandex.messaging.internal.net.Error
import com.yandex.messaging.internal.net.MessagingApi
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.authorized.AuthorizedComponent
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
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

/**
 * The messenger's registration: the reader, signed in on the welcome screen as a person does, is registered with the
 * messenger's server for the account's token, and the profile makes the user component for the guid it answers, whose
 * messaging API and cache bring the chat the test endpoint names.
 *
 * The messenger's SDK is one object for the process, made with the first application that asks for it; the tests
 * runs in a sandbox of its own (the SDK's package instrumented too), so it is made with this test's application.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    sdk = [35], application = Lanvivan::class,
    shadows = [BookshelfFragmentTest.InternalBuild::class, BookshelfFragmentTest.StandInEndpoint::class],
    instrumentedPackages = ["app.version", "com.lanvivan.core.test", "com.yandex.messaging.sdk"],
)
class MessengerUserComponentTest {
    private companion object {
        /** The chat that the messages screen names on the test endpoint. */
        const val CHAT_ID = "<test-chat-id>"
    }

    private val opened = mutableListOf<ActivityController<out Activity>>()
    private var messenger: MessengerStandIn? = null
    private var server: com.sun.net.httpserver.HttpServer? = null

    @After
    fun stop() {
        opened.reversed().forEach { it.pause().stop().destroy() }
        messenger?.stop()
        server?.stop(0)
    }

    @Test
    fun theSignedInReaderIsRegisteredAndTheProfileMakesTheUserComponent() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        val rest = RestStandIn.fromResources()
        server = GraphqlStandIn.fromResources().withUsers(rest).start(8080).also {
            rest.serveOn(it)
            PassportStandIn().serveOn(it)
        }
        messenger = MessengerStandIn().apply { start(URI(MessengerSdkProvider.MESSENGER_TEST_HOST).port) }
        val sdk = MessagingSdk.initialize(app)

        signInAsReader(app)
        var component: AuthorizedComponent? = null
        sdk.profileComponent().withProfile { profile ->
            CoroutineScope(Dispatchers.Unconfined).launch { component = profile.userComponentFlow().first() }
        }
        await(sdk.messengerLooper()) { component != null }

        // The guid is the one the messenger's server keeps for the reader's token (its data file).
        assertEquals("0a7e1c52-reader", component!!.userCredentials.guid)
        assertEquals(false, component!!.userCredentials.isAnonymous)
        // Its session is the signed-in account, with the header of the account's token.
        var user: AuthUid? = null
        Handler(sdk.messengerLooper()).post { user = component!!.authSessionManager.currentUser }
        await(sdk.messengerLooper()) { user != null }
        assertEquals(1L, user!!.value)

        // The chat the test endpoint names comes from the server through the user's messaging API (get_chats_info,
        // sent with the session's header) and goes into the user's cache as the chat fetch stores it: the reader is
        // one of its two members, with the chat's rights.
        var info: ChatInfo? = null
        Handler(sdk.messengerLooper()).post {
            component!!.messagingApi.getChatInfo(object : MessagingApi.ChatCallback {
                override fun onChatReady(chat: ChatData, user: UserData?) {
                    component!!.cacheStorage.beginTransaction().use {
                        it.insertChat(chat)
                        it.syncAll()
                    }
                    val stored = component!!.chatStorage.getChatByRequest(ChatIdMapper.fromChatId(CHAT_ID))!!
                    info = component!!.cacheStorage.getChatByInternalId(stored.chatInternalId)
                }

                override fun onError(error: Error) = Unit
            }, CHAT_ID)
        }
        await(sdk.messengerLooper()) { info != null }
        assertTrue(info!!.isMember)
        assertEquals(2, info!!.participantsCount)
        assertTrue(info!!.rights and (1 shl ChatRightsFlag.Write.ordinal) != 0)
        assertTrue(info!!.rights and (1 shl ChatRightsFlag.ChangeRole.ordinal) == 0)
    }

    /** The welcome screen's sign-in, ended with the sign-in library's result for the reader (as the run gives it). */
    private fun signInAsReader(app: Lanvivan) {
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
    }

    /** Runs the main and the messenger's loopers until the condition holds, for at most 20 s. */
    private fun await(messengerLooper: Looper, condition: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(messengerLooper).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        assertTrue("not reached", condition())
    }
}
