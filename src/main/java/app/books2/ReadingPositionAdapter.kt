/*
 * Parses and emits the document part of a text-book sync item, pairing its uuid with an optional
 * position that ViewerWrapperAdapter reads as a buffered nested object.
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
 * Reads and writes TextBookSyncItem.Document, where uuid is required and currentPosition may be
 * null.
 */
internal object ReadingPositionAdapter : Adapter<TextBookSyncItem.Document> {
  private val RESPONSE_NAMES = listOf("uuid", "currentPosition")

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: TextBookSyncItem.Document) {
    write(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TextBookSyncItem.Document {
    var uuid: String? = null
    var currentPosition: TextBookSyncItem.CurrentPosition? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers the nested object so it can be read more than once, and nullable()
        // turns a JSON null into a null position.
        1 -> currentPosition = ViewerWrapperAdapter.obj(true).nullable()
          .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing currentPosition key also leaves null, so {"uuid":"a"} yields Document("a", null),
    // while a missing uuid throws at the !! check.
    return TextBookSyncItem.Document(uuid!!, currentPosition)
  }

  fun write(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: TextBookSyncItem.Document
  ) {
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    writer.name("currentPosition")
    // A null position is written as an explicit JSON null rather than left out.
    ViewerWrapperAdapter.obj(true).nullable()
      .toJson(writer, customScalarAdapters, value.currentPosition)
  }
}
