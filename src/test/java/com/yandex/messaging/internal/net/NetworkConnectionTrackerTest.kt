/*
 * Checks that a NetworkConnectionTracker over a ConnectivityNetworkMonitor wakes a subscribed
 * listener only once across two losses and returns of the network. The test takes the
 * ConnectivityManager callback that the monitor registered from Robolectric's shadow. It calls
 * that callback by hand with a shadow Network and shadow capabilities.
 */
package com.yandex.messaging.internal.net

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.factories.CoroutineDispatchers
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.internal.authorized.LifecycleDispatcher
import java.lang.reflect.Proxy
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class NetworkConnectionTrackerTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A JDK proxy that returns null from every AppMetricaReporter method.
     */
    private val analytics = Proxy.newProxyInstance(
        AppMetricaReporter::class.java.classLoader, arrayOf(AppMetricaReporter::class.java)
    ) { _, _, _ -> null } as AppMetricaReporter

    @Test
    fun listenersWakeOnceWhenTheNetworkComesBack() {
        val monitor = ConnectivityNetworkMonitor(context, LifecycleDispatcher { Looper.getMainLooper() }, analytics)
        val looper = Looper.getMainLooper()
        // Both dispatchers run on the main looper.
        val tracker = NetworkConnectionTracker(monitor, OkHttpClient(), CoroutineDispatchers(looper, looper))
        var wakes = 0
        tracker.subscribe(object : NetworkConnectionTracker.NetworkListener {
            override fun onNetworkChanged() { wakes++ }
        })

        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // single() requires exactly one network callback to be registered by this point.
        val callback = shadowOf(cm).networkCallbacks.single()
        val network: Network = ShadowNetwork.newInstance(1)

        // Capabilities with both INTERNET and VALIDATED, used for each return online.
        val online = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }

        // A loss alone must not wake the listener.
        callback.onLost(network)
        assertEquals(0, wakes)
        // Back online: the listener hears it; it is one-shot, so the next return does not reach it.
        callback.onCapabilitiesChanged(network, online)
        callback.onLost(network)
        callback.onCapabilitiesChanged(network, online)
        // No looper is idled in this test, so the one wake must have happened inside the first
        // onCapabilitiesChanged call itself.
        assertEquals(1, wakes)
    }
}
