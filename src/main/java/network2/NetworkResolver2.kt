/*
 * Waits a few seconds for Wi-Fi before a download proceeds. waitForNetwork returns true at once if
 * the status provider already reports Wi-Fi; otherwise it polls the provider and returns false
 * once polling runs out.
 */
package network2

import app.downloader.task.DownloadTask
import app.network6.NetworkStatusProvider
import com.lanvivan.downloader.base.utils.logger.logDebug

class NetworkResolver2(baseName: String, private val connectivityManager: NetworkStatusProvider) : NetworkResolver {

    private val tag = "$baseName-NetworkResolver"

    override fun waitForNetwork(task: DownloadTask): Boolean {
        if (connectivityManager.isWifiAvailable()) {
            logDebug(tag) { logAlreadyAvailable() }
            return true
        }

        // Polls up to five times, one second apart
        repeat(5) {
            // Blocks the calling thread, so when all five polls fail the call takes about five
            // seconds before returning false.
            Thread.sleep(1000)

            if (connectivityManager.isWifiAvailable()) {
                logDebug(tag) { logAvailable() }
                return true
            } else {
                logDebug(tag) { logStillUnavailable() }
            }
        }

        return false
    }

    companion object {

        private fun logAlreadyAvailable() = "resolve(): network already available"

        private fun logAvailable() = "resolve(): network available"

        private fun logStillUnavailable() = "resolve(): network is still unavailable :("
    }
}
