/*
 * Reads a polymorphic end point in two passes. The first pass scans the object only for
 * __typename, then the reader rewinds and ShapeFragmentAdapter reads the same object's fields into
 * plaquePoint. When writing, the typename and the fragment's fields go into one flat object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

@Suppress("warnings")
object TypedObjectAdapter : Adapter<PlaqueLinearGradient.EndPoint> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaqueLinearGradient.EndPoint {
    var typename: String? = null
    while (true) {

      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // This needs a reader that can rewind, such as the buffered one that obj(true) creates.
    reader.rewind()
    val plaquePoint = ShapeFragmentAdapter.fromJson(reader, customScalarAdapters)
    return PlaqueLinearGradient.EndPoint(typename!!, plaquePoint)
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: PlaqueLinearGradient.EndPoint
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    ShapeFragmentAdapter.toJson(writer, customScalarAdapters, value.plaquePoint)
  }
}
