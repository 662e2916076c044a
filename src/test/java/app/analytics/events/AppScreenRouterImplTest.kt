/*
 * Checks that the speaker player route builds an activity screen whose intent targets
 * MeldedorActivity. The intent must carry the audiobook from the controller's initial info. The
 * controller gets initial info for one station and reaches the router through a lambda. Its
 * connector fails on any call, so the test also shows that building the intent never uses
 * discovery or connection.
 */
package app.analytics.events

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.book.model.Audiobook
import app.meldedor.MeldedorConnector
import app.player2.PlayerConnectionTypeHolder
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.lanvivan.core.model.player.MeldedorInitialInfo
import com.lanvivan.meldedor.ui.MeldedorActivity
import device.DeviceInfo
import glagolplayer.MeldedorPlayerParams
import kotlinx.coroutines.flow.Flow
import meldedor.player.MeldedorConversation
import meldedor.player.MeldedorPlayerController
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.yandex.quasar.glagol.backend.model.SmartDevice

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class AppScreenRouterImplTest {

    /**
     * Every member throws, so any call to the connector during the test fails it.
     */
    private object NoSpeakers : MeldedorConnector {
        override suspend fun getSmarthomeDevices(): List<SmartDevice> = error("not asked")
        override suspend fun connect(device: DeviceInfo): MeldedorConversation = error("not asked")
        override fun discoverDevices(): Flow<List<DeviceInfo>> = error("not asked")
    }

    @Test
    fun theSpeakersPlayerOpensTheSpeakerScreenOnTheAudiobookHandedToTheDevice() {
        val controller = MeldedorPlayerController(NoSpeakers, PlayerConnectionTypeHolder())
        val audiobook = Audiobook(uuid = "audio-1", title = "Audio")
        controller.setInitialInfo(MeldedorInitialInfo("station-1", audiobook, "album-1", listOf("track-1"), 0, 0L))

        val screen = AppScreenRouterImpl(BookReaderOpenTracker()) { controller }
            .meldedorPlayer(MeldedorPlayerParams("station-1")) as ActivityScreen
        val intent = screen.createIntent(ApplicationProvider.getApplicationContext())

        assertEquals(MeldedorActivity::class.java.name, intent.component?.className)
        // Bundle.get is deprecated; the extra is read untyped and then cast so its uuid can be
        // checked.
        @Suppress("DEPRECATION")
        assertEquals("audio-1", (intent.extras?.get("extra_audiobook") as Audiobook).uuid)
    }
}
