/*
 * fromJson makes two passes over the same JSON object: it first collects __typename and then,
 * after rewind, hands the whole object to ImageInfoAdapter. writeFragment reverses this without
 * opening an object of its own.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

/**
 * Reads and writes FullPersonFragment.Avatar as a __typename field followed by the
 * ImageInfoAdapter fields, which share one JSON object.
 */
object TypenameParentAdapter : Adapter<FullPersonFragment.Avatar> {
  private val typenameKeys = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullPersonFragment.Avatar {
    var typename: String? = null
    while (true) {
      when (reader.selectName(typenameKeys)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The __typename loop leaves the reader at the object's end, so rewind is needed before
    // ImageInfoAdapter reads it.
    reader.rewind()
    val coverFragment = ImageInfoAdapter.fromJson(reader, customScalarAdapters)

    // typename!! throws if the object had no __typename key.
    return FullPersonFragment.Avatar(
        __typename = typename!!,
        coverFragment = coverFragment
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: FullPersonFragment.Avatar) {
    // toJson only forwards; writeFragment can also be called directly to write these fields into
    // an object that is already open.
    writeFragment(writer, customScalarAdapters, value)
  }

  fun writeFragment(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: FullPersonFragment.Avatar) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    ImageInfoAdapter.toJson(writer, customScalarAdapters, value.coverFragment)
  }
}
