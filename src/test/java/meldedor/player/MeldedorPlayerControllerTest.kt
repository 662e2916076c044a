/*
 * Tests MeldedorPlayerController with connectors built in place. The first test checks which
 * smart-home speakers are offered and whether discovery nearby enables each one. The second test
 * connects to a conversation and checks the request that a rewind sends to the speaker. Devices
 * from the smart-home list and from discovery are matched by their id string.
 */
package meldedor.player

import app.book.model.Audiobook
import app.meldedor.MeldedorConnector
import app.player2.PlayerConnectionTypeHolder
import com.lanvivan.core.model.player.MeldedorInitialInfo
import com.lanvivan.core.model.player.MeldedorPlatform
import com.lanvivan.core.model.player.MeldedorPlaybackState
import device.Device2
import device.DeviceIdentity
import device.DeviceInfo
import device.Request
import device.ResponseListener
import device.StateListener
import java.net.URI
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import meldedor.MeldedorDevice.MeldedorDeviceItem.DeviceAvailability
import meldedor.MeldedorMediaMetadata
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.yandex.quasar.glagol.DeviceConnectionListener
import ru.yandex.quasar.glagol.PayloadFactory
import ru.yandex.quasar.glagol.ResponseMessage
import ru.yandex.quasar.glagol.backend.model.SmartDevice

class MeldedorPlayerControllerTest {

    /**
     * Builds a discovered device whose id, name and device id are all the given string, with a wss
     * URI made from it.
     */
    private fun discovered(id: String) = object : DeviceInfo {
        override fun getId() = DeviceIdentity { id }
        override fun getName() = id
        override fun getCertificate() = ""
        override fun getPlatform() = ""
        override fun getServiceName() = ""
        override fun getURI(): URI = URI("wss://$id")
        override fun getDeviceId() = id
        override fun isAccessible() = true
    }

    @Test
    fun speakersOfTheSmartHomeListAreOfferedAndEnabledOnlyWhenFoundNearby() = runBlocking {
        val connector = object : MeldedorConnector {
            // Of these four, the lamp has no speaker info and the last has no id, so the
            // controller is expected to drop both and keep kitchen and hall in list order.
            override suspend fun getSmarthomeDevices() = listOf(
                SmartDevice("kitchen", "Kitchen", SmartDevice.QuasarInfo("yandex_mini")),
                SmartDevice("lamp", "Lamp", null),
                SmartDevice("hall", "Hall", SmartDevice.QuasarInfo("yandex_station_max")),
                SmartDevice(null, "No id", SmartDevice.QuasarInfo("yandex_mini")),
            )

            override suspend fun connect(device: DeviceInfo): MeldedorConversation = error("not reached")

            override fun discoverDevices() = flowOf(listOf(discovered("hall")))
        }

        val devices = MeldedorPlayerController(connector, PlayerConnectionTypeHolder()).observeAvailableDevices().first()

        assertEquals(listOf("kitchen", "hall"), devices.map { it.deviceId })
        assertEquals(listOf(MeldedorPlatform.YANDEX_MINI, MeldedorPlatform.YANDEX_STATION_MAX), devices.map { it.platform })
        // Only hall is discovered nearby, so kitchen is offered but disabled, and hall is enabled
        // but not yet selected.
        assertEquals(listOf(DeviceAvailability.Disabled, DeviceAvailability.Enabled(isSelected = false)), devices.map { it.availability })
    }

    @Test
    fun rewindCloserToTheStartThanOneStepSeeksToZero() = runBlocking {
        // Completes with the first request the speaker receives, so the test can wait for it
        // without polling.
        val sent = CompletableDeferred<Request>()
        val speaker = object : Device2 {
            override fun addListener(listener: StateListener) = Unit
            override fun removeListener(listener: StateListener) = Unit
            override fun send(request: Request): String {
                sent.complete(request)
                return ""
            }
            // The form with a listener passes the request on to the plain send, so the request is
            // recorded whichever form is used.
            override fun send(request: Request, listener: ResponseListener): String = send(request)
            override fun sendSync(request: Request, timeout: Long, timeoutUnit: TimeUnit): ResponseMessage = error("not reached")
            override fun getSupportedFeatures(): MutableList<Any?> = error("not reached")
            override fun getDiscoveredDevice(): DeviceInfo = error("not reached")
            override fun close() = Unit
        }
        // The conversation reports a playing state at a position of 5000 ms and wraps the speaker
        // that records requests.
        val conversation = MeldedorConversation(
            device = discovered("hall"),
            volume = MutableStateFlow(null),
            coverBitmap = flowOf(null),
            playbackPositionMs = MutableStateFlow(5_000L),
            mediaMetadata = MutableStateFlow(MeldedorMediaMetadata()),
            connectionState = MutableStateFlow(DeviceConnectionListener.State.OPENED),
            conversation = speaker,
            remotePlaybackState = MutableStateFlow(MeldedorPlaybackState.PLAYING),
            payloadFactory = PayloadFactory(),
        )
        val connector = object : MeldedorConnector {
            override suspend fun getSmarthomeDevices() = emptyList<SmartDevice>()

            override suspend fun connect(device: DeviceInfo) = conversation

            override fun discoverDevices() = flowOf(listOf(discovered("hall")))
        }
        val controller = MeldedorPlayerController(connector, PlayerConnectionTypeHolder())
        controller.connect(MeldedorInitialInfo("hall", Audiobook(), "album", emptyList(), 0, 0L))
        // Waiting for positionMs to reach 5000 makes sure the controller has picked up the
        // conversation's position before the rewind starts from it.
        controller.positionMs.first { it == 5_000L }

        controller.rewind()

        // withTimeout limits the wait to 5 seconds, so a missing send fails the test instead of
        // hanging it.
        val rewind = withTimeout(5_000) { sent.await() } as PayloadFactory.Payload
        assertEquals("rewind", rewind.command)
        // A rewind from 5000 ms is expected to ask for position 0.0, not a point before the start.
        assertEquals(mapOf("position" to 0.0), rewind.params)
    }
}
