/*
 * Checks that NotificationHelperFactory reports cellular and Wi-Fi availability separately from
 * the connectivity shadow. The setup registers a connected mobile network, a disconnected Wi-Fi
 * network, and makes the mobile one active, which models a device on mobile data only.
 */
package app.network6

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class NotificationHelperFactoryTest {

    @Test
    fun onMobileDataOnlyCellularIsAvailableAndWifiIsNot() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val connectivity = shadowOf(context.getSystemService(ConnectivityManager::class.java))
        val mobile = ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED
        )
        // Each transport type gets its own NetworkInfo, so the two availability answers can
        // differ.
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile)
        // The Wi-Fi entry exists but is DISCONNECTED, so Wi-Fi must count as unavailable rather
        // than merely absent.
        connectivity.setNetworkInfo(
            ConnectivityManager.TYPE_WIFI,
            ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED
            )
        )
        // The same mobile info object is also the active network.
        connectivity.setActiveNetworkInfo(mobile)

        val provider = NotificationHelperFactory(context)

        assertTrue(provider.isCellularAvailable())
        assertFalse(provider.isWifiAvailable())
    }
}
