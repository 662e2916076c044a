/*
 * Converts a polymorphic page object of the user library query between JSON and
 * UserLibraryQuery.Page. fromJson first reads __typename. Then, for each of four type conditions
 * the typename satisfies, it rewinds the reader and lets the matching fragment adapter parse the
 * whole object again. Fragments whose condition fails stay null. toJson reverses this: it writes
 * __typename and then the fields of every non-null fragment into the same open object, which is
 * why the reader must support rewind when reading.
 */
package app.graphql.adapters

import app.books2.AudioBookSnippetFragment
import app.books2.AvailabilityResultAdapter
import app.books2.AvailabilitySectionAdapter
import app.books2.AvailabilitySnippetComicBookFragment
import app.books2.AvailabilitySnippetFragmentAdapter
import app.books2.AvailabilitySnippetTextBook
import app.books2.AvailabilitySnippetTextSerialFragment
import app.books2.ItemAvailabilityAdapter
import app.queries.UserLibraryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes

object BookItemAdapter : Adapter<UserLibraryQuery.Page> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: CustomScalarAdapters): UserLibraryQuery.Page {
    var typename: kotlin.String? = null
    // The loop keeps only __typename and stops as soon as selectName returns anything but 0,
    // leaving the other fields for the fragment adapters.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing typename fails here with IllegalStateException, because every type check below
    // needs it and the Page constructor takes it without a null check.
    check(typename != null) { "__typename was not found" }

    // Each fragment is read from the start of the object when the typename matches
    var availabilitySnippetTextBookFragment: AvailabilitySnippetTextBook? = null
    // The four checks are independent and none returns early, so a typename meeting several
    // conditions would fill several fragments. For __typename "TextBook" only this first check
    // holds and the other three fields stay null.
    if (possibleTypes("TextBook").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      availabilitySnippetTextBookFragment = AvailabilitySectionAdapter.fromJson(reader, customScalarAdapters)
    }

    var availabilitySnippetTextSerialFragment: AvailabilitySnippetTextSerialFragment? = null
    if (possibleTypes("TextSerial").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      availabilitySnippetTextSerialFragment = AvailabilityResultAdapter.fromJson(reader, customScalarAdapters)
    }

    var availabilitySnippetAudioBookFragment: AudioBookSnippetFragment? = null
    if (possibleTypes("AudioBook").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      availabilitySnippetAudioBookFragment = AvailabilitySnippetFragmentAdapter.fromJson(reader, customScalarAdapters)
    }

    var availabilitySnippetComicBookFragment: AvailabilitySnippetComicBookFragment? = null
    if (possibleTypes("ComicBook").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      availabilitySnippetComicBookFragment = ItemAvailabilityAdapter.fromJson(reader, customScalarAdapters)
    }

    return UserLibraryQuery.Page(
      __typename = typename,
      availabilitySnippetTextBookFragment = availabilitySnippetTextBookFragment,
      availabilitySnippetTextSerialFragment = availabilitySnippetTextSerialFragment,
      availabilitySnippetAudioBookFragment = availabilitySnippetAudioBookFragment,
      availabilitySnippetComicBookFragment = availabilitySnippetComicBookFragment
    )
  }

  /**
   * Writes into an object the caller has already opened. No name is written for any fragment, so
   * its fields sit beside __typename as siblings rather than as a nested object.
   */
  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserLibraryQuery.Page) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // Null fragments are skipped, so a Page read from a "ComicBook" object writes only __typename
    // and the comic book fragment's fields.
    if (value.availabilitySnippetTextBookFragment != null) {
      AvailabilitySectionAdapter.toJson(writer, customScalarAdapters, value.availabilitySnippetTextBookFragment)
    }
    if (value.availabilitySnippetTextSerialFragment != null) {
      AvailabilityResultAdapter.toJson(writer, customScalarAdapters, value.availabilitySnippetTextSerialFragment)
    }
    if (value.availabilitySnippetAudioBookFragment != null) {
      AvailabilitySnippetFragmentAdapter.toJson(writer, customScalarAdapters, value.availabilitySnippetAudioBookFragment)
    }
    if (value.availabilitySnippetComicBookFragment != null) {
      ItemAvailabilityAdapter.toJson(writer, customScalarAdapters, value.availabilitySnippetComicBookFragment)
    }
  }
}
