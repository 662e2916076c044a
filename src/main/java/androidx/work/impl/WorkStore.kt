/*
 * Keeps one StartStopToken per WorkGenerationalId, and every read or change of the map happens
 * under a single lock, so callers on different threads get the same token for an id.
 */
package androidx.work.impl

import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.generationalId

class WorkStore {
    // guarded by `lock`
    private val tokens = mutableMapOf<WorkGenerationalId, StartStopToken>()
    private val lock = Any()
    operator fun contains(id: WorkGenerationalId): Boolean {
        synchronized(lock) {
            return id in tokens
        }
    }
    fun remove(id: WorkGenerationalId) = synchronized(lock) { tokens.remove(id) }
    /**
     * Drops every generation recorded for the spec id and returns the removed tokens, or an empty
     * list if none match.
     */
    fun removeByWorkSpecId(workSpecId: String) = synchronized(lock) {
        val matches = tokens.filterKeys { it.workSpecId == workSpecId }
        tokens.keys.removeAll(matches.keys)
        matches.values.toList()
    }

    fun getOrCreate(id: WorkGenerationalId): StartStopToken = synchronized(lock) {
        tokens.getOrPut(id) { StartStopToken(id) }
    }
    fun getOrCreateBySpec(spec: WorkSpec): StartStopToken = getOrCreate(spec.generationalId())
}
