/*
 * Converts an object holding a single required readersCount integer. fromJson reads the field and
 * throws if it is absent. toJson writes it back under the same name, leaving the surrounding
 * braces to the caller.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ReadersCountAdapter3 : Adapter<ReadersCount> {
  private val RESPONSE_NAMES = listOf("readersCount")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReadersCount {
    var readersCount: Int? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // IntAdapter reads a non-null JSON number.
        0 -> readersCount = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If readersCount never appeared, `!!` throws a NullPointerException here.
    return ReadersCount(
        readersCount = readersCount!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ReadersCount,
  ) {
    // The value is always written, because ReadersCount holds it as a non-null Int.
    writer.name("readersCount")
    IntAdapter.toJson(writer, customScalarAdapters, value.readersCount)
  }
}
