/*
 * Refreshes the user context and caches access levels at the same time, waits for both, and logs
 * any failure instead of rethrowing it. supervisorScope keeps one task's failure from cancelling
 * the other.
 */
package app.usecase3

import app.subscription.access.AccessLevelsManager
import com.lanvivan.common.logger.Logger
import interop.toV2Completable
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.rx2.await

class CacheUserInfoUseCase @Inject constructor(
    private val accessLevelsManager: AccessLevelsManager,
    private val getUserContextUsecase: GetUserContextUsecase
) {

    companion object {
        private const val TAG = "CacheUserInfoUsecase"
    }

    suspend fun cacheUserInfo() {
        supervisorScope {
            Logger.debug(TAG) { "try to cache user info..." }

            val userContext = async {
                // The refresh is converted to an RxJava 2 Completable and suspended on until it
                // completes.
                getUserContextUsecase.refreshUserContext().toV2Completable().await()
            }
            val accessLevels = async {
                accessLevelsManager.cacheAccessLevels()
            }

            try {
                // awaitAll throws on the first failure, and supervisorScope still waits for the
                // other task before cacheUserInfo returns.
                awaitAll(userContext, accessLevels)
            } catch (e: Throwable) {
                Logger.error(TAG, "unable to cache user info", e)
            }
        }
    }
}
