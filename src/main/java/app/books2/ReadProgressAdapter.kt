/*
 * Converts a reading position between JSON and TextDocumentPosition, made of a nested cfi object
 * and a readAt timestamp. Field values are collected in a loop, and the result is built once
 * selectName returns no listed name.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import lanvivan.reading.ZonedDate
import json.JsonWriter2
import scalars.TimestampAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
public object ReadProgressAdapter : Adapter<TextDocumentPosition> {
  private val RESPONSE_NAMES: List<String> = listOf(   "cfi",   "readAt", )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TextDocumentPosition {
    var cfi: TextDocumentPosition.Cfi? = null
    var readAt: ZonedDate? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The cfi object is parsed by CreatorAdapter, wrapped as a buffered object adapter.
        0 -> cfi = CreatorAdapter.obj(true).fromJson(reader, customScalarAdapters)
        1 -> readAt = TimestampAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing cfi or readAt makes its !! throw, so both fields are required.
    return TextDocumentPosition(
      cfi = cfi!!,
      readAt = readAt!!
    )
  }

  /**
   * Writes the fields into an object the caller has already opened.
   */
  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TextDocumentPosition,
  ) {
    writer.name("cfi")
    CreatorAdapter.obj(true).toJson(writer, customScalarAdapters, value.cfi)
    writer.name("readAt")
    TimestampAdapter.toJson(writer, customScalarAdapters, value.readAt)

  }
}
