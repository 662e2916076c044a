/*
 * A Robolectric shadow replaces MessengerFacade.observeChatList, so the profile page reads its
 * unread count from a MutableStateFlow that the test controls. The test starts MainActivity on the
 * profile page and checks messagesBadge at three points: hidden at 0 unread, shown after the count
 * becomes 2, and hidden again at 0. Each change is followed by an idle of the main looper, so the
 * collector can update the view. The flow lives in the companion object, so it outlives the test
 * instance, and stop sets it back to 0 together with the server and the session.
 */
package com.lanvivan.app.profile

import android.content.ComponentName
import android.os.Looper
import android.view.View
import androidx.core.view.isVisible
import androidx.test.core.app.ApplicationProvider
import auth.SessionManagerImpl
import auth.SessionStorageProvider
import com.lanvivan.R
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.audio2.service.Audio2Service
import com.lanvivan.app.bookshelf.overview.BookshelfFragmentTest
import com.lanvivan.app.main.MainActivity
import com.lanvivan.core.account.session.SessionInfo
import com.lanvivan.core.model.UserProfile
import com.lanvivan.feature.main.api.MainActivityParams
import com.lanvivan.injection.SessionStorageModule
import com.yandex.messaging.sdk.ChatFilterParams
import com.yandex.messaging.sdk.MessengerFacade
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import messenger.UnreadMessagesCount
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import stubs.graphql.GraphqlStandIn
import stubs.rest.RestStandIn

/** The profile tab's messages badge follows the messenger's unread chats (it never showed). */
@RunWith(RobolectricTestRunner::class)
@Config(
    sdk = [35], application = Lanvivan::class,
    shadows = [BookshelfFragmentTest.InternalBuild::class, BookshelfFragmentTest.StandInEndpoint::class,
        ProfileMessagesBadgeTest.UnreadChats::class],
    instrumentedPackages = ["app.version", "com.lanvivan.core.test"],
)
class ProfileMessagesBadgeTest {

    /** The messenger's chat list, whose unread count the test sets (the real messenger is not started here). */
    @Implements(MessengerFacade::class)
    class UnreadChats {
        /**
         * Returns the same shared flow whatever the filter is, so every collector sees the value
         * the test set last.
         */
        @Implementation
        fun observeChatList(filter: ChatFilterParams?): Flow<UnreadMessagesCount> = unread
    }

    companion object {
        /**
         * Kept in the companion because Robolectric creates the shadow itself; the shadow and the
         * test both reach this one static flow. A MutableStateFlow hands its current value to a
         * new collector at once, and setting an equal value emits nothing.
         */
        val unread = MutableStateFlow(UnreadMessagesCount(0))
    }

    private val storage = SessionStorageModule().provideSessionStorage()
    private val rest = RestStandIn.fromResources()
    private val server = GraphqlStandIn.fromResources().withUsers(rest).start(8080).also { rest.serveOn(it) }

    @After
    fun stop() {
        server.stop(0)
        storage.remove()
        // The flow is static, so it would keep a count from this test into the next one without
        // this reset.
        unread.value = UnreadMessagesCount(0)
    }

    @Test
    fun theMessagesBadgeShowsWhileAChatIsUnread() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, Audio2Service::class.java))
        storage.save(SessionInfo(UserProfile(login = "reader"), passportUid = 7L, passportToken = "reader-token", secret = "secret"))
        runBlocking { (SessionStorageProvider.storageFor(app) as SessionManagerImpl).restoreSession() }
        val activity = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app,
            MainActivityParams(moveToPosition = MainActivityParams.AdapterPosition.PROFILE, animated = false))).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val badge = activity.findViewById<View>(R.id.messagesBadge)!!
        // The count starts at 0, so the badge must be hidden before any change.
        assertFalse(badge.isVisible)

        // Any count above zero should show the badge; 2 is the value tested.
        unread.value = UnreadMessagesCount(2)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(badge.isVisible)

        // Going back to 0 must hide the badge again, so the badge follows the count both ways.
        unread.value = UnreadMessagesCount(0)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(badge.isVisible)
    }
}
