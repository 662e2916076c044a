/*
 * Maps the not-received items page of the achievement-sections query: a required cursor string
 * plus a required list of entries. Each entry is read or written through a buffered
 * TypedRefAdapter.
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

object PageCursorAdapter2 : Adapter<AchievementSectionsQuery.NotReceivedItems> {
  /**
   * Index 0 is cursor and index 1 is page, matching the when branches below; the JSON may give
   * them in either order.
   */
  private val RESPONSE_NAMES = listOf("cursor", "page")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AchievementSectionsQuery.NotReceivedItems {
    var cursor: String? = null
    var page: List<AchievementSectionsQuery.NotReceivedPage>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
        // list() applies the buffered element adapter to every array item in turn. An empty array
        // yields an empty list rather than null.
        1 -> page = TypedRefAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both fields are required. If either is missing, the !! throws a NullPointerException.
    return AchievementSectionsQuery.NotReceivedItems(
      cursor = cursor!!,
      page = page!!
    )
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AchievementSectionsQuery.NotReceivedItems,
  ) {
    writer.name("cursor")
    StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
    writer.name("page")
    // Fields are written cursor first, then page, regardless of the order in which they were read.
    TypedRefAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.page)
  }
}
