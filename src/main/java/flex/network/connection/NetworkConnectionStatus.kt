/*
 * Two-state connection status, CONNECTED or DISCONNECTED, carried inside NetworkState values.
 */
package flex.network.connection

enum class NetworkConnectionStatus { CONNECTED, DISCONNECTED }
