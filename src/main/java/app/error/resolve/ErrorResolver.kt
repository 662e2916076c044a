package app.error.resolve

import app.downloader.task.DownloadSession
import app.error3.AppException

/** Decides whether a failed download session is worth another try. */
interface ErrorResolver {

    /** True when the failure was handled and the session should be downloaded again. */
    fun handle(session: DownloadSession, exception: AppException): Boolean
}
