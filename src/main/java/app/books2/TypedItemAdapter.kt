/*
 * Converts a page item between JSON and AudiobookItemsFragment.Page. Reading scans for __typename
 * first and uses it to decide whether to parse the snippet fragment; writing emits the typename
 * and then, when it is present, the fragment's fields.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import json.JsonWriter2

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
public object TypedItemAdapter : Adapter<AudiobookItemsFragment.Page> {
  private val RESPONSE_NAMES: List<String> = listOf(   "__typename", )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AudiobookItemsFragment.Page {
    // For example, a typename of AudioBook yields a filled fragment, while any other typename
    // leaves it null.
    var __typename: String? = null
    var availabilitySnippetAudioBookFragment: AudioBookSnippetFragment? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // Reading fails without a typename, since the item type cannot be decided.
    if (__typename == null) {
      throw IllegalStateException("__typename was not found")
    }
    // The fragment is read again from the start only when the item is an AudioBook.
    if (possibleTypes("AudioBook").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      // Rewinding lets the fragment adapter read every field of the same object, including ones
      // the first loop did not consume.
      reader.rewind()
      availabilitySnippetAudioBookFragment =
          AvailabilitySnippetFragmentAdapter.fromJson(reader, customScalarAdapters)
    }
    return AudiobookItemsFragment.Page(
      __typename = __typename,
      availabilitySnippetAudioBookFragment = availabilitySnippetAudioBookFragment
    )
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AudiobookItemsFragment.Page,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment's fields go into the same object as __typename, so a null fragment writes only
    // the typename.
    if(value.availabilitySnippetAudioBookFragment != null) {
      AvailabilitySnippetFragmentAdapter.toJson(writer, customScalarAdapters,
          value.availabilitySnippetAudioBookFragment)
    }
  }
}
