/*
 * Reads and writes ChildrenData as a single object holding the children list, and passes each
 * element to ReadingPositionAdapter2.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object ChildrenAdapter : Adapter<ChildrenData> {
  private val RESPONSE_NAMES: List<String> = listOf("children")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChildrenData {
    var children: List<ChildrenData.Child>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) wraps each element with buffering on, so the element adapter may rewind within
        // it.
        0 -> children = ReadingPositionAdapter2.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without children fails here with an exception instead of giving an empty list.
    val children_ = children!!
    return ChildrenData(children_)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChildrenData) {
    writer.name("children")
    ReadingPositionAdapter2.obj(true).list().toJson(writer, customScalarAdapters, value.items)
  }
}
