/*
 * Decides whether an internal server error during a download session should be resolved, meaning
 * retried. Each session uuid may have at most three resolved errors. Each accepted error is
 * recorded with its code and time, and the thread blocks for two seconds before the call returns
 * true. Records are never cleared, so a session stays refused once it reaches the limit.
 */
package app.network.errors

import app.downloader.task.DownloadSession
import app.error3.AppException.InternalServerErrorException
import com.lanvivan.downloader.base.utils.logger.DownloaderLog

internal class InternalServerErrorResolver2(
    baseName: String
) : InternalServerErrorResolver {

    companion object {
        private const val MAX_SERVER_ERROR_COUNT_PER_SESSION = 3
    }

    private val tag = "$baseName-InternalServerErrorResolver"

    /**
     * Keyed by session uuid; a session's list only grows, and only while it is under the limit.
     */
    private val errorsBySession = HashMap<String, MutableList<ServerErrorInfo>>()

    override fun matches(session: DownloadSession, exception: InternalServerErrorException): Boolean =
        if (shouldResolve(session, exception)) {
            DownloaderLog.logDebug(tag) { "resolve(), session = $session,\nexception = $exception" }
            // Blocks the calling thread, so the retry that follows is delayed by two seconds.
            Thread.sleep(2000L)
            true
        } else {
            DownloaderLog.logDebug(tag) { "resolve(): ignore error, session = $session,\nexception = $exception" }
            false
        }

    private fun shouldResolve(session: DownloadSession, exception: InternalServerErrorException): Boolean {
        val errors = errorsBySession.getOrPut(session.uuid) { mutableListOf() }
        // For example, recorded sizes 0, 1 and 2 give true, so the first three errors are
        // accepted; the fourth sees 3 and is refused.
        val shouldResolve = errors.size < MAX_SERVER_ERROR_COUNT_PER_SESSION
        DownloaderLog.logDebug(tag) { "shouldResolveError():\nsession = ${session.uuid},\nexception = $exception,\nerrorCount = ${errors.size}" }
        if (shouldResolve) {
            // A refused error is not added, so the list stops growing at the limit.
            errors.add(ServerErrorInfo.from(exception))
        }
        return shouldResolve
    }

    private data class ServerErrorInfo(
        val code: Int,
        val timeMillis: Long
    ) {

        companion object {

            fun from(exception: InternalServerErrorException) =
                ServerErrorInfo(
                    code = exception.code,
                    timeMillis = System.currentTimeMillis()
                )
        }
    }
}
