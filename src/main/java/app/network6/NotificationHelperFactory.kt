/*
 * Reports network connectivity through the ConnectivityManager that NotificationHelper returns for
 * the application context. observeStatus builds a shared Flowable fed by a ConnectivityCallback.
 * Each time a network is gained or lost, the callback asks this factory for the current mobile and
 * Wi-Fi state and pushes a Status into a relay. The synchronous checks read getNetworkInfo for one
 * network type and yield false when no info comes back.
 */
package app.network6

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import app.platform.NotificationHelper
import dagger.hilt.android.qualifiers.ApplicationContext
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import javax.inject.Inject

class NotificationHelperFactory @Inject constructor(
    @ApplicationContext private val context: Context
) : NetworkStatusProvider {

    /**
     * Registers the network callback on subscribe and unregisters it on cancel.
     */
    override fun observeStatus(): Flowable<NetworkStatusProvider.Status> {
        // A PublishRelay keeps no last value, so a new subscriber sees nothing until the next
        // callback event.
        val subject = PublishRelay.create<NetworkStatusProvider.Status>()

        // One callback per observeStatus call, shared by all subscribers; the first subscription
        // registers it and the last cancel unregisters it.
        val callback = ConnectivityCallback(subject, this)
        // BUFFER holds events until downstream requests them. distinctUntilChanged drops a Status
        // equal to the one before it, so repeated callbacks with an unchanged state emit once.
        return subject.toFlowable(BackpressureStrategy.BUFFER)
            .distinctUntilChanged()
            .doOnSubscribe {
                NotificationHelper.getConnectivityManager(context)
                    .registerNetworkCallback(
                        NetworkRequest.Builder().build(),
                        callback
                    )
            }
            .doOnCancel { NotificationHelper.getConnectivityManager(context).unregisterNetworkCallback(callback) }
            .share()
    }

    override fun isCellularAvailable() = NotificationHelper.getConnectivityManager(context)
        .getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
        ?.isConnected ?: false

    override fun isWifiAvailable() = NotificationHelper.getConnectivityManager(context)
        .getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        ?.isConnected ?: false

    /**
     * Performs the same check as isCellularAvailable, and the callback uses it for the mobile
     * field of each Status.
     */
    fun isMobileConnected() = NotificationHelper.getConnectivityManager(context)
        .getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
        ?.isConnected ?: false

    class ConnectivityCallback(
        private val subject: PublishRelay<NetworkStatusProvider.Status>,
        private val factory: NotificationHelperFactory
    ) : ConnectivityManager.NetworkCallback() {
        /**
         * The Status is built from the system's current state rather than from the network
         * argument. So when one of several networks is lost, the remaining type still reads as
         * connected.
         */
        override fun onAvailable(network: Network) {
            subject.accept(
                NetworkStatusProvider.Status(
                    factory.isMobileConnected(),
                    factory.isWifiAvailable()
                )
            )
        }

        override fun onLost(network: Network) {
            subject.accept(
                NetworkStatusProvider.Status(
                    factory.isMobileConnected(),
                    factory.isWifiAvailable()
                )
            )
        }
    }

}
