package app.subscription.access

import com.lanvivan.feature.subscription.api.domain.model.access.AccessLevels
import kotlinx.coroutines.flow.Flow

/**
 * The user's access levels: the cached copy, its changes, and the load that refreshes the cache.
 */
interface AccessLevelsManager {
    fun getCachedAccessLevels(): AccessLevels?
    fun getAccessLevelsOrDefault(): AccessLevels
    fun observeAccessLevels(): Flow<AccessLevels>
    fun isAccessLevelsV2Available(): Boolean
    fun isUnsupportedHandlingEnabled(): Boolean
    fun observeMergedAccessLevels(): Flow<AccessLevels?>
    suspend fun cacheAccessLevels()
}
