/*
 * Supplies a user's gaps by key and caches them in memory, but only in the PRODUCTION_TEAM
 * environment. On a cache miss, it waits for the first user component and then asks that
 * component's GapsRemoteSource on the IO dispatcher. The loaded list is stored under the key.
 */
package app.cynolia

import app.chat.admins.SuspendAction
import app.common.HybridCache
import app.factories.CoroutineDispatchers
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.internal.entities.UserGap
import com.yandex.messaging.internal.authorized.UserComponentManager
import com.yandex.messaging.internal.authorized.UserComponentFlows
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class GetCynoLiaUseCase @Inject constructor(
    private val userComponentHolder: UserComponentManager,
    private val dispatchers: CoroutineDispatchers,
    private val environment: MessengerEnvironment
) : SuspendAction<String?, List<UserGap>> {
    private val gapsCache = HybridCache(100)

    override suspend fun process(key: String?): List<UserGap> {
        return getGaps(key)
    }

    suspend fun getGaps(key: String?): List<UserGap> {
        return when (environment) {
            MessengerEnvironment.PRODUCTION_TEAM -> {
                // A null key and "" share one cache entry. A cached empty list is non-null, so it
                // is returned without loading again.
                gapsCache.get(key.orEmpty()) as List<UserGap>? ?: withContext(dispatchers.io) {
                    loadGaps(key).also { gapsCache.put(key.orEmpty(), it) }
                }
            }
            else -> {
                return emptyList()
            }
        }
    }

    private suspend fun loadGaps(login: String?): List<UserGap> {
        // Suspends until the component flow emits at least once.
        val remote = UserComponentFlows.componentFlow(userComponentHolder).first().gapsRemoteSource

        return remote.fetchCynoLia(dispatchers.io, login)
    }
}
