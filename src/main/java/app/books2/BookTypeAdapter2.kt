/*
 * Converts one book page object between JSON and BookItemsFragment.Page. Reading first scans the
 * object for __typename, then tests it against four type conditions: TextBook, TextSerial,
 * AudioBook and ComicBook. For each condition that holds, the reader is rewound and the whole
 * object goes to that condition's fragment adapter, so several fragments can parse the same
 * fields. Writing emits __typename and then lets every non-null fragment write its own fields into
 * the same object.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.possibleTypes
import json.JsonWriter2

object BookTypeAdapter2 : Adapter<BookItemsFragment.Page> {
  /**
   * selectName returns the index of a matched name in this list, so index 0 means __typename and
   * any other result ends the scan.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookItemsFragment.Page {
    var __typename: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // The type conditions below need __typename, so a missing one fails here with an
    // IllegalStateException before any fragment is read.
    check(__typename != null) { "__typename was not found" }
    // Every fragment starts as null and stays null unless its condition holds; a __typename of
    // "AudioBook", for example, fills only audioBookSnippet.
    var textBookSnippet: AvailabilitySnippetTextBook? = null
    var textSerialSnippet: AvailabilitySnippetTextSerialFragment? = null
    var audioBookSnippet: AudioBookSnippetFragment? = null
    var comicBookSnippet: AvailabilitySnippetComicBookFragment? = null
    // Each matching type condition rewinds and reads its own fragment
    if (possibleTypes("TextBook").evaluate(customScalarAdapters.adapterContext.variables(),
        __typename, customScalarAdapters.adapterContext, null)) {
      // The scan above has already consumed the object's fields, so without this rewind the
      // fragment adapter would start past them.
      reader.rewind()
      textBookSnippet = AvailabilitySectionAdapter.fromJson(reader, customScalarAdapters)
    }
    if (possibleTypes("TextSerial").evaluate(customScalarAdapters.adapterContext.variables(),
        __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      textSerialSnippet = AvailabilityResultAdapter.fromJson(reader, customScalarAdapters)
    }
    if (possibleTypes("AudioBook").evaluate(customScalarAdapters.adapterContext.variables(),
        __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      audioBookSnippet = AvailabilitySnippetFragmentAdapter.fromJson(reader,
          customScalarAdapters)
    }
    if (possibleTypes("ComicBook").evaluate(customScalarAdapters.adapterContext.variables(),
        __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      comicBookSnippet = ItemAvailabilityAdapter.fromJson(reader, customScalarAdapters)
    }

    return BookItemsFragment.Page(
      __typename = __typename,
      textBookSnippet = textBookSnippet,
      textSerialSnippet = textSerialSnippet,
      audioBookSnippet = audioBookSnippet,
      comicBookSnippet = comicBookSnippet
    )
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: BookItemsFragment.Page
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Fragments carry no field name of their own; each non-null one adds its fields directly after
    // __typename, in this fixed order.
    if (value.textBookSnippet != null)  {
      AvailabilitySectionAdapter.toJson(writer, customScalarAdapters, value.textBookSnippet)
    }
    if (value.textSerialSnippet != null)  {
      AvailabilityResultAdapter.toJson(writer, customScalarAdapters, value.textSerialSnippet)
    }
    if (value.audioBookSnippet != null)  {
      AvailabilitySnippetFragmentAdapter.toJson(writer, customScalarAdapters,
          value.audioBookSnippet)
    }
    if (value.comicBookSnippet != null)  {
      ItemAvailabilityAdapter.toJson(writer, customScalarAdapters, value.comicBookSnippet)
    }
  }
}
