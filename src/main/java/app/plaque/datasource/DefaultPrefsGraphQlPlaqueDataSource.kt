/*
 * Caches plaque definitions as JSON strings in a private shared-preferences file, with one entry
 * for each combination of user, theme and subscription state. Both save and load switch to the
 * injected IO dispatcher and catch any failure. A failure is logged at error level when that level
 * is enabled. A failed save is dropped, and a failed or absent load returns null to the caller.
 */
package app.plaque.datasource

import android.content.Context
import androidx.core.content.edit
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.PlaqueDefinitionsDto
import com.yandex.plus.log.api.LogPriority
import home.plaque.cache.PlaqueCacheSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import app.log.LogSink

class DefaultPrefsGraphQlPlaqueDataSource(
    appContext: Context,
    private val logger: LogSink,
    private val ioDispatcher: CoroutineDispatcher
) : PlaqueCacheSource {
    private val preferences = appContext.getSharedPreferences(
        "plaque_definition_preferences",
        Context.MODE_PRIVATE
    )
    private val json = Json {
        i(true)
        e(true)
    }

    override suspend fun saveFallbackModel(key: PlaqueCacheSource.Key, plaque: PlaqueDefinitionsDto) {
        withContext(ioDispatcher) {
            runCatching {
                // With commit = true the write happens synchronously on the IO dispatcher, so the
                // entry is on disk before the suspend call returns.
                preferences.edit(commit = true) {
                    putString(key.keyFor(), json.encodeToString(PlaqueDefinitionsDto.serializer(), plaque))
                }
            }.onFailure { throwable ->
                if (logger.isEnabled(LogPriority.ERROR)) {
                    logger.logException(
                        LogPriority.ERROR,
                        "DefaultPrefsGraphQlPlaqueDataSource",
                        "saveFallbackModel(dao=$plaque)",
                        throwable
                    )
                }
            }
        }
    }

    override suspend fun getFallbackModel(key: PlaqueCacheSource.Key): PlaqueDefinitionsDto? =
        withContext(ioDispatcher) {
            runCatching {
                // A missing key yields null without decoding. A stored string that fails to decode
                // is caught below and also ends as null through getOrNull.
                preferences.getString(key.keyFor(), null)?.let {
                    json.decodeFromString(PlaqueDefinitionsDto.serializer(), it)
                }
            }.onFailure { throwable ->
                if (logger.isEnabled(LogPriority.ERROR)) {
                    logger.logException(
                        LogPriority.ERROR,
                        "DefaultPrefsGraphQlPlaqueDataSource",
                        "getFallbackModel error",
                        throwable
                    )
                }
            }.getOrNull()
        }

    /**
     * For user 42 on the light theme the key is "42|true|" followed by the subscription state's
     * string form. Changing this format leaves entries saved under the old keys unreadable.
     */
    private fun PlaqueCacheSource.Key.keyFor() = "$userId|$isLightTheme|$subscriptionState"
}
