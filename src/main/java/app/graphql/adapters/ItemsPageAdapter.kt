/*
 * Reads and writes the not-received achievements block: a title string, a total count, and an
 * items object that PageCursorAdapter2 handles. All three fields are required, so parsing fails
 * rather than returning a partial object.
 */
package app.graphql.adapters

import app.queries.AchievementSectionsQuery.NotReceivedAchievements
import app.queries.AchievementSectionsQuery.NotReceivedItems
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object ItemsPageAdapter: Adapter<NotReceivedAchievements> {
  private val RESPONSE_KEYS = listOf("title", "total", "items")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): NotReceivedAchievements {
    var title: String? = null
    var total: Int? = null
    var items: NotReceivedItems? = null
    // Each matching key fills its variable. The loop ends on the first selectName result outside 0
    // to 2.
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> items = PageCursorAdapter2.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Each !! throws NullPointerException if its key was absent. For example, a response with
    // title and total but no items fails here.
    return NotReceivedAchievements(
      title = title!!,
      total = total!!,
      items = items!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: NotReceivedAchievements,
  ) {
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("total")
    IntAdapter.toJson(writer, customScalarAdapters, value.total)
    writer.name("items")
    PageCursorAdapter2.obj().toJson(writer, customScalarAdapters, value.items)
  }
}
