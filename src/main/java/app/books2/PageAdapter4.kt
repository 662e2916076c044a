/*
 * Reads and writes the nullable progress part of a TextBookSyncItem: its __typename plus the
 * fields of a fragment that ReadingStatusAdapter parses from the same JSON object. Reading takes
 * two passes over one object, so the reader must be able to rewind. BookStateAdapter provides this
 * by wrapping this adapter with obj(true).
 */
package app.books2

import json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader

object PageAdapter4 : Adapter<TextBookSyncItem.Progress> {
  /**
   * Invokes fromJson, member by member.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TextBookSyncItem.Progress {
    var __typename: kotlin.String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment fields are read from the same object again.
    reader.rewind()
    val progressFragment = ReadingStatusAdapter.fromJson(reader,
        customScalarAdapters)

    // __typename is required, so the !! throws if the first pass never met that name.
    return TextBookSyncItem.Progress(
        __typename = __typename!!,
        progressFragment = progressFragment
    )
  }

  /**
   * Writes the fields without surrounding `beginObject()` and `endObject()`.
   */
  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TextBookSyncItem.Progress
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // The fragment's fields follow __typename directly inside the same object, with no name of
    // their own. This mirrors how reading pulls both from one object.
    ReadingStatusAdapter.toJson(writer, customScalarAdapters, value.progressFragment)
  }

  private val RESPONSE_NAMES: List<kotlin.String> = listOf(
      "__typename",
  )
}
