/*
 * Stores experiment snapshots in a local data source scoped by environment name and keyed by the
 * current user's puid. The overrides supply persistence for ExpiringCache: each read, write or
 * clear first resolves the puid through getPuid, so a puid change between calls switches to
 * another entry.
 */
package experiments.data

import core.timing.ExpiringCache
import core.timing.PlusCachedExperiments
import com.yandex.plus.core.android.extensions.Clock
import com.yandex.plus.core.config.Environment
import storage.LocalDataSource
import storage.LocalDataSourceProvider
import kotlin.time.Duration

/**
 * Кэш экспериментов, хранимый отдельно для каждого puid.
 */
internal class CachedPuidProvider(
    currentTimeProvider: Clock,
    ttl: Duration,
    environment: Environment,
    localDataSourceProvider: LocalDataSourceProvider,
    private val getPuid: suspend () -> Long?
) : ExpiringCache(currentTimeProvider, ttl) {

    private val localDataSource: LocalDataSource<PlusCachedExperiments> =
        localDataSourceProvider.create(environment.name, PlusCachedExperiments.serializer())

    /**
     * A null puid becomes the string "null", so all calls made without a puid share one entry.
     */
    private suspend fun fetchPuid(): String = getPuid().toString()

    override suspend fun fetchPuidOrNull(): PlusCachedExperiments? =
        localDataSource.read(fetchPuid()).getOrNull()

    override suspend fun saveSnapshot(experiments: PlusCachedExperiments) {
        localDataSource.write(fetchPuid(), experiments)
    }

    override suspend fun clearExpired(timestamp: Long) {
        localDataSource.write(fetchPuid(), null)
    }
}
