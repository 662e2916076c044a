/*
 * Stores a Duration per account identifier in local storage for the ExpiringCache base class. Each
 * operation resolves the identifier anew through the supplied suspend function. Reads and writes
 * therefore follow whichever account is current at call time.
 */
package experiments.data

import com.yandex.plus.core.android.extensions.Clock
import kotlin.time.Duration
import localstorage.LocalDataSourceProvider
import plus.core.expiry.ExpiringCache
import serializers.Serializers

internal class RechargeEndCache(
    currentTimeProvider: Clock,
    localDataSourceProvider: LocalDataSourceProvider,
    private val getPuid: suspend () -> Any?
) : ExpiringCache(currentTimeProvider) {

    private val localDataSource = localDataSourceProvider.create(
        key = RECHARGE_END_CACHE_KEY,
        format = Serializers.durationSerializer(Duration.Companion)
    )

    override suspend fun isExpired(): Boolean {
        val puid = getPuid()
        // A missing or failed read counts as Duration.ZERO instead of propagating the failure.
        val rechargeEnd = localDataSource.read(puid).getOrDefault(Duration.ZERO)
        return isFresh(rechargeEnd)
    }

    override suspend fun fetchLastUpdate(): Duration? {
        // Yields null when nothing is stored or the read fails.
        return localDataSource.read(getPuid()).getOrNull()
    }

    override suspend fun scheduleExpiry(value: Duration) {
        localDataSource.write(getPuid(), value)
    }

    /**
     * Invokes the constructor lambda, not this method, and a null identifier becomes the key
     * "null".
     */
    private suspend fun getPuid() = getPuid.invoke().toString()

    private companion object {

        const val RECHARGE_END_CACHE_KEY = "RECHARGE_END"
    }
}
