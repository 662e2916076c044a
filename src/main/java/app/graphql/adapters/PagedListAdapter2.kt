/*
 * Converts the ReceivedItems object of AchievementSectionsQuery, a cursor string and a page list,
 * between JSON and ReceivedItems. Keys are read in any order and collected in locals. Each list
 * element goes through TypedNodeAdapter2 wrapped by obj(true) and then list(), so every element is
 * buffered before that adapter reads it.
 */
package app.graphql.adapters

import app.queries.AchievementSectionsQuery.ReceivedPage
import app.queries.AchievementSectionsQuery.ReceivedItems
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

internal object PagedListAdapter2 : Adapter<ReceivedItems> {
  private val RESPONSE_NAMES = listOf("cursor", "page")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReceivedItems {
    var cursor: String? = null
    var page: List<ReceivedPage>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> page = TypedNodeAdapter2.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both fields are required, and a missing cursor or page throws NullPointerException. The
    // element type is non-null, so the list cannot hold a null entry.
    return ReceivedItems(
      cursor = cursor!!,
      page = page!!
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ReceivedItems) {
    writer.name("cursor")
    StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
    
    writer.name("page")
    TypedNodeAdapter2.obj(true).list().toJson(writer, customScalarAdapters, value.page)
  }
}
