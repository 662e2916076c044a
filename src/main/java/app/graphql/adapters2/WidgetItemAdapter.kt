/*
 * Reads a gradient's StartPoint by taking its __typename, then rewinding so ShapeFragmentAdapter
 * parses the point from the same JSON object; toJson writes __typename, then lets
 * ShapeFragmentAdapter append the point's fields.
 */
package app.graphql.adapters2

import app.graphql.adapters2.PlaqueLinearGradient.StartPoint
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object WidgetItemAdapter : Adapter<StartPoint> {
  private val TYPENAME_NAMES = listOf("__typename")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): StartPoint {
    var typename: String? = null

    while (true) {
      when (reader.selectName(TYPENAME_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    reader.rewind()
    val plaquePoint = ShapeFragmentAdapter.fromJson(reader, customScalarAdapters)
    // Throws if the object had no __typename, since typename is still null here.
    return StartPoint(typename!!, plaquePoint)
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: StartPoint,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // Neither method here begins or ends an object, so the caller must already have opened it.
    ShapeFragmentAdapter.toJson(writer, customScalarAdapters, value.plaquePoint)
  }
}
