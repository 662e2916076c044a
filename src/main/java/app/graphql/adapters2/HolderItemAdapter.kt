/*
 * Reads and writes OverlayFragment.AttributedText, which is a __typename plus a fragment that
 * ItemsAdapter2 parses from the same JSON object. fromJson scans for __typename, rewinds the
 * reader and hands the whole object to ItemsAdapter2. toJson writes __typename and then the
 * fragment's fields into the same object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object HolderItemAdapter: Adapter<OverlayFragment.AttributedText> {
  private val RESPONSE_NAMES = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OverlayFragment.AttributedText {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment is read from the same object again
    reader.rewind()
    val attributedTextFragment = ItemsAdapter2.fromJson(reader, customScalarAdapters)
    // A missing __typename makes the !! throw a NullPointerException.
    return OverlayFragment.AttributedText(
      __typename = __typename!!,
      attributedTextFragment = attributedTextFragment
    )
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: OverlayFragment.AttributedText
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // This call has no field name in front of it, so the fragment's fields sit beside __typename
    // in one object.
    ItemsAdapter2.toJson(writer, customScalarAdapters, value.attributedTextFragment)
  }
}
