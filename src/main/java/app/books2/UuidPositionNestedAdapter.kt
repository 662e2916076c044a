/*
 * Reads TextSerialSyncItem.Document from uuid and currentPosition in any input order and writes
 * them back with uuid first. currentPosition goes through TypenameSingleAdapter, which reads the
 * nested object twice.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

/**
 * Maps TextSerialSyncItem.Document. uuid is required and currentPosition is an optional nested
 * object.
 */
object UuidPositionNestedAdapter : Adapter<TextSerialSyncItem.Document> {
  private val keys = listOf("uuid", "currentPosition")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TextSerialSyncItem.Document {
    var uuid: String? = null
    var currentPosition: TextSerialSyncItem.CurrentPosition? = null
    while (true) {
      when (reader.selectName(keys)) {
        0 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers the nested object, which TypenameSingleAdapter needs because its
        // fromJson rewinds. nullable() maps a JSON null to null before that adapter runs.
        1 -> currentPosition = TypenameSingleAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing currentPosition key leaves null, the same as an explicit null; a missing uuid
    // throws.
    return TextSerialSyncItem.Document(
        uuid = uuid!!,
        currentPosition = currentPosition
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: TextSerialSyncItem.Document) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: TextSerialSyncItem.Document) {
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)

    writer.name("currentPosition")
    // The same wrapped adapter writes the value, emitting either null or an object holding
    // __typename and the position fields.
    TypenameSingleAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.currentPosition)
  }
}
