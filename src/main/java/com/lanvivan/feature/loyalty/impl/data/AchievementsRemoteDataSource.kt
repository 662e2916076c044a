/*
 * Loads achievement data through one Apollo GraphQL query, AchievementSectionsQuery, and maps its
 * sections into domain models. fetchCounters asks for all three sections from the start cursor and
 * returns an AchievementShowcase. fetchAchievements asks only for the section chosen by the given
 * type, at the given cursor, and returns that section's list. Both stamp the request with the
 * device time zone and the injected Clock's time. Both pass every item through the same item
 * mapper.
 */
package com.lanvivan.feature.loyalty.impl.data

import achievements.Achievement
import achievements.AchievementSection
import achievements.AchievementShowcase
import com.apollographql.apollo3.ApolloClient
import com.lanvivan.feature.loyalty.api.domain.model.achievements.AchievementType
import app.books2.AchievementFragment
import lanvivan.reading.ZonedDate
import achievements.AchievementList
import achievements.pageFromCursor
import paging.Cursor
import sync.progress2.Cursor2
import app.queries.AchievementSectionsQuery
import app.sync.Clock
import java.util.Date
import java.util.TimeZone
import javax.inject.Inject

class AchievementsRemoteDataSource @Inject constructor(
    private val apolloClient: ApolloClient,
    private val mdsImageMapper: AvatarUrlBuilder,
    private val timeProvider: Clock
) {

    companion object {

        /**
         * Items per section for fetchCounters. Both limits are 36, so the first load and later
         * pages ask for the same number per section.
         */
        private const val ACHIEVEMENT_LIMIT = 36
        private const val GET_ALL_ACHIEVEMENT_COUNT = 36
    }

    /**
     * Built anew for each request, so each query carries the Clock's current time and the device's
     * default zone id at call time.
     */
    private fun createTimeZoneInfo(): ZonedDate {
        return ZonedDate(
            zoneId = TimeZone.getDefault().id,
            date = Date(timeProvider.currentTimeMillis())
        )
    }

    /**
     * Shared by all three section mappers. A null progress stays null rather than becoming zero,
     * and every image URL is built at SQUARE_330.
     */
    private fun mapAchievementItem(
        achievementFragment: AchievementFragment
    ): Achievement = Achievement(
        uuid = achievementFragment.uuid,
        imageUrl = mdsImageMapper.buildAvatarUrl(
            achievementFragment.image.mdsImageFragment,
            MdsSize.SQUARE_330
        ),
        title = achievementFragment.title,
        progressText = achievementFragment.progressText,
        progress = achievementFragment.progress?.toFloat(),
        backgroundColor = achievementFragment.backgroundColor
    )

    /**
     * Maps the challenge section. The mapped items are joined with the section's cursor through
     * pageFromCursor, and title and total are copied unchanged.
     */
    private fun AchievementSectionsQuery.ChallengeAchievements.mapReadingStatistics(): AchievementSection = AchievementSection(
        achievements = items.page
            .map { mapAchievementItem(it.achievementFragment) }
            .pageFromCursor(items.cursor),
        title = title,
        total = total
    )

    /**
     * The same mapping as above, applied to the not-received section.
     */
    private fun AchievementSectionsQuery.NotReceivedAchievements.mapAchievementsSection(): AchievementSection = AchievementSection(
        achievements = items.page
            .map { mapAchievementItem(it.achievementFragment) }
            .pageFromCursor(items.cursor),
        title = title,
        total = total
    )

    /**
     * The same mapping again, applied to the received section.
     */
    private fun AchievementSectionsQuery.ReceivedAchievements.mapGoalSection(): AchievementSection = AchievementSection(
        achievements = items.page
            .map { mapAchievementItem(it.achievementFragment) }
            .pageFromCursor(items.cursor),
        title = title, total = total
    )

    /**
     * A null section becomes AchievementSection.EMPTY, so the showcase always holds all three
     * sections even when the query excluded one.
     */
    private fun AchievementSectionsQuery.Achievements.mapCountersResponse(): AchievementShowcase {
        return AchievementShowcase(
            received = receivedAchievements?.mapGoalSection() ?: AchievementSection.EMPTY,
            challenge = challengeAchievements?.mapReadingStatistics() ?: AchievementSection.EMPTY,
            notReceived = notReceivedAchievements?.mapAchievementsSection() ?: AchievementSection.EMPTY
        )
    }

    /**
     * All three include flags are true here. dataAssertNoErrors throws when the response has
     * errors or no data, so a failed request reaches the caller as an exception and not as empty
     * sections.
     */
    suspend fun fetchCounters(): AchievementShowcase {
        return apolloClient.query(
            query = AchievementSectionsQuery(
                requestTime = createTimeZoneInfo(),
                challengeStep = ACHIEVEMENT_LIMIT,
                notReceivedStep = ACHIEVEMENT_LIMIT,
                receivedStep = ACHIEVEMENT_LIMIT,
                includeChallenge = true,
                includeNotReceived = true,
                includeReceived = true,
                cursor = Cursor2.Start.value
            )
        ).execute()
            .dataAssertNoErrors.user.loyalty.achievements.mapCountersResponse()
    }

    /**
     * Each include flag matches exactly one type, so only the requested section is fetched. For
     * example, RECEIVED sends includeReceived true and the other two false, and getByType then
     * takes that section from the mapped showcase.
     */
    suspend fun fetchAchievements(
        cursor: Cursor,
        type: AchievementType
    ): AchievementList {
        return apolloClient.query(
            query = AchievementSectionsQuery(
                requestTime = createTimeZoneInfo(),
                challengeStep = GET_ALL_ACHIEVEMENT_COUNT,
                notReceivedStep = GET_ALL_ACHIEVEMENT_COUNT,
                receivedStep = GET_ALL_ACHIEVEMENT_COUNT,
                includeChallenge = type == AchievementType.CHALLENGE,
                includeNotReceived = type == AchievementType.NOT_RECEIVED,
                includeReceived = type == AchievementType.RECEIVED,
                cursor = cursor.value
            )
        )
            .execute()
            .dataAssertNoErrors
            .user
            .loyalty
            .achievements
            .mapCountersResponse()
            .getByType(type)
            .achievements
    }
}
