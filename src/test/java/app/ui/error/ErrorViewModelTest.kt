/*
 * Checks two click handlers of ErrorViewModel against a real Cicerone router, whose navigator
 * records commands, and a real EvgenAnalytics, whose tracker records events. Each test calls a
 * handler and drains the main looper. It then checks that exactly one Forward command went out and
 * what analytics were recorded. The fake ErrorDestinations returns fixed Screen objects, so
 * screens can be compared by identity, and it remembers the download status it was asked for.
 */
package app.ui.error

import analytics.error.ErrorAnalyticsParams
import android.app.Application
import android.os.Looper
import app.analytics.di.AnalyticsTracker
import app.analytics.di.GlobalParamsProvider
import app.analytics.di.PlatformParamsProvider
import app.analytics.di.SessionParams
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.Screen
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository
import destinations.ErrorDestinations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ErrorViewModelTest {

    /**
     * Empty anonymous screens; the tests use assertSame, so only identity matters.
     */
    private val supportChat = object : Screen {}
    private val addedContent = object : Screen {}
    /**
     * Set only by addedContent, so it stays null unless that destination is asked for.
     */
    private var requestedStatus: MixedBooksRepository.DownloadStatus? = null
    private val destinations = object : ErrorDestinations {
        override fun supportChat() = this@ErrorViewModelTest.supportChat
        override fun addedContent(downloadStatus: MixedBooksRepository.DownloadStatus): Screen {
            requestedStatus = downloadStatus
            return this@ErrorViewModelTest.addedContent
        }
    }
    /**
     * Event name and parameters in tracking order; each test expects at most one entry.
     */
    private val events = mutableListOf<Pair<String, Map<String, Any?>>>()
    private val commands = mutableListOf<Command>()
    /**
     * The navigator is set at creation, so every command the router sends ends up appended to
     * commands.
     */
    private val cicerone = Cicerone.create().also {
        it.getNavigatorHolder().setNavigator(object : Navigator {
            override fun applyCommands(commands: Array<out Command>) {
                this@ErrorViewModelTest.commands += commands
            }
        })
    }
    private val evgen = EvgenAnalytics(
        object : AnalyticsTracker {
            override fun track(event: String, parameters: Map<String, Any?>) {
                events += event to parameters
            }
        },
        object : GlobalParamsProvider {
            override fun provide() = SessionParams("s")
        },
        PlatformParamsProvider(),
    )
    private val viewModel = ErrorViewModel(destinations, cicerone.router, evgen)
    private val params = ErrorAnalyticsParams(EvgenAnalytics.PageId.SupportChatScreen)

    @Test
    fun supportChatClickOpensChatAndLogsNavigation() {
        viewModel.onSupportChatClick(params)
        // Idling the main looper runs any posted router work before the assertions read commands.
        shadowOf(Looper.getMainLooper()).idle()

        assertSame(supportChat, (commands.single() as Forward).screen)
        val (event, properties) = events.single()
        assertEquals("Page.Navigated", event)
        // The PageId.SupportChatScreen passed in params comes out as the "to" value.
        assertEquals("support_chat_screen", properties["to"])
    }

    @Test
    fun addedContentOpensDownloadedBooksEvenWithoutParams() {
        // Null params still navigate; the empty events check below shows nothing is logged in that
        // case.
        viewModel.onAddedContentClick(null)
        shadowOf(Looper.getMainLooper()).idle()

        assertSame(addedContent, (commands.single() as Forward).screen)
        assertEquals(MixedBooksRepository.DownloadStatus.DOWNLOADED, requestedStatus)
        assertTrue(events.isEmpty())
    }
}
