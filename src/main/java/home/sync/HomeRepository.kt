/*
 * Suspend contract for loading, refreshing, saving and clearing cached home-screen data, with
 * every call scoped by a CacheKey of user id, theme and subscription state.
 */
package home.sync

import com.yandex.plus.home.datasource.openapi.models.g0_2

interface HomeRepository {

    suspend fun loadSubscriptionState(key: CacheKey): Any

    suspend fun loadUserState(key: CacheKey): Any

    suspend fun fetchHomeContent(key: CacheKey, screenParams: List<String>): Any

    suspend fun refreshHomeContent(key: CacheKey, callStartAction: g0_2): Any

    suspend fun saveHomeContent(key: CacheKey, homeContent: g0_2): Any

    suspend fun clearHomeCache(key: CacheKey): Any

    data class CacheKey(
        val userId: Long?,
        val isLightTheme: Boolean,
        val subscriptionState: String?,
    ) {
        /**
         * Prints "Key(" instead of the data class default name; equality still compares all three
         * fields.
         */
        override fun toString(): String =
            "Key(userId=$userId, isLightTheme=$isLightTheme, subscriptionState=$subscriptionState)"
    }
}
