package plus.core.expiry

import com.yandex.plus.core.android.extensions.Clock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import timing.TimeWindow

/**
 * Expiry policy that schedules the expiry of a cached record from its last update and [ttl].
 */
abstract class ExpiringCache(
    private val currentTimeProvider: Clock,
    private val ttl: Duration = 24.hours
) : ExpiryPolicy {

    /**
     * Returns whether [timestamp] lies between now and now + ttl.
     */
    protected fun isFresh(timestamp: Duration): Boolean {
        val from = currentTimeProvider.getDuration()
        val to = from + ttl
        return TimeWindow.isWithin(timestamp, from, to)
    }

    protected abstract suspend fun fetchLastUpdate(): Duration?
    protected abstract suspend fun scheduleExpiry(expiry: Duration)

    /**
     * Subscribe to cache expiry time
     *
     * @param maxDelay custom delay, capped by the record ttl
     *
     * Expiry is scheduled at now + [maxDelay] unless the last update is already at or after that moment.
     * Read more from [ExpiryPolicy.awaitExpiry]
     */
    override suspend fun awaitExpiry(maxDelay: Duration) {
        // Now is read before the suspending fetch, so the expiry is measured from the call, not
        // from when the fetch returns.
        val now = currentTimeProvider.getDuration()
        val lastUpdate = fetchLastUpdate()

        // The delay is capped at ttl: with the default ttl of 24 hours, a 48-hour maxDelay still
        // expires at now plus 24 hours.
        val expiry = (now + maxDelay.coerceAtMost(ttl))

        // A record updated at or after the computed expiry moment needs no schedule; a null last
        // update always schedules.
        if (lastUpdate != null && lastUpdate >= expiry) {
            return
        }
        scheduleExpiry(expiry)
    }

    companion object
}
