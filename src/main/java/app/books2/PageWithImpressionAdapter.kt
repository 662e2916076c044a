/*
 * Parses an impressions page entry by reading its __typename, then rewinding so BookResultAdapter
 * builds the impression fragment from the same object.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object PageWithImpressionAdapter : Adapter<ImpressionsFragment.Page> {
  private val RESPONSE_NAMES = listOf(
          "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ImpressionsFragment.Page {
    var __typename: String? = null

    // The loop stops as soon as selectName returns anything but 0.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewinding needs a buffered reader; BookResultAdapter then reads every field again from the
    // start of the object.
    reader.rewind()
    val impressionFragment = BookResultAdapter.fromJson(reader, customScalarAdapters)
    return ImpressionsFragment.Page(
            __typename!!,
            impressionFragment
    )
  }

  /**
   * __typename and the fragment's fields share the one object the caller opened.
   */
  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ImpressionsFragment.Page) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    BookResultAdapter.toJson(writer, customScalarAdapters, value.impressionFragment)
  }
}
