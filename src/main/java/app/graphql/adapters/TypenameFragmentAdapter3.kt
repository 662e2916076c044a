/*
 * Reads an audiobooks entry of PersonV2Query in two passes over one object: first its __typename,
 * then, after rewinding, the fragment fields that QuotesPageAdapter reads. The rewind needs a
 * buffered reader, which BooksAdapter2 supplies by wrapping this adapter with obj(true).
 */
package app.graphql.adapters

import app.books2.QuotesPageAdapter
import app.queries.PersonV2Query
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("NAME_SHADOWING")
internal object TypenameFragmentAdapter3 : Adapter<PersonV2Query.AudiobooksEntry> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonV2Query.AudiobooksEntry {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment fields are read from the same object again
    reader.rewind()
    // This read runs whatever the typename is; unlike MediaItemAdapter, no type check guards it.
    val quotesPage = QuotesPageAdapter.fromJson(reader, customScalarAdapters)

    // A missing __typename still lets the fragment be read first, and then !! fails here with a
    // NullPointerException.
    return PersonV2Query.AudiobooksEntry(
      __typename = typename!!,
      audiobookItemsFragment = quotesPage,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonV2Query.AudiobooksEntry) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment fields are written flat beside __typename, matching the single object the
    // reader rewinds over.
    QuotesPageAdapter.toJson(writer, customScalarAdapters, value.audiobookItemsFragment)
  }
}
