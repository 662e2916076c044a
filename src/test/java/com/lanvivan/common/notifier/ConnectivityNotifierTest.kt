/*
 * Checks how ConnectivityNotifier's observers see emitted connectivity: the current value read at
 * once, later values for a subscriber that joins afterwards, and the network type's connected
 * flag.
 */
package com.lanvivan.common.notifier

import com.lanvivan.common.notifier.ConnectivityNotifier.NetworkType
import org.junit.Assert.assertEquals
import org.junit.Test

class ConnectivityNotifierTest {

    @Test
    fun reportedConnectivityReachesObservers() {
        ConnectivityNotifier.emitConnectivity(isConnected = true, hasInternetAccess = false)
        // Being connected without internet access is expected to read as NO_NETWORK.
        val current = ConnectivityNotifier.observe().toBlocking().first()
        // The test subscriber starts listening only after the first emit.
        val later = ConnectivityNotifier.observeConnectivityRx().test()

        ConnectivityNotifier.emitConnectivity(isConnected = true, hasInternetAccess = true, isMobile = true)

        assertEquals(NetworkType.NO_NETWORK, current)
        // The late subscriber gets only the MOBILE value emitted after it subscribed, not the
        // earlier one.
        later.assertValues(NetworkType.MOBILE)
        assertEquals(true, ConnectivityNotifier.observeNetworkType().toBlocking().first().isConnected)
    }
}
