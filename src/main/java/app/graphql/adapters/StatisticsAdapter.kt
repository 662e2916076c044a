/*
 * Converts the loyalty object of LoyaltyWidgetQuery, with a required "statistics" field and
 * optional "goals" and "achievements", to and from LoyaltyWidgetQuery.Loyalty. Each field is
 * handled by its own nested adapter wrapped in obj(), and nullable() is added only for the two
 * optional ones. Writing emits all three keys in list order and writes null for an absent optional
 * value.
 */
package app.graphql.adapters

import app.queries.LoyaltyWidgetQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object StatisticsAdapter:Adapter<LoyaltyWidgetQuery.Loyalty> {
    /**
     * The position in this list is the index that selectName returns, so the when branches below
     * must keep the same order: statistics 0, goals 1, achievements 2.
     */
    private val RESPONSE_NAMES = listOf("statistics", "goals", "achievements")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): LoyaltyWidgetQuery.Loyalty {
        var statistics: LoyaltyWidgetQuery.Statistics? = null
        var goals: LoyaltyWidgetQuery.Goals? = null
        var achievements: LoyaltyWidgetQuery.Achievements? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // There is no nullable() wrapper here, so this branch expects an object rather
                // than null.
                0 -> statistics = StreakStatsAdapter.obj().fromJson(reader, customScalarAdapters)
                1 -> goals = YearGoalAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                2 -> achievements = AchievementsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only statistics is forced non-null, so a response without it throws a
        // NullPointerException, while a missing goals or achievements becomes null.
        return LoyaltyWidgetQuery.Loyalty(
            statistics!!,
            goals,
            achievements
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: LoyaltyWidgetQuery.Loyalty,
    ) {
        writer.name("statistics")
        StreakStatsAdapter.obj().toJson(writer, customScalarAdapters, value.statistics)
        writer.name("goals")
        YearGoalAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.goals)
        writer.name("achievements")
        AchievementsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.achievements)
    }
}
