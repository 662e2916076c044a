/*
 * Keeps a recharge end time in SharedPreferences as whole seconds, doing all preference access on
 * the injected IO dispatcher. isRechargeAvailable reads the end time via fetchLastUpdate, stores
 * it back via scheduleExpiry, then judges it with the inherited isFresh.
 */
package recharge

import android.content.SharedPreferences
import androidx.core.content.edit
import com.yandex.plus.core.android.extensions.Clock
import plus.core.expiry.ExpiringCache
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class PreferencesRechargeTimer(
    currentTimeProvider: Clock,
    private val ioDispatcher: CoroutineDispatcher,
    private val preferences: SharedPreferences
) : ExpiringCache(currentTimeProvider) {

    private companion object {
        private const val PREF_RECHARGE_END = "RECHARGE_END"
    }

    override suspend fun isRechargeAvailable(): Boolean {
        // A missing stored value counts as zero.
        val rechargeEnd = fetchLastUpdate() ?: Duration.ZERO
        // Because the read value is written straight back, a missing key is stored as 0 after the
        // first call.
        scheduleExpiry(rechargeEnd)
        return isFresh(rechargeEnd)
    }

    override suspend fun fetchLastUpdate(): Duration? = withContext(ioDispatcher) {
        // takeIf returns null when the key is absent, so a null result means nothing has been
        // stored yet.
        preferences.takeIf { PREF_RECHARGE_END in preferences }?.run {
            getLong(PREF_RECHARGE_END, Long.MIN_VALUE).toDuration(DurationUnit.SECONDS)
        }
    }

    override suspend fun scheduleExpiry(duration: Duration) {
        withContext(ioDispatcher) {
            runCatching {
                // inWholeSeconds truncates, so 90.7 s is stored as 90; runCatching discards any
                // failure from the write.
                preferences.edit(commit = true) { putLong(PREF_RECHARGE_END, duration.inWholeSeconds) }
            }
        }
    }
}
