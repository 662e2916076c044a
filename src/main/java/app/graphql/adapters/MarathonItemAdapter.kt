/*
 * Converts the marathon object of MarathonQuery between JSON and objects. fromJson fills ten local
 * variables as selectName reports each field's index. It then builds Marathon, forcing every field
 * except days and totalDays with !!. toJson writes the same ten fields in the order of
 * FIELD_NAMES. state and marathonUserState go through their own adapters from app.graphql.adapter,
 * and the rest through Apollo's Int and String adapters.
 */
package app.graphql.adapters

import app.graphql.adapter.MarathonStateAdapter
import app.graphql.adapter.MarathonUserStateAdapter
import app.queries.MarathonQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

/**
 * The marathon object of the marathon query; only days and totalDays may be null.
 */
object MarathonItemAdapter : Adapter<MarathonQuery.Marathon> {
    /**
     * Keys may arrive in any order, because each branch stores its value by index, and a repeated
     * key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarathonQuery.Marathon {
        var chancesCount: Int? = null
        var days: Int? = null
        var landingUrl: String? = null
        var marathonStreak: Int? = null
        var state: com.lanvivan.graphql.schema.type.MarathonState? = null
        var marathonUserState: com.lanvivan.graphql.schema.type.MarathonUserState? = null
        var streak: Int? = null
        var subtitle: String? = null
        var title: String? = null
        var totalDays: Int? = null

        while (true) {
            // selectName matches the next key against FIELD_NAMES. For "streak" it returns 6, and
            // the value goes into streak.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> chancesCount = IntAdapter.fromJson(reader, customScalarAdapters)
                // days is read with NullableIntAdapter, so a JSON null is stored as null.
                1 -> days = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                2 -> landingUrl = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> marathonStreak = IntAdapter.fromJson(reader, customScalarAdapters)
                4 -> state = MarathonStateAdapter.fromJson(reader, customScalarAdapters)
                5 -> marathonUserState = MarathonUserStateAdapter.fromJson(reader, customScalarAdapters)
                6 -> streak = IntAdapter.fromJson(reader, customScalarAdapters)
                7 -> subtitle = StringAdapter.fromJson(reader, customScalarAdapters)
                8 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                9 -> totalDays = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing required key, for example no landingUrl, makes its !! throw a
        // NullPointerException before Marathon is built. A missing days or totalDays just stays
        // null.
        return MarathonQuery.Marathon(
            chancesCount = chancesCount!!,
            days = days,
            landingUrl = landingUrl!!,
            marathonStreak = marathonStreak!!,
            state = state!!,
            marathonUserState = marathonUserState!!,
            streak = streak!!,
            subtitle = subtitle!!,
            title = title!!,
            totalDays = totalDays,
        )
    }

    /**
     * Writes every field, including null days and totalDays, which NullableIntAdapter writes as
     * JSON null.
     */
    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: MarathonQuery.Marathon) {
        writer.name("chancesCount")
        IntAdapter.toJson(writer, customScalarAdapters, value.chancesCount)
        writer.name("days")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.days)
        writer.name("landingUrl")
        StringAdapter.toJson(writer, customScalarAdapters, value.landingUrl)
        writer.name("marathonStreak")
        IntAdapter.toJson(writer, customScalarAdapters, value.marathonStreak)
        writer.name("state")
        MarathonStateAdapter.toJson(writer, customScalarAdapters, value.state)
        writer.name("marathonUserState")
        MarathonUserStateAdapter.toJson(writer, customScalarAdapters, value.marathonUserState)
        writer.name("streak")
        IntAdapter.toJson(writer, customScalarAdapters, value.streak)
        writer.name("subtitle")
        StringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("totalDays")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalDays)
    }

    /**
     * The order of the fields of the query's document; the indexes match the when branches.
     */
    private val FIELD_NAMES = listOf(
        "chancesCount", "days", "landingUrl", "marathonStreak", "state",
        "marathonUserState", "streak", "subtitle", "title", "totalDays",
    )
}
