/*
 * Converts the contentsFromTimestamp object of GetContentsFromTimestampQuery between JSON and
 * ContentsFromTimestamp. fromJson fills three locals in whatever order the keys arrive, then
 * builds the object once the loop ends. toJson writes the same three fields in a fixed order but
 * leaves opening and closing the object to its caller. Each page entry goes through
 * MediaItemAdapter2 wrapped by obj(true) and then list().
 */
package app.graphql.adapters

import app.queries.GetContentsFromTimestampQuery.ContentsFromTimestamp
import app.queries.GetContentsFromTimestampQuery.Page
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import lanvivan.reading.ZonedDate
import json.JsonWriter2
import scalar.TimestampAdapter

internal object ContentsPageAdapter : Adapter<ContentsFromTimestamp> {
  /**
   * The order matters: selectName returns a position in this list, and the when branches in
   * fromJson match on that index.
   */
  private val RESPONSE_NAMES = listOf("cursor", "lastSyncServerTimestamp", "page")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentsFromTimestamp {
    var cursor: String? = null
    var lastSyncServerTimestamp: ZonedDate? = null
    var page: List<Page>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> lastSyncServerTimestamp = TimestampAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers each element before MediaItemAdapter2 reads it, and list() applies
        // that to every array entry.
        2 -> page = MediaItemAdapter2.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // All three fields are required; a missing key leaves its local null, and the !! throws
    // NullPointerException here.
    return ContentsFromTimestamp(
      cursor = cursor!!,
      lastSyncServerTimestamp = lastSyncServerTimestamp!!,
      page = page!!
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ContentsFromTimestamp) {
    writer.name("cursor")
    StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
    writer.name("lastSyncServerTimestamp")
    TimestampAdapter.toJson(writer, customScalarAdapters, value.lastSyncServerTimestamp)
    writer.name("page")
    MediaItemAdapter2.obj(true).list().toJson(writer, customScalarAdapters, value.page)
  }
}
