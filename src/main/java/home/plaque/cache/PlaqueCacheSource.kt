/*
 * Declares a suspending cache for plaque content, keyed by user, theme and subscription state,
 * with failures returned as Result values.
 */
package home.plaque.cache

import com.yandex.plus.home.plaque.repository.graphql.cache.dto.PlaqueDefinitionsDto

public interface PlaqueCacheSource {

    public suspend fun fetchPlaque(key: Key, definitions: PlaqueDefinitionsDto): Result<String?>

    public suspend fun clearPlaque(key: Key): Result<String?>

    public data class Key(
        val userId: Long?,
        val isLightTheme: Boolean,
        val subscriptionState: String?,
    )
}
