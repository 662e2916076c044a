/*
 * Holds one PermissionState in memory behind a mutex. withConfigLock runs its block only while
 * nothing is cached, and updateWithLock always recomputes and replaces the value.
 */
package billing3

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import loader.PermissionState

class InMemoryGoogleConfigCache(
    @Volatile var cachedPermissionState: PermissionState? = null,
) : GoogleConfigCache {
    private val mutex = Mutex()

    override suspend fun withConfigLock(block: suspend () -> PermissionState): PermissionState {
        // Fast path without locking; the value is checked again under the mutex, so concurrent
        // first callers run the block once.
        cachedPermissionState?.let { return it }
        return mutex.withLock {
            cachedPermissionState ?: block().also { cachedPermissionState = it }
        }
    }

    override suspend fun updateWithLock(block: suspend () -> PermissionState) {
        mutex.withLock {
            cachedPermissionState = block()
        }
    }
}
