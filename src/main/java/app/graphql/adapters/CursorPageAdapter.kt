/*
 * Reads and writes the challenge items page of the achievement sections query, which is a cursor
 * string plus a list of ChallengePage entries. fromJson accepts the two fields in either order.
 * Each entry goes through TypedLinkAdapter2 as a buffered object inside a JSON array. writeValue
 * emits cursor first and page second, and toJson only calls it.
 */
package app.graphql.adapters

import app.queries.AchievementSectionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object CursorPageAdapter : Adapter<AchievementSectionsQuery.ChallengeItems> {
    private val RESPONSE_NAMES = listOf("cursor", "page")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AchievementSectionsQuery.ChallengeItems {
        var cursor: String? = null
        var page: List<AchievementSectionsQuery.ChallengePage>? = null

        // selectName gives "cursor" index 0 and "page" index 1, by their position in
        // RESPONSE_NAMES. Reordering that list means swapping these branches too. A field seen
        // twice overwrites the earlier value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> page = TypedLinkAdapter2.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both fields are required: if either is missing, its !! throws a NullPointerException. An
        // empty JSON array still gives an empty, non-null page.
        return AchievementSectionsQuery.ChallengeItems(cursor!!, page!!)
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: AchievementSectionsQuery.ChallengeItems) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: AchievementSectionsQuery.ChallengeItems) {
        writer.name("cursor")
        StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
        writer.name("page")
        TypedLinkAdapter2.obj(true).list().toJson(writer, customScalarAdapters, value.page)
    }
}
