package app.download.state

import com.lanvivan.downloader.base.utils.logger.logWarning

/**
 * Called when a bound downloader service's process goes away; Android binds it again when the
 * service restarts, so the connection is only logged here.
 */
fun onDisconnected() {
    logWarning("ServiceConnector") { "onServiceDisconnected(): the downloader service went away" }
}
