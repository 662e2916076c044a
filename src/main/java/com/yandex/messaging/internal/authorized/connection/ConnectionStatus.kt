package com.yandex.messaging.internal.authorized.connection

/**
 * The messenger's connection to its server as the connection controller works it out, from no
 * network through connecting and syncing to connected.
 */
enum class ConnectionStatus {
    /** Nothing is known yet: the controller has not worked out a status. */
    IdleStatus,

    /** The device has no network. */
    ErrorConnectionState,

    /** The last attempt to connect failed. */
    OfflineStatus,

    /** Neither connected nor syncing yet. */
    ConnectingStatus,

    /** The connection is being opened again after it dropped. */
    ReconnectingStatus,

    /** The sync of the user's own data failed. */
    SyncErrorStatus,

    /** The sync of the chat history failed. */
    HistorySyncStatus,

    /** Syncing over the connection. */
    Synchronizing,

    /** Connected, but the last sync failed. */
    Connecting,

    /** Connected and synced. */
    Connected,
}
