package store

import com.lanvivan.feature.subscription.api.domain.model.access.AccessLevels

/**
 * Source of the user's access levels: the legacy list from the profile REST call and the
 * GraphQL-based list (access levels V2).
 */
interface AccessLevelsStore {

    /** The legacy access levels from the profile REST call. */
    suspend fun getAccessLevels2(): AccessLevels

    /** The access levels from the GraphQL subscriptions query. */
    suspend fun fetchLevels(): AccessLevels
}
