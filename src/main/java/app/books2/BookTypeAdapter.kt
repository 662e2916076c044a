/*
 * Converts a polymorphic page object for RatingSectionFragment, choosing which book fragments to
 * read from its __typename. fromJson first finds the typename, then tests four type conditions.
 * For each one that matches, it rewinds the reader and lets the matching fragment adapter parse
 * the whole object again, and fragments that don't match stay null. toJson mirrors this by writing
 * the typename and then each non-null fragment, so all the fragments' fields share one JSON
 * object.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.possibleTypes
import json.JsonWriter2

object BookTypeAdapter : Adapter<RatingSectionFragment.Page> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RatingSectionFragment.Page {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without a typename the fragments cannot be chosen, so parsing stops with
    // IllegalStateException.
    check(__typename != null) {
      "__typename was not found"
    }

    var audioBookFragment: AudioBookFragment? = null
    // Each condition is checked on its own against the typename: "TextBook" fills only
    // textBookFragment, and an unlisted typename such as "Magazine" leaves all four null.
    if (possibleTypes("AudioBook").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      // Each matching fragment is read again from the start of the same object
      reader.rewind()
      audioBookFragment = AvailabilityBookAdapter3.fromJson(reader, customScalarAdapters)
    }
    var comicBookFragment: ComicBookFragment? = null
    if (possibleTypes("ComicBook").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      comicBookFragment = AvailabilityBookAdapter.fromJson(reader, customScalarAdapters)
    }
    var textBookFragment: TextBook? = null
    if (possibleTypes("TextBook").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      textBookFragment = AvailabilityBookAdapter5.fromJson(reader, customScalarAdapters)
    }
    var textSerialFragment: TextSerialFragment? = null
    if (possibleTypes("TextSerial").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      textSerialFragment = AvailabilityBookAdapter2.fromJson(reader, customScalarAdapters)
    }

    return RatingSectionFragment.Page(
        __typename = __typename,
        audioBookFragment = audioBookFragment,
        comicBookFragment = comicBookFragment,
        textBookFragment = textBookFragment,
        textSerialFragment = textSerialFragment
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, `value`: RatingSectionFragment.Page) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Null fragments are skipped, so the output holds only the fields of fragments that were read.
    if (value.audioBookFragment != null) {
      AvailabilityBookAdapter3.toJson(writer, customScalarAdapters, value.audioBookFragment)
    }
    if (value.comicBookFragment != null) {
      AvailabilityBookAdapter.toJson(writer, customScalarAdapters, value.comicBookFragment)
    }
    if (value.textBookFragment != null) {
      AvailabilityBookAdapter5.toJson(writer, customScalarAdapters, value.textBookFragment)
    }
    if (value.textSerialFragment != null) {
      AvailabilityBookAdapter2.toJson(writer, customScalarAdapters, value.textSerialFragment)
    }
  }
}
