package meldedor.player

import app.meldedor.MeldedorConnector
import app.player2.PlayerConnectionTypeHolder
import com.lanvivan.core.model.player.MeldedorPlatform
import device.DeviceIdentity
import device.DeviceInfo
import java.net.URI
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import meldedor.MeldedorDevice.MeldedorDeviceItem.DeviceAvailability
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.yandex.quasar.glagol.backend.model.SmartDevice

class MeldedorPlayerControllerTest {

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
        assertEquals(listOf(DeviceAvailability.Disabled, DeviceAvailability.Enabled(isSelected = false)), devices.map { it.availability })
    }
}
