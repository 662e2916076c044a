/*
 * Supplies one computed field, the plus log id from SharedState, under a single fixed key. update
 * returns it only when that key is among the requested keys, and returns an empty map for any
 * other request.
 */
package app.evsanix.log

import app.sets.SetUpdater
import app.slice.SharedState
import app.slice.getPlusLogId

class DivLogFieldFilter : SetUpdater<SharedState> {

    override val keys: Set<String>
        get() = logIdKeys

    override suspend fun update(
        keys: Set<String>,
        data: SharedState,
    ): Map<String, String?> {
        if (keys.contains(LOG_ID_KEY)) {
            val plusLogId = data.getPlusLogId()
            // A missing log id is written as an empty string, not left out of the map.
            return mapOf(LOG_ID_KEY to (plusLogId ?: ""))
        }

        return emptyMap()
    }

    companion object {

        private const val LOG_ID_KEY = "__evsanix__.__log_id__"

        private val logIdKeys = setOf(LOG_ID_KEY)
    }
}
