package app.restriction.api

import kotlinx.coroutines.flow.Flow

/** Whether the content that a restriction guards may be shown, as it changes. */
interface ContentRestrictionSource {
    fun observeAllowedContent(): Flow<Boolean>
}
