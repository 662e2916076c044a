/*
 * Resolves each flag's value from a local override, then a backend value held in preferences, then
 * the flag's own default, and caches the result by flag key. A refresh fetches raw flags, stores
 * them in preferences and empties and refills the cache under the instance lock. After that, it
 * reports the stored flags to analytics. Setting or removing an override, or clearing user data,
 * evicts cache entries under the same lock so the next read resolves again from preferences.
 * Observers get a freshly resolved list each time stored flags or overrides emit.
 */
package flags

import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.common.logger.Logger
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.feature.flags.api.domain.FlagsManager.Flag
import com.lanvivan.feature.flags.api.domain.FlagsManager.FlagValue
import com.lanvivan.feature.flags.impl.data.FlagsFetcher
import com.lanvivan.feature.flags.impl.data.FlagsPreferences
import com.google.gson.Gson
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal class FlagsManagerImpl @Inject constructor(
    private val preferences: FlagsPreferences,
    private val repository: FlagsFetcher,
    private val evgen: EvgenAnalytics
) : FlagsManager {

    companion object {
        private const val TAG = "FlagsManager"
    }

    // flag key to resolved flag value
    private val flagCache = mutableMapOf<String, FlagValue>()
    private val gson = Gson()

    /**
     * Cancellation returns quietly instead of being logged. Any other failure is logged and
     * swallowed, so a failed fetch leaves the previously stored flags in use.
     */
    override suspend fun loadFlagsSafe() {
        try {
            refreshFlags()
        } catch (err: CancellationException) {
            return
        } catch (err: Throwable) {
            Logger.e(TAG, "loadFlagsSafe():", err)
        }
    }

    @Synchronized
    override fun clearUserData() {
        flagCache.clear()
        preferences.clearUserData()
    }

    private suspend fun refreshFlags() {
        val rawFlags = repository.fetchFlags()
        // Clearing, storing and re-resolving under one lock keeps the synchronized getFlagValue
        // from caching a value built from a mix of old and new data.
        synchronized(this) {
            flagCache.clear()
            preferences.flagBoxes = rawFlags.flagBoxes
            preferences.flags = rawFlags.flags
            loadAllFlags()
        }
        // Runs outside the lock and reads back the values just stored.
        sendFlagsToAnalytics()
    }

    private fun sendFlagsToAnalytics() {
        evgen.trackExperiments(
            experimentBoxes = preferences.flagBoxes,
            experiments = preferences.flags
        )
    }

    /**
     * Warms the cache, because getFlagValue stores every flag it resolves.
     */
    private fun loadAllFlags() {
        Flag.entries.forEach(::getFlagValue)
    }

    /**
     * Picks this flag's entry from the full list and drops repeated equal values, so collectors
     * see only changes.
     */
    private fun observeFlagValue(flag: Flag): Flow<FlagValue> {
        return observeFlags().map { values ->
            values.first { it.key == flag.key }
        }.distinctUntilChanged()
    }

    /**
     * The emitted flags and overrides are not used directly. Each emission only triggers a pass
     * through getFlagValue, which serves cached entries first.
     */
    override fun observeFlags(): Flow<List<FlagValue>> {
        return combine(
            preferences.observePref(preferences::flags),
            preferences.observePref(preferences::flagOverrides)
        ) { flags, flagOverrides ->
            Flag.entries.map(::getFlagValue)
        }
    }

    override fun getValue(flag: Flag): Any {
        return getFlagValue(flag).value
    }

    override fun getBoolean(flag: Flag): Boolean {
        return getFlagValue(flag).asBoolean()
    }

    override fun observeFlag(flag: Flag): Flow<Boolean> {
        return observeFlagValue(flag).map {
            it.asBoolean()
        }
    }

    @Synchronized
    override fun removeOverride(key: String) {
        flagCache.remove(key)
        // Evicting the cached entry makes the next read fall back to the backend value or the
        // default.
        preferences.flagOverrides = preferences.flagOverrides - key
    }

    override fun getString(flag: Flag): String {
        return getFlagValue(flag).asString()
    }

    override fun getInt(flag: Flag): Int {
        return getFlagValue(flag).asInt()
    }

    @Synchronized
    override fun setOverride(key: String, value: String) {
        flagCache.remove(key)
        preferences.flagOverrides = preferences.flagOverrides + (key to value)
    }

    @Synchronized
    fun getFlagValue(flag: Flag): FlagValue {
        // first look into cache
        if (flagCache.containsKey(flag.key)) {
            return flagCache.getValue(flag.key)
        }
        // if not in cache then get from storage
        val override = preferences.flagOverrides[flag.key]
        // Backend strings may arrive wrapped in quotes. For example, "\"abc\"" becomes abc before
        // parsing.
        val backendValue = preferences.flags[flag.key]?.stripQuotes()
        // An override wins over the backend value, and the source mirrors that choice. DEFAULT is
        // used only when neither exists.
        val value = parseValue(override ?: backendValue, flag)
        val flagVal = FlagValue(
            flag.key,
            value,
            if (override != null) FlagValue.Source.OVERRIDE
            else if (backendValue != null) FlagValue.Source.BACKEND
            else FlagValue.Source.DEFAULT
        )
        flagCache[flag.key] = flagVal
        return flagVal
    }

    @Suppress("ReturnCount")
    private fun parseValue(value: String?, flag: Flag): Any {
        if (value == null) {
            return flag.defaultValue
        }
        // The target type comes from the default's runtime type. Unparsable text for a primitive
        // gives false or zero, not the default. For example, "yes" for a Boolean flag yields
        // false. Only the JSON branch falls back to defaultValue.
        return when (flag.defaultValue) {
            is String -> value
            is Boolean -> value.toBooleanStrictOrNull() ?: false
            is Int -> value.toIntOrNull() ?: 0
            is Long -> value.toLongOrNull() ?: 0L
            is Float -> value.toFloatOrNull() ?: 0f
            is Double -> value.toDoubleOrNull() ?: 0.0
            else -> {
                val parsed = runCatching {
                    gson.fromJson(value, flag.defaultValue::class.java)
                }.onFailure { err ->
                    Logger.e(TAG, "parseValue(): parsing json failed for ${flag.key}, value $value", err)
                }
                parsed.getOrElse { flag.defaultValue }
            }
        }
    }

    private fun String.stripQuotes(): String {
        // The length check stops a lone quote character from counting as both start and end.
        // "\"\"" becomes an empty string.
        return if (startsWith('"') && endsWith('"') && length > 1) {
            substring(1, length - 1)
        } else {
            this
        }
    }
}
