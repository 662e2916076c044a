package app.subscription.access

import com.lanvivan.feature.subscription.api.domain.model.access.AccessLevels
import kotlinx.coroutines.flow.Flow

/**
 * The stored access levels of the signed-in user: the legacy list and the V2 one, each kept and
 * observed on its own; null means nothing is stored.
 */
interface SubscriptionPreferences {

    var accessLevels: AccessLevels?

    var accessLevelsV2: AccessLevels?

    fun observeAccessLevels(): Flow<AccessLevels?>

    fun observeAccessLevelsV2(): Flow<AccessLevels?>

    /**
     * Forgets both stored lists, on logout.
     */
    fun clearAllData()
}
