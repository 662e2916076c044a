/*
 * Opens URLs that arrive as messages through openUrl, and logs an error with the URL when
 * launching fails.
 */
package alvavo

import android.content.Context
import app.fetch.MessageListener
import app.log.LogSink
import app.support.openUrl
import com.yandex.plus.log.api.LogPriority

/**
 * Launcher plus-pay url через intent
 */
class IntentBelveRenUrlLauncher(
    private val context: Context,
    private val logger: LogSink,
) : MessageListener {

    override fun onMessage(url: String) {
        openUrl(
            context = context,
            url = url,
            onFailure = { error -> logLaunchError(url, error) },
        )
    }

    private fun logLaunchError(url: String, error: Exception) {
        val priority = LogPriority.ERROR
        // Checks the sink first, so the message text with the URL is only built when ERROR
        // priority is enabled.
        if (logger.isEnabled(priority)) {
            logger.logException(
                priority,
                "IntentBelveRenUrlLauncher",
                "No application found to handle the link: $url",
                error
            )
        }
    }
}
