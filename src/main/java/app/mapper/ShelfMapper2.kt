/*
 * Maps profile subscription queries. One function builds the subscription counter and age
 * restriction; the other builds a page of followed people with its cursor.
 */
package app.mapper

import app.profile.subscriptions.ProfileCounter
import app.profile.subscriptions.ProfileGraphQLDto
import app.profile.subscriptions.ProfileSubscriptions
import app.queries.ProfileSubsCountAgeRestrictionQuery
import app.queries.ProfileSubscriptionsQuery
import com.lanvivan.core.model.AgeRestriction
import sync.progress2.Cursor2
import sync.progress2.of

object ShelfMapper2 {

    internal fun toCountersWithRestriction(
        data: ProfileSubsCountAgeRestrictionQuery.Data?,
        cachedCounters: ProfileCounter,
        fromServer: Boolean
    ): ProfileGraphQLDto {
        val restriction = data?.profile?.userAgeRestriction?.let {
            AgeRestriction(name = it.name, maxAge = it.maxAge)
        }
        // The server count is used only when fromServer is set and a profile came back. Otherwise
        // the cached count is kept, so fromServer true with null data still gives the cached
        // value.
        val fromServerCounter = if (fromServer && data?.profile != null) {
            data.profile.personSubscriptionsCount
        } else {
            cachedCounters.count
        }
        return ProfileGraphQLDto(
            profileCounter = ProfileCounter(fromServerCounter),
            ageRestriction = restriction
        )
    }

    fun toShelfSearch(data: ProfileSubscriptionsQuery.Data): ProfileSubscriptions {
        val cursor = Cursor2.CursorFactory.fromString(data.profile.subscriptions.cursor)
        // Page entries without a person fragment are skipped, and hasNextPage is the inverse of
        // the cursor's end flag.
        val people = data.profile.subscriptions.page.mapNotNull { it.personFragment?.let { f -> PersonMapper.toPerson(f, it.subscriptionPersonFragment) } }
        val items = people.of(hasNextPage = !cursor.isEnd)
        return ProfileSubscriptions(items, cursor)
    }
}
