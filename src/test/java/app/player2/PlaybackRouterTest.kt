/*
 * Checks which screen PlaybackRouter opens for an audiobook, depending on the stored
 * PlayerConnectionType. route builds a fresh Cicerone whose navigator records every command, sets
 * the connection type, and routes one audiobook. It then idles the main looper and returns the
 * screen of the single Forward command. The destinations fake turns each section request into a
 * Section with its name and params, so tests can tell the player from the library and inspect the
 * audiobook that was passed.
 */
package app.player2

import android.app.Application
import android.os.Looper
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import app.book.model.Audiobook
import app.ui.params.PlayerParams
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.Screen
import com.lanvivan.core.model.player.PlayerConnectionType
import com.lanvivan.feature.main.api.MainActivityParams
import navigation.NavigationFacade
import org.junit.Assert.assertEquals
import org.junit.Test

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class PlaybackRouterTest {

    /**
     * Screen that records which section method built it and the params it was given.
     */
    private data class Section(val name: String, val params: PlayerParams) : Screen

    private val destinations = object : MainFeatureApi {
        override fun getPlayerSection(launchParams: PlayerParams): Screen = Section("player", launchParams)
        override fun getLibrarySection(launchParams: PlayerParams): Screen = Section("library", launchParams)
        // Throws on any call, so a routing path that asked for the main screen would fail the
        // test.
        override fun MainScreen(params: MainActivityParams): NavigationFacade = error("not asked")
    }

    private fun route(connection: PlayerConnectionType): Section {
        val cicerone = Cicerone.create()
        val recorded = mutableListOf<Command>()
        cicerone.getNavigatorHolder().setNavigator(object : Navigator {
            override fun applyCommands(commands: Array<out Command>) {
                recorded += commands
            }
        })
        val holder = PlayerConnectionTypeHolder().apply { setConnectionType(connection) }

        PlaybackRouter(holder, cicerone.router, destinations).routeAudiobook(Audiobook(uuid = "audio-1"))
        // Idling the main looper runs any work that PlaybackRouter or Cicerone posted there, so
        // the recorded commands are complete before they are read.
        shadowOf(Looper.getMainLooper()).idle()

        // single() fails unless exactly one command was applied, and the casts fail unless it was
        // a Forward to a Section.
        return (recorded.single() as Forward).screen as Section
    }

    @Test
    fun audiobookOpensThePlayerSection() {
        val section = route(PlayerConnectionType.DEFAULT)

        assertEquals("player", section.name)
        assertEquals("audio-1", section.params.audiobook.uuid)
    }

    @Test
    fun underAliceTheLibrarySectionOpensInstead() {
        assertEquals("library", route(PlayerConnectionType.ALICE).name)
    }
}
