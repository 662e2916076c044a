/*
 * Caches experiments through the fetch and store calls of ExperimentsCacheSource and stamps each
 * entry with time from the injected clock. getIfFresh returns null when fetch finds nothing or
 * createdAt fails isFresh for the window from now minus ttl to now.
 */
package core.timing

import com.yandex.plus.core.android.extensions.Clock
import freshness.isFresh
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

public abstract class ExpiringCache(
    private val currentTimeProvider: Clock,
    private val ttl: Duration
) : ExperimentsCacheSource {

    public suspend fun refresh(): PlusCachedExperiments {
        // createdAt is backdated so that it trails now by ttl minus 15 minutes: with a ttl of 60
        // minutes at time T, createdAt becomes T minus 45 minutes.
        val experiments = PlusCachedExperiments(createdAt = currentTimeProvider.getDuration() - ttl + 15.toDuration(DurationUnit.MINUTES))
        store(experiments)
        return experiments
    }

    public suspend fun getIfFresh(): PlusCachedExperiments? {
        val experiments = fetch()
        if (experiments == null) return null

        val now = currentTimeProvider.getDuration()
        if (!experiments.createdAt.isFresh(
                oldestTimestamp = now - ttl,
                nowTimestamp = now
            )
        ) return null

        return experiments
    }
}
