/*
 * Finds which badges a user has by decoding raw user-info JSON as an object and collecting the
 * keys whose value is the boolean true. Those keys then go with the allowed badge list to
 * filterAssigned.
 */
package com.yandex.passport.internal.badges

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase2
import com.yandex.passport.data.network.core.JsonProvider
import javax.inject.Inject
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

internal class GetBadgesUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
) : UseCase2<GetBadgesUseCase.Params, List<BadgeInfo>>(coroutineDispatchers.default) {

    override suspend fun run(parameters: Params): List<BadgeInfo> {
        // JSON that isn't an object makes decoding throw, and the exception leaves run.
        val userInfo = JsonProvider.json().decodeFromString<Map<String, JsonElement>>(parameters.rawUserInfo)
        val assignedBadges = userInfo
            .mapNotNull { (key, value) -> if ((value as? JsonPrimitive)?.booleanOrNull == true) key else null }
            .toSet()
        return filterAssigned(parameters.badges, assignedBadges)
    }

    data class Params(
        val rawUserInfo: String,
        val badges: List<BadgeInfo>,
    )

}
