/*
 * Reads and writes the Data root of GetContentsFromTimestampQuery, which holds one field,
 * contentsFromTimestamp. The nested object is handled by ContentsPageAdapter through obj(), which
 * writes the braces that ContentsPageAdapter itself leaves out.
 */
package app.graphql.adapters

import app.queries.GetContentsFromTimestampQuery.ContentsFromTimestamp
import app.queries.GetContentsFromTimestampQuery.Data
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

internal object ContentsQueryAdapter : Adapter<Data> {
  private val RESPONSE_NAMES = listOf("contentsFromTimestamp")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var contentsFromTimestamp: ContentsFromTimestamp? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Plain obj() does not buffer, so ContentsPageAdapter reads directly from the stream.
        0 -> contentsFromTimestamp = ContentsPageAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A response without contentsFromTimestamp fails here with NullPointerException.
    return Data(
      contentsFromTimestamp = contentsFromTimestamp!!
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("contentsFromTimestamp")
    ContentsPageAdapter.obj().toJson(writer, customScalarAdapters, value.contentsFromTimestamp)
  }
}
