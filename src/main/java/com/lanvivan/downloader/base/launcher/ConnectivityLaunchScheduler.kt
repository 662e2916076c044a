/*
 * Retries every task of a download queue when the network status provider reports a connection, or
 * Wi-Fi in particular. Each kind of wait keeps its own subscription. A new request is ignored
 * while that subscription is still live, so repeated calls do not stack up observers. The
 * subscriptions are not disposed in this class, so each one calls retryAll on every matching
 * status emission.
 */
package com.lanvivan.downloader.base.launcher

import com.lanvivan.downloader.base.utils.logger.logDebug
import app.download.service.DownloadQueue
import io.reactivex.disposables.Disposable
import app.network6.NetworkStatusProvider

class ConnectivityLaunchScheduler(
    private val connectivityManager: NetworkStatusProvider,
) {
    private var networkDisposable: Disposable? = null
    private var wifiDisposable: Disposable? = null

    fun scheduleOnNetworkAvailable(downloader: DownloadQueue) {
        networkDisposable?.takeIf { !it.isDisposed }?.let {
            logDebug(TAG) { "scheduleOnNetworkAvailable(): already subscribed on network availability" }
            return
        }

        logDebug(TAG) {
            "scheduleOnNetworkAvailable()"
        }
        // The queue passed on the first call is captured for the life of this subscription. A
        // later call with another queue is ignored while the subscription is live.
        networkDisposable = connectivityManager.observeStatus()
            .filter(NetworkStatusProvider.Status::isAvailable)
            .subscribe {
                logDebug(TAG) {
                    "scheduleOnNetworkAvailable(): connection is available, run checkAllTasks()"
                }
                downloader.retryAll().subscribe()
            }
    }

    fun scheduleOnWiFiAvailable(downloader: DownloadQueue) {
        wifiDisposable?.takeIf { !it.isDisposed }?.let {
            logDebug(TAG) { "scheduleOnWiFiAvailable(): already subscribed on WIFI availability" }
            return
        }

        logDebug(TAG) {
            "scheduleOnWiFiAvailable()"
        }
        wifiDisposable = connectivityManager.observeStatus()
            .filter(NetworkStatusProvider.Status::isWifiAvailable)
            .subscribe {
                logDebug(TAG) {
                    "scheduleOnWiFiAvailable(): wifi is available, run checkAllTasks()"
                }
                downloader.retryAll().subscribe()
            }
    }

    companion object {
        private const val TAG = "ConnectivityLaunchScheduler"
    }
}
