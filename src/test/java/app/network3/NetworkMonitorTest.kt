/*
 * Checks that NetworkMonitor.isConnected follows the active network reported by Robolectric's
 * ConnectivityManager shadow: true for a connected Wi-Fi network and false when there is no active
 * network.
 */
package app.network3

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class NetworkMonitorTest {

    @Test
    fun reportsWhetherTheActiveNetworkIsConnected() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val connectivity = shadowOf(context.getSystemService(ConnectivityManager::class.java))
        // The monitor is created before any network is set, and one instance gives both opposite
        // results, so each call reads the current state.
        val monitor = NetworkMonitor(context)

        connectivity.setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED
            )
        )
        assertTrue(monitor.isConnected())

        // With no active network at all, isConnected answers false instead of failing.
        connectivity.setActiveNetworkInfo(null)
        assertFalse(monitor.isConnected())
    }
}
