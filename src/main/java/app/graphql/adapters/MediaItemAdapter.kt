/*
 * Decodes a bookshelf post item whose fields depend on its concrete GraphQL type. fromJson first
 * scans the object for __typename. Then, for each of four type names that matches it, fromJson
 * rewinds the reader and reads the whole object again with that type's fragment adapter, and
 * fragments that do not match stay null. toJson reverses this by writing __typename and then the
 * fields of every non-null fragment into the same object. rewind works only when the reader holds
 * the whole object, so the item has to be read through a buffered reader, such as one made by
 * obj(true).
 */
package app.graphql.adapters

import app.books2.AudioBookSnippetFragment
import app.books2.AvailabilitySnippetComicBookFragment
import app.books2.AvailabilitySnippetTextBook
import app.books2.AvailabilitySnippetTextSerialFragment
import app.books2.AvailabilitySnippetFragmentAdapter
import app.books2.AvailabilitySectionAdapter
import app.books2.AvailabilityResultAdapter
import app.books2.ItemAvailabilityAdapter
import app.queries.BookshelfPostsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

internal object MediaItemAdapter : Adapter<BookshelfPostsQuery.Item> {
  /**
   * The first pass picks out only __typename; the fragment adapters read all the other fields on
   * the later passes.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookshelfPostsQuery.Item {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // None of the type checks below can be decided without a typename, so an object with no
    // __typename fails here before any fragment is read.
    if (typename == null) {
      throw IllegalStateException("__typename was not found")
    }

    // Each fragment whose type condition matches is read from the same object again
    var availabilitySnippetAudioBookFragment: AudioBookSnippetFragment? = null
    // Each possibleTypes check names a different single type, so a typename of "TextBook" fills
    // only availabilitySnippetTextBookFragment and the other three stay null. A typename that none
    // of the four names yields an Item with only __typename set.
    if (possibleTypes("AudioBook").evaluate(
        customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      // The first pass left the reader at the end of the object. rewind moves it back to the start
      // so the fragment adapter sees every field, including any that came before __typename.
      reader.rewind()
      availabilitySnippetAudioBookFragment = AvailabilitySnippetFragmentAdapter.fromJson(reader,
          customScalarAdapters)
    }

    var availabilitySnippetComicBookFragment: AvailabilitySnippetComicBookFragment? = null
    if (possibleTypes("ComicBook").evaluate(
        customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      availabilitySnippetComicBookFragment = ItemAvailabilityAdapter.fromJson(reader,
          customScalarAdapters)
    }

    var availabilitySnippetTextBookFragment: AvailabilitySnippetTextBook? = null
    if (possibleTypes("TextBook").evaluate(
        customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      availabilitySnippetTextBookFragment = AvailabilitySectionAdapter.fromJson(reader,
          customScalarAdapters)
    }

    var availabilitySnippetTextSerialFragment: AvailabilitySnippetTextSerialFragment? = null
    if (possibleTypes("TextSerial").evaluate(
        customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      availabilitySnippetTextSerialFragment = AvailabilityResultAdapter.fromJson(reader,
          customScalarAdapters)
    }

    return BookshelfPostsQuery.Item(
      __typename = typename,
      availabilitySnippetAudioBookFragment = availabilitySnippetAudioBookFragment,
      availabilitySnippetComicBookFragment = availabilitySnippetComicBookFragment,
      availabilitySnippetTextBookFragment = availabilitySnippetTextBookFragment,
      availabilitySnippetTextSerialFragment = availabilitySnippetTextSerialFragment,
    )
  }

  /**
   * No object is opened here; the caller's object wrapper supplies it. Each fragment adapter adds
   * its fields beside __typename instead of nesting them.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookshelfPostsQuery.Item) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The null checks keep absent fragments out of the output. An item read with typename
    // ComicBook writes back __typename plus only the comic book fragment's fields.
    if (value.availabilitySnippetAudioBookFragment != null) {
      AvailabilitySnippetFragmentAdapter.toJson(writer, customScalarAdapters,
          value.availabilitySnippetAudioBookFragment)
    }
    if (value.availabilitySnippetComicBookFragment != null) {
      ItemAvailabilityAdapter.toJson(writer, customScalarAdapters,
          value.availabilitySnippetComicBookFragment)
    }
    if (value.availabilitySnippetTextBookFragment != null) {
      AvailabilitySectionAdapter.toJson(writer, customScalarAdapters,
          value.availabilitySnippetTextBookFragment)
    }
    if (value.availabilitySnippetTextSerialFragment != null) {
      AvailabilityResultAdapter.toJson(writer, customScalarAdapters,
          value.availabilitySnippetTextSerialFragment)
    }
  }
}
