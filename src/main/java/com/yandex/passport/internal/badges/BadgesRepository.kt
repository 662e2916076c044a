/*
 * Turns the cached badge specification JSON into BadgeInfo objects for the running app. It reads
 * the raw string from BadgesStorage, decodes it, picks the configuration whose platform is android
 * and whose package matches this app, and maps that configuration's badge ids to their
 * specifications. No cache, a decode error or no matching configuration all give an empty list.
 */
package com.yandex.passport.internal.badges

import android.content.Context
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.data.network.GetBadgesSpecificationRequest
import com.yandex.passport.data.network.core.JsonProvider
import javax.inject.Inject
import kotlinx.serialization.SerializationException

internal class BadgesRepository @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val context: Context,
    private val badgesStorage: BadgesStorage,
) : UseCase<Unit, List<BadgeInfo>>(coroutineDispatchers.default) {

    /**
     * Problems found in loadBadges come back as an empty list, not as a failed result.
     */
    override suspend fun run(params: Unit): Result<List<BadgeInfo>> = Result.success(loadBadges())

    private suspend fun loadBadges(): List<BadgeInfo> {
        return badgesStorage.load()?.let { rawData ->
            val data = try {
                JsonProvider.json().decodeFromString<GetBadgesSpecificationRequest.Result>(rawData)
            } catch (e: SerializationException) {
                // Corrupt cached data is deleted so later loads don't fail on it again; the return
                // exits loadBadges, not just the lambda.
                badgesStorage.clear()
                return emptyList()
            }

            // Only the first matching configuration counts.
            val availableBadges = data.appsConfiguration.firstOrNull {
                it.platform == "android" && it.`package` == context.packageName
            }?.badges ?: emptyList()
            // With duplicate names, associateBy keeps the last specification.
            val allBadges: Map<String, GetBadgesSpecificationRequest.BadgeSpecification> = data.badgesSpecification.associateBy { it.name }
            // Output follows the app's badge order, and ids that have no specification are
            // dropped.
            return availableBadges.mapNotNull { badgeId ->
                allBadges[badgeId]?.let { spec ->
                    BadgeInfo(
                        spec.name,
                        spec.strings,
                        spec.icons.mapValues { it.value.light },
                        spec.icons.mapValues { it.value.dark },
                    )
                }
            }
        } ?: emptyList()
    }

}
