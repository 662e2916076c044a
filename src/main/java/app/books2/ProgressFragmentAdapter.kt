/*
 * Converts FullTextSerialFragment.Document to and from a JSON object with a required uuid string
 * and an optional currentPosition object parsed by ItemAdapter.
 */
package app.books2

import json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader

object ProgressFragmentAdapter: Adapter<FullTextSerialFragment.Document> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullTextSerialFragment.Document {
    var uuid: String? = null
    var currentPosition: FullTextSerialFragment.CurrentPosition? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
        // currentPosition is buffered so ItemAdapter may rewind within it, and a JSON null becomes
        // null.
        1 -> currentPosition = ItemAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A document without uuid throws NullPointerException at the !! check; currentPosition may
    // stay null when absent.
    return FullTextSerialFragment.Document(
        uuid!!,
        currentPosition
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: FullTextSerialFragment.Document) {
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    // Both keys are written every time, with currentPosition as null when it is empty.
    writer.name("currentPosition")
    ItemAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.currentPosition)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "uuid",
    "currentPosition"
  )
}
