// Stand-in for the connector of the speaker library glagol (the maker's, which no registry serves).
// No speaker can be reached from this machine: discovery reports none, the smart-home list is
// empty and no connection opens. It names the app's device types, so it stands in the tree instead
// of stubs/.
package ru.yandex.quasar.glagol.impl

import android.content.Context
import device.ConnectorConfig
import device.Device2
import device.DeviceException
import device.DeviceInfo
import device.DiscoveryListener
import device.DiscoveryResults
import device.StateListener
import java.io.Closeable
import java.util.concurrent.Executor
import ru.yandex.quasar.glagol.DeviceConnectionListener
import ru.yandex.quasar.glagol.PayloadFactory
import ru.yandex.quasar.glagol.backend.model.SmarthomeResult

class ConnectorImpl(val config: ConnectorConfig) {

    private val payloadFactory = PayloadFactory()

    fun getPayloadFactory(): PayloadFactory = payloadFactory

    fun getSmarthomeDataApi(context: Context, token: String?): SmarthomeDataApi = SmarthomeDataApi()

    /** Reports the speakers found nearby (none here) once, and stops looking when closed. */
    fun discover(context: Context, token: String?, listener: DiscoveryListener): Closeable {
        listener.onDiscoveryResults(DiscoveryResults { emptyList() })
        return Closeable { }
    }

    fun connect(
        device: DeviceInfo,
        token: String?,
        stateListener: StateListener,
        connectionListener: DeviceConnectionListener,
        executor: Executor,
        context: Context,
    ): Device2 = throw DeviceException("Speaker ${device.getDeviceId()} can't be reached")

    /** The user's smart-home devices; none are listed here. */
    class SmarthomeDataApi {
        fun getSmarthomeData(): SmarthomeResult = SmarthomeResult(emptyList())
    }
}
