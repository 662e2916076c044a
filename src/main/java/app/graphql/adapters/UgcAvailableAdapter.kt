/*
 * Handles GetBookshelfQuery.OnUgcAvailable, which carries only __typename. fromJson skips every
 * other field, and toJson writes that one field back. UgcResultAdapter calls it after a rewind
 * when the typename is UgcAvailable.
 */
package app.graphql.adapters

import app.queries.GetBookshelfQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UgcAvailableAdapter : Adapter<GetBookshelfQuery.OnUgcAvailable> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : GetBookshelfQuery.OnUgcAvailable {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing __typename makes !! throw a NullPointerException.
    return GetBookshelfQuery.OnUgcAvailable(
        __typename = typename!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetBookshelfQuery.OnUgcAvailable) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

  }
}
