/*
 * Converts one JSON object into a SnippetTextSerialFragment and back. fromJson first collects the
 * object's own __typename, book and availability fields. It then rewinds three times so that
 * AvailabilityBookAdapter2, EpisodesDataAdapter and ReadersCountAdapter3 can each pick out their
 * own fragment from that same object. The nested book and availability objects go through
 * AudiobookItemAdapter and SnippetFragmentAdapter. toJson writes the same pieces in the same
 * order, and the three fragment adapters add their fields straight into the enclosing object.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object AudiobookAvailabilityAdapter : Adapter<SnippetTextSerialFragment> {
  private val RESPONSE_NAMES = listOf<String>(
    "__typename",
    "book",
    "availability",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnippetTextSerialFragment {
    var typename: String? = null
    var book: SnippetTextSerialFragment.Book? = null
    var availability: SnippetTextSerialFragment.Availability? = null
    // The loop stops as soon as selectName returns anything outside the indices 0 to 2 of
    // RESPONSE_NAMES.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers the nested book object, so AudiobookItemAdapter can rewind over it to
        // read its own fragment.
        1 -> book = AudiobookItemAdapter.obj(true).fromJson(reader, customScalarAdapters)
        2 ->
          availability = SnippetFragmentAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Each fragment reads the same object again from the start
    reader.rewind()
    val textSerialFragment = AvailabilityBookAdapter2.fromJson(reader, customScalarAdapters)
    reader.rewind()
    val episodesTextSerialFragment = EpisodesDataAdapter.fromJson(reader, customScalarAdapters)

    reader.rewind()
    val readersCountTextSerialFragment = ReadersCountAdapter3.fromJson(reader, customScalarAdapters)

    // Each !! throws NullPointerException if its key never appeared; the three fragment values are
    // used exactly as their adapters returned them.
    return SnippetTextSerialFragment(
      __typename = typename!!,
      book = book!!,
      availability = availability!!,
      textSerialFragment = textSerialFragment,
      episodesTextSerialFragment = episodesTextSerialFragment,
      readersCountTextSerialFragment = readersCountTextSerialFragment,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SnippetTextSerialFragment,
  ) {
    // There is no beginObject or endObject here: the caller frames the object, and the fragment
    // adapters below write their fields into it without a name of their own.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("book")
    AudiobookItemAdapter.obj(true).toJson(writer, customScalarAdapters,
        value.book)
    writer.name("availability")
    SnippetFragmentAdapter.obj(true).toJson(writer, customScalarAdapters,
        value.availability)

    AvailabilityBookAdapter2.toJson(writer, customScalarAdapters, value.textSerialFragment)
    EpisodesDataAdapter.write(writer, customScalarAdapters, value.episodesTextSerialFragment)
    ReadersCountAdapter3.toJson(writer, customScalarAdapters, value.readersCountTextSerialFragment)
  }
}
