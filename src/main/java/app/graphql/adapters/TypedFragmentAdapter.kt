/*
 * Builds PersonV2Query.AudiobooksAltEntry by reading one JSON object twice. A first pass takes
 * __typename; after a rewind, QuotesPageAdapter reads the whole object as a fragment. No type
 * check comes first, so the fragment is read whatever the typename is. toJson writes __typename
 * and then the fragment's output into the same object.
 */
package app.graphql.adapters

import app.books2.QuotesPageAdapter
import app.queries.PersonV2Query
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedFragmentAdapter : Adapter<PersonV2Query.AudiobooksAltEntry> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : PersonV2Query.AudiobooksAltEntry {
    var typename: String? = null

    while (true) {
      // All other fields are skipped on this first pass.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Read the same object again for the fragment's fields
    reader.rewind()
    // This needs a rewindable reader, such as the buffered one that obj(true) produces. It runs
    // before the typename check, so a missing __typename fails only after the fragment has been
    // read.
    val audiobookItemsFragment = QuotesPageAdapter.fromJson(reader, customScalarAdapters)

    // !! throws a NullPointerException when __typename was absent.
    return PersonV2Query.AudiobooksAltEntry(
        __typename = typename!!,
        audiobookItemsFragment = audiobookItemsFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonV2Query.AudiobooksAltEntry) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    QuotesPageAdapter.toJson(writer, customScalarAdapters, value.audiobookItemsFragment)
  }
}
