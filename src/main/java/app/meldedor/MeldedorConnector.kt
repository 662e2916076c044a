package app.meldedor

import device.DeviceInfo
import kotlinx.coroutines.flow.Flow
import meldedor.player.MeldedorConversation
import ru.yandex.quasar.glagol.backend.model.SmartDevice

/**
 * Reaches the user's speakers: the smart-home list of devices, the speakers discovered nearby, and
 * a conversation with one of them.
 */
interface MeldedorConnector {
    suspend fun getSmarthomeDevices(): List<SmartDevice>

    suspend fun connect(device: DeviceInfo): MeldedorConversation

    fun discoverDevices(): Flow<List<DeviceInfo>>
}
