/*
 * Resolves the current host for each service by passing that service's handler to
 * MessengerEnvironment.handle, which picks the value for the active state.
 */
package messenger.hosts

import com.yandex.messaging.MessengerEnvironment
import javax.inject.Inject

class HostResolver @Inject constructor(
    private val environment: MessengerEnvironment,
    private val apiHostHandler: ApiHostHandler,
    private val filesHostHandler: FilesHostHandler,
    private val balancerHostHandler: BalancerHostHandler,
    private val reactionsHostHandler: ReactionsHostHandler,
    private val toolsHostHandler: ToolsHostHandler
) {
    /**
     * Nothing is cached here; each call asks the environment again, so a host change is seen on
     * the next call.
     */
    fun getApiHost() = environment.handle(apiHostHandler)

    fun getFilesHost() = environment.handle(filesHostHandler)

    fun getReactionsHost() = environment.handle(reactionsHostHandler)

    fun getToolsHost() = environment.handle(toolsHostHandler)
}
