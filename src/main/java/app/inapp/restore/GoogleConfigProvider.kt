/*
 * Adapts a TokenRefresher to the NetworkModule interface by forwarding every refreshToken call to
 * it unchanged.
 */
package app.inapp.restore

import billing4.TokenRefresher
import network.NetworkModule

internal class GoogleConfigProvider(
    private val googleConfigInteractor: TokenRefresher,
) : NetworkModule {
    override suspend fun refreshToken() = googleConfigInteractor.refreshToken()
}
