/*
 * Converts one page entry of a comic-book item list. fromJson reads __typename first and uses it
 * to decide whether the ComicBook fragment applies. Only then does it rewind and let
 * ItemAvailabilityAdapter read the same object again. For other types the fragment stays null.
 * toJson writes __typename and, when present, the fragment's fields into the same object.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object PageAdapter : Adapter<ComicbookItemsFragment.Page> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ComicbookItemsFragment.Page {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The type condition below needs the typename, so an absent __typename is rejected with an
    // explicit message rather than a NullPointerException.
    if (typename == null) {
      throw IllegalStateException("__typename was not found")
    }
    // The fragment stays null unless the type check passes.
    var comicBookFragment: AvailabilitySnippetComicBookFragment? = null
    // The fragment only applies to ComicBook objects
    if(
      possibleTypes("ComicBook").evaluate(
      customScalarAdapters.adapterContext.variables(),
      typename,
      customScalarAdapters.adapterContext, null)
    ) {
      // The first loop has already consumed the object, so the reader must be rewound before the
      // fragment adapter can see its fields.
      reader.rewind()
      comicBookFragment = ItemAvailabilityAdapter.fromJson(reader, customScalarAdapters)
    }

    return ComicbookItemsFragment.Page(
        __typename = typename,
        availabilitySnippetComicBookFragment = comicBookFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ComicbookItemsFragment.Page,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // For a null fragment only __typename is written. For example, a non-ComicBook entry
    // serializes as just its typename.
    if(value.availabilitySnippetComicBookFragment != null) {
      ItemAvailabilityAdapter.toJson(writer, customScalarAdapters, value.availabilitySnippetComicBookFragment)
    }
  }
}
