package app.chat.admins

import com.yandex.messaging.R
import com.yandex.messaging.internal.authorized.connection.ConnectionStatus

/**
 * The line shown for a connection status, or null when the connection needs no line (connected,
 * or nothing known yet).
 */
fun ConnectionStatus.textResId(): Int? = when (this) {
    ConnectionStatus.ErrorConnectionState -> R.string.connection_status_no_network
    ConnectionStatus.OfflineStatus -> R.string.connection_status_waiting_for_network
    ConnectionStatus.ConnectingStatus,
    ConnectionStatus.ReconnectingStatus -> R.string.connection_status_connecting
    ConnectionStatus.SyncErrorStatus,
    ConnectionStatus.HistorySyncStatus -> R.string.connection_status_sync_error
    ConnectionStatus.Synchronizing -> R.string.connection_status_updating
    ConnectionStatus.IdleStatus,
    ConnectionStatus.Connecting,
    ConnectionStatus.Connected -> null
}

/** A progress indicator goes with the statuses that are still under way. */
fun ConnectionStatus.showProgress(): Boolean = when (this) {
    ConnectionStatus.ConnectingStatus,
    ConnectionStatus.ReconnectingStatus,
    ConnectionStatus.Synchronizing -> true
    else -> false
}
