/*
 * Declares the account calls a progress sync needs: registering, logging in with one serial's
 * progress, logging out and fetching a serial's progress by a string value.
 */
package plus.auth

import app.progress.sync.ReadingProgress2
import app.progress.sync.RenleNexRequest

interface AuthRepository {
    suspend fun register(request: RenleNexRequest): Any?

    suspend fun login(progress: ReadingProgress2.SerialProgress): Result<SyncResult>

    suspend fun logout(): Any?

    suspend fun fetchToken(value: String): ReadingProgress2.SerialProgress?

    // The names the callers use for the same.

    suspend fun syncProgress(progress: ReadingProgress2.SerialProgress): Result<SyncResult> = login(progress)
}
