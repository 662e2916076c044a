/*
 * Looks up a contracts factory by bridge name in a fixed map, logging at INFO when the name is
 * found and at WARNING when it is missing.
 */
package app.webcontent

import app.log.LogSink
import com.yandex.plus.log.api.LogPriority

class DefaultWebViewBridgeProvider(
    private val bridges: Map<String, ContractsFactory>,
    private val logger: LogSink,
) : WebViewBridgeProvider {

    override val bridgeNames: Set<String>
        get() = bridges.keys

    override fun getBridge(name: String): ContractsFactory? =
        bridges[name].also {
            if (it != null) {
                // Checking the level first means the message string is only built when that
                // priority is enabled.
                if (logger.isLoggable(LogPriority.INFO)) {
                    logger.log(LogPriority.INFO, TAG, "getBridge(); web bridge with name \"$name\" found")
                }
            } else {
                if (logger.isLoggable(LogPriority.WARNING)) {
                    logger.log(LogPriority.WARNING, TAG, "getBridge(); web bridge with name \"$name\" not found!")
                }
            }
        }

    companion object {
        private const val TAG = "DefaultWebViewBridgeProvider"
    }
}
