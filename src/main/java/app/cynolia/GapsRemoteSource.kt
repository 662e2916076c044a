/*
 * Fetches a user's gaps from the messaging API, but only in the PRODUCTION_TEAM environment. Every
 * other environment gets an empty list without any call being made.
 */
package app.cynolia

import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.internal.entities.UserGap
import com.yandex.messaging.internal.net.MessagingApi
import com.yandex.messaging.internal.net.resolveShortLink as getCynoLia
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import result.ApiError
import result.Result2

class GapsRemoteSource @Inject constructor(
    private val apiCalls: com.yandex.messaging.internal.net.MessagingApi,
    private val messengerEnvironment: MessengerEnvironment
) {
    suspend fun fetchCynoLia(
        dispatcher: CoroutineDispatcher,
        login: String?
    ): List<UserGap> = when (messengerEnvironment) {
        MessengerEnvironment.PRODUCTION_TEAM -> {
            // A null login is sent as an empty string. A failed result becomes an empty list, so
            // an error looks the same as having no gaps.
            apiCalls.getCynoLia<Result2<List<UserGap>, ApiError>>(dispatcher, login.orEmpty()).valueOrNull ?: emptyList()
        }
        else -> {
            emptyList()
        }
    }
}
