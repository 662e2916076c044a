/*
 * Reports through an injected ConnectivityManager whether an active connection exists, and logs
 * each result at debug level.
 */
package app.network8

import android.net.ConnectivityManager
import com.lanvivan.common.logger.Logger
import javax.inject.Inject

class NetworkChecker @Inject constructor(
    private val connectivityManager: ConnectivityManager
) {
    /**
     * Delegates to the ConnectivityManager.hasActiveConnection extension, so a missing network
     * info counts as unavailable.
     */
    fun isNetworkAvailable(): Boolean {
        return connectivityManager.hasActiveConnection().also { isAvailable ->
            Logger.d(TAG) { "isNetworkAvailable: $isAvailable" }
        }
    }

    companion object {
        private const val TAG = "NetworkUtils"
    }
}
