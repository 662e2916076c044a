package transport

import app.alice.encoding.Connection
import app.alice.encoding.SyncListener
import com.yandex.messaging.internal.net.apiBaseUrl
import javax.inject.Inject
import javax.inject.Named
import messenger.hosts.HostResolver
import okhttp3.WebSocket

/**
 * Opens the messenger's [SocketConnection] to the API host of the current environment (the host
 * the embedding app configures, see [apiBaseUrl]), on the messenger's client (its WebSocket factory)
 * with its user agent.
 */
class SocketConnectionFactory @Inject constructor(
    private val sockets: WebSocket.Factory,
    private val hostResolver: HostResolver,
    @Named("user_agent") private val userAgent: String,
) : ConnectionFactory {
    override fun createConnection(listener: SyncListener): Connection =
        SocketConnection(sockets, apiBaseUrl(hostResolver.getApiHost()), userAgent, listener)
}
