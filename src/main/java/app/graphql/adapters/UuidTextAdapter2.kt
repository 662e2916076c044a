/*
 * Maps a short recap object with required uuid and text strings to
 * GetAudioBookShortRecapQuery.Short and back.
 */
package app.graphql.adapters

import app.queries.GetAudioBookShortRecapQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object UuidTextAdapter2 : Adapter<GetAudioBookShortRecapQuery.Short> {

  private val FIELD_NAMES = listOf<String>("uuid", "text")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAudioBookShortRecapQuery.Short {
    var uuid: String? = null
    var text: String? = null
    // The keys may come in either order, because selectName returns 0 for uuid and 1 for text; any
    // other result ends the loop.
    while (true) {
      val selectResult = reader.selectName(FIELD_NAMES)
      when (selectResult) {
        0 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both fields are required, so for {"uuid": "a"} alone, text stays null and !! throws a
    // NullPointerException.
    return GetAudioBookShortRecapQuery.Short(
      uuid = uuid!!,
      text = text!!
    )

  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: GetAudioBookShortRecapQuery.Short
  ) {
    // Writing emits the same two keys in list order without braces, and the caller wraps them in
    // an object.
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    writer.name("text")
    StringAdapter.toJson(writer, customScalarAdapters, value.text)
  }
}
