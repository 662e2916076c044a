/*
 * Converts a cover object that holds only the boolean fromShedevrum flag between JSON and
 * FullComicBookFragment.Cover.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
public object ShedevrumFlagAdapter3 : Adapter<FullComicBookFragment.Cover> {
  private val RESPONSE_NAMES: List<String> = listOf(   "fromShedevrum", )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullComicBookFragment.Cover {
    var fromShedevrum: Boolean? = null
    // Any selectName result other than 0 ends the loop, and the flag is then taken as read.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> fromShedevrum = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If fromShedevrum never appeared, !! throws instead of defaulting to false.
    return FullComicBookFragment.Cover(
      fromShedevrum = fromShedevrum!!
    )
  }

  /**
   * Writes one field into an object the caller has already opened.
   */
  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FullComicBookFragment.Cover,
  ) {
    writer.name("fromShedevrum")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.fromShedevrum)

  }
}
