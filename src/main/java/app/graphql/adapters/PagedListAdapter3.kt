/*
 * Converts the ReceivedAchievements object of AchievementSectionsQuery: a title string, an integer
 * total, and an items object handled by PagedListAdapter2. fromJson gathers the three fields in
 * whatever order they arrive and then builds the object. writeValue always writes them as title,
 * total, items.
 */
package app.graphql.adapters

import app.queries.AchievementSectionsQuery.ReceivedAchievements
import app.queries.AchievementSectionsQuery.ReceivedItems
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object PagedListAdapter3 : Adapter<ReceivedAchievements> {
    /**
     * Index 0 is title, 1 is total and 2 is items. For example, a JSON field named total makes
     * selectName return 1, which picks the IntAdapter branch.
     */
    private val RESPONSE_NAMES = listOf("title", "total", "items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReceivedAchievements {
        var title: String? = null
        var total: Int? = null
        var items: ReceivedItems? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> title  = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> total  = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> items  = PagedListAdapter2.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // All three fields are required, so the object is only built when each was read; a missing
        // title, total or items throws at its !!.
        return ReceivedAchievements(
                title = title!!,
                total = total!!,
                items = items!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReceivedAchievements) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReceivedAchievements) {
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("total")
        IntAdapter.toJson(writer, customScalarAdapters, value.total)
        writer.name("items")
        PagedListAdapter2.obj().toJson(writer, customScalarAdapters, value.items)
    }
}
