/*
 * Converts BookImpressionsQuery TextBook, which combines "__typename", a nested "impressions"
 * object and the AvailabilitySectionAdapter fragment, all read from the same JSON object. fromJson
 * takes the first two in one pass, then rewinds for the fragment. writeValue emits them in that
 * order, with the fragment's fields unnamed in the same object.
 */
package app.graphql.adapters

import app.queries.BookImpressionsQuery.TextBook
import app.queries.BookImpressionsQuery.Impressions
import app.books2.AvailabilitySectionAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object ImpressionsAdapter : Adapter<TextBook> {
  private val RESPONSE_NAMES = listOf(
    "__typename",
    "impressions"
  )
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TextBook {
    var impressions: Impressions? = null
    var actual: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> StringAdapter.fromJson(reader, customScalarAdapters).also { actual = it }
        1 -> {
          // Wrapped with obj(true), unlike the obj() calls in the other files; the wrapped
          // ChannelRefAdapter calls rewind on the reader it is given.
          impressions = ChannelRefAdapter.obj(true).fromJson(reader, customScalarAdapters)
        }
        else -> break
      }
    }
    // rewind so the fragment adapter reads the same object
    reader.rewind()
    val availabilitySnippetFragment = AvailabilitySectionAdapter.fromJson(reader, customScalarAdapters)
    // Both required fields are checked with !!, so a missing one throws. For example,
    // {"__typename":"TextBook","impressions":{...}} gives actual "TextBook" and impressions from
    // ChannelRefAdapter.
    return TextBook(
      __typename = actual!!,
      impressions = impressions!!,
      availabilitySnippetTextBookFragment = availabilitySnippetFragment
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: TextBook) {
    writeValue(writer, customScalarAdapters, value)
  }


  fun writeValue(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: TextBook) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("impressions")
    ChannelRefAdapter.obj(true).toJson(writer, customScalarAdapters, value.impressions)
    AvailabilitySectionAdapter.toJson(writer, customScalarAdapters, value.availabilitySnippetTextBookFragment)
  }
}
