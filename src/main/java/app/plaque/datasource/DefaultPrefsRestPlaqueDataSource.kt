/*
 * Caches home-screen models as JSON in a private SharedPreferences file, with one entry for each
 * cache key and slot. Each entry's name is built from the key's user id, theme flag and
 * subscription state, followed by a slot suffix. The prefetch slot holds a CallStartAction that
 * saveHomeContent writes and loadUserState reads. The fallback slot is written by
 * refreshHomeContent and read by clearHomeCache, and the widgets slot is written by
 * fetchHomeContent and read by loadSubscriptionState. Every method runs on ioDispatcher and logs
 * any exception at ERROR instead of throwing.
 */
package app.plaque.datasource

import android.content.Context
import android.content.SharedPreferences
import app.log.LogSink
import com.yandex.plus.home.datasource.openapi.models.CallStartAction
import com.yandex.plus.home.datasource.openapi.models.NetworkWidgetModel2
import com.yandex.plus.log.api.LogPriority
import home.sync.HomeRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Простейшая реализация поверх [SharedPreferences] (asynchronous).
 */
class DefaultPrefsRestPlaqueDataSource(
    appContext: Context,
    private val logger: LogSink,
    private val ioDispatcher: CoroutineDispatcher,
) : HomeRepository {

    private companion object

    /**
     * A single file serves all cache keys, so entries for different users, themes and subscription
     * states sit side by side and are told apart only by their key strings.
     */
    private val preferences = appContext.getSharedPreferences(
        "rest_plaque_data_source",
        Context.MODE_PRIVATE,
    )

    private val json = Json {
        // Stored JSON that carries fields the models no longer declare still decodes instead of
        // failing.
        ignoreUnknownKeys = true
        // Properties equal to their defaults are still written, so the stored JSON spells out
        // every field.
        encodeDefaults = true
    }

    /**
     * Joins the three parts with "|", so userId "u1", light theme and state S give "u1|true|S".
     * Two keys map to separate entries only if these string forms differ.
     */
    private fun baseKey(key: HomeRepository.CacheKey): String =
        "${key.userId}|${key.isLightTheme}|${key.subscriptionState}"

    private fun fallbackKey(key: HomeRepository.CacheKey): String =
        "${baseKey(key)}_fallback"

    /**
     * For the key above this is "u1|true|S_prefetch".
     */
    private fun prefetchKey(key: HomeRepository.CacheKey): String =
        "${baseKey(key)}_prefetch"

    private fun widgetsKey(key: HomeRepository.CacheKey): String =
        "${baseKey(key)}_widgets"

    override suspend fun loadUserState(key: HomeRepository.CacheKey): CallStartAction? =
        withContext(ioDispatcher) {
            // A missing entry yields null without decoding. An unparsable string throws inside
            // runCatching, is logged, and getOrNull turns it into null.
            runCatching {
                preferences.getString(prefetchKey(key), null)?.let {
                    json.decodeFromString<CallStartAction>(it)
                }
            }.onFailure { error ->
                if (logger.isLoggable(LogPriority.ERROR)) {
                    // isLoggable is checked first, so the message string is only built when ERROR
                    // logging is enabled.
                    logger.log(
                        LogPriority.ERROR,
                        "DefaultPrefsRestPlaqueDataSource",
                        "getPrefetchPlaque(key=${baseKey(key)}) error",
                        error,
                    )
                }
            }.getOrNull()
        }

    override suspend fun saveHomeContent(key: HomeRepository.CacheKey, model: CallStartAction?) {
        withContext(ioDispatcher) {
            runCatching {
                // commit() writes synchronously, which is why the write runs on ioDispatcher. The
                // new JSON replaces any earlier value in the same slot.
                preferences.edit()
                    .putString(prefetchKey(key), json.encodeToString(model))
                    .commit()
            }.onFailure { error ->
                if (logger.isLoggable(LogPriority.ERROR)) {
                    logger.log(
                        LogPriority.ERROR,
                        "DefaultPrefsRestPlaqueDataSource",
                        "putPrefetchPlaque(key=${baseKey(key)}, model=$model)",
                        error,
                    )
                }
            }
        }
    }

    override suspend fun loadSubscriptionState(key: HomeRepository.CacheKey): List<NetworkWidgetModel2>? =
        withContext(ioDispatcher) {
            runCatching {
                preferences.getString(widgetsKey(key), null)?.let {
                    // The whole list is decoded in one step, so a single element that fails to
                    // decode makes the read return null.
                    json.decodeFromString<List<NetworkWidgetModel2>>(it)
                }
            }.onFailure { error ->
                if (logger.isLoggable(LogPriority.ERROR)) {
                    logger.log(
                        LogPriority.ERROR,
                        "DefaultPrefsRestPlaqueDataSource",
                        "getWidgets(key=${baseKey(key)}) error",
                        error,
                    )
                }
            }.getOrNull()
        }

    override suspend fun fetchHomeContent(key: HomeRepository.CacheKey, widgets: List<NetworkWidgetModel2>) {
        withContext(ioDispatcher) {
            runCatching {
                // Replaces the stored list as a whole. An empty list is stored as "[]" and reads
                // back as an empty list, not as null.
                preferences.edit()
                    .putString(widgetsKey(key), json.encodeToString(widgets))
                    .commit()
            }.onFailure { error ->
                if (logger.isLoggable(LogPriority.ERROR)) {
                    logger.log(
                        LogPriority.ERROR,
                        "DefaultPrefsRestPlaqueDataSource",
                        "putWidgets(key=${baseKey(key)}, model=$widgets)",
                        error,
                    )
                }
            }
        }
    }

    override suspend fun refreshHomeContent(key: HomeRepository.CacheKey, model: CallStartAction?) {
        withContext(ioDispatcher) {
            runCatching {
                // Only the fallback slot is written, and the prefetch slot for the same key keeps
                // its value.
                preferences.edit()
                    .putString(fallbackKey(key), json.encodeToString(model))
                    .commit()
            }.onFailure { error ->
                if (logger.isLoggable(LogPriority.ERROR)) {
                    logger.log(
                        LogPriority.ERROR,
                        "DefaultPrefsRestPlaqueDataSource",
                        "putFallbackPlaque(key=${baseKey(key)}, model=$model)",
                        error,
                    )
                }
            }
        }
    }

    override suspend fun clearHomeCache(key: HomeRepository.CacheKey): CallStartAction? =
        withContext(ioDispatcher) {
            runCatching {
                // Reads the slot that refreshHomeContent writes and leaves the stored entry in
                // place.
                preferences.getString(fallbackKey(key), null)?.let {
                    json.decodeFromString<CallStartAction>(it)
                }
            }.onFailure { error ->
                if (logger.isLoggable(LogPriority.ERROR)) {
                    logger.log(
                        LogPriority.ERROR,
                        "DefaultPrefsRestPlaqueDataSource",
                        "getFallbackModel(key=${baseKey(key)}) error",
                        error,
                    )
                }
            }.getOrNull()
        }
}
