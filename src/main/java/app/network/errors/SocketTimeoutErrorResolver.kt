/*
 * Resolves only the first socket timeout of each download session, keyed by its uuid. Later
 * timeouts in the same session are ignored. The set is never cleared, so a session gets at most
 * one retry.
 */
package app.network.errors

import app.downloader.task.DownloadSession
import app.error3.AppException.SocketTimeoutException
import com.lanvivan.downloader.base.utils.logger.DownloaderLog

internal class SocketTimeoutErrorResolver(
    baseName: String
) : SocketTimeOutResolver {

    private val tag = "$baseName-SocketTimeoutErrorResolver"

    private val timeoutSessions = HashSet<String>()

    override fun matches(session: DownloadSession, socketTimeoutException: SocketTimeoutException): Boolean =
        if (timeoutSessions.contains(session.uuid).not()) {
            DownloaderLog.logDebug(tag) { "resolve(), session = $session,\nexception = $socketTimeoutException" }
            timeoutSessions.add(session.uuid)
            // Blocks the calling thread for three seconds before the retry is allowed.
            Thread.sleep(3000L)
            true
        } else {
            DownloaderLog.logDebug(tag) { "resolve(): ignore error, session = $session,\nexception = $socketTimeoutException" }
            false
        }
}
