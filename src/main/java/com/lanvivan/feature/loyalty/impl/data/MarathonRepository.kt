/*
 * Fetches the current marathon, sending the clock time with the device's default zone, and maps it
 * to Marathon. A marathon is kept only when its state and the user's state form one of four
 * accepted pairs; any other pair, or no marathon, gives null. Missing day counts become 0.
 */
package com.lanvivan.feature.loyalty.impl.data

import com.lanvivan.feature.loyalty.api.domain.model.Marathon
import com.lanvivan.feature.loyalty.api.domain.model.MarathonState
import com.lanvivan.graphql.schema.type.MarathonUserState
import lanvivan.reading.ZonedDate
import app.sync.Clock
import app.graphql.GraphQlClient
import app.queries.MarathonQuery
import java.util.Date
import java.util.TimeZone
import javax.inject.Inject
import com.lanvivan.graphql.schema.type.MarathonState as MarathonStateGql

class MarathonRepository @Inject constructor(private val apolloClient: GraphQlClient,
                                             private val timeProvider: Clock) {

    suspend fun loadMarathon(): Marathon? {
        val zonedDate = ZonedDate(
            zoneId = TimeZone.getDefault().id,
            date = Date(timeProvider.currentTimeMillis())
        )
        val response = apolloClient.query(
            MarathonQuery(
                requestTime = zonedDate,
            )
        ).execute()
        return response.dataAssertNoErrors.marathon?.mapMarathon()
    }

    private fun MarathonQuery.Marathon.mapMarathon(): Marathon? {
        // The elvis return inside the argument list leaves mapMarathon with null before any
        // Marathon is built.
        return Marathon(
            state = mapMarathonState(
                marathonState = state,
                userState = marathonUserState
            ) ?: return null,
            title = title,
            subtitle = subtitle,
            landingUrl = landingUrl,
            chancesCount = chancesCount,
            streak = streak,
            marathonStreak = marathonStreak,
            days = days ?: 0,
            totalDays = totalDays ?: 0
        )
    }

    private fun mapMarathonState(
        marathonState: MarathonStateGql,
        userState: MarathonUserState?,
    ) = when {
        // NOT_ACCEPTED only maps while ACTIVE; PREPARING_RESULTS and FINISHED need ACCEPTED. For
        // example, FINISHED with NOT_ACCEPTED or a null user state gives null.
        marathonState == MarathonStateGql.ACTIVE && userState == MarathonUserState.NOT_ACCEPTED -> MarathonState.INITIAL
        marathonState == MarathonStateGql.ACTIVE && userState == MarathonUserState.ACCEPTED -> MarathonState.ACCEPTED
        marathonState == MarathonStateGql.PREPARING_RESULTS && userState == MarathonUserState.ACCEPTED -> MarathonState.PREPARING_RESULTS
        marathonState == MarathonStateGql.FINISHED && userState == MarathonUserState.ACCEPTED -> MarathonState.FINISHED
        else -> null
    }
}
