/*
 * Reads and writes a ColorFields.RadialGradientColor from an object with angle, relativeCenter,
 * relativeRadius and colors fields. Nested values go through PointAdapter, PointAdapter2 and
 * ActionError.adapter, each wrapped by obj(), which opens and closes the inner JSON object around
 * that adapter. fromJson fills its locals in whatever order the fields arrive and checks that they
 * are present only at the end.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

@Suppress("warnings")
object GradientAdapter : Adapter<ColorFields.RadialGradientColor> {
  private val RESPONSE_NAMES = listOf("angle", "relativeCenter", "relativeRadius", "colors")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ColorFields.RadialGradientColor {
    var angle: Double? = null
    var relativeCenter: ColorFields.RelativeCenter? = null
    var relativeRadius: ColorFields.RelativeRadius? = null
    var colors: List<ColorFields.Color?>? = null
    while (true) {

      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> angle = DoubleAdapter.fromJson(reader, customScalarAdapters)
        1 -> relativeCenter = PointAdapter.obj().fromJson(reader, customScalarAdapters)
        2 -> relativeRadius = PointAdapter2.obj().fromJson(reader, customScalarAdapters)
        // The chain obj().nullable().list() reads a list that must itself be non-null but whose
        // entries may be null, so [{...}, null] parses to two entries with a null second one.
        3 -> colors = ActionError.adapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // All four fields are required, and a missing one makes !! throw NullPointerException.
    return ColorFields.RadialGradientColor(angle!!, relativeCenter!!, relativeRadius!!, colors!!)
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: ColorFields.RadialGradientColor
  ) {
    writer.name("angle")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.angle)
    writer.name("relativeCenter")
    PointAdapter.obj().toJson(writer, customScalarAdapters, value.relativeCenter)
    writer.name("relativeRadius")
    PointAdapter2.obj().toJson(writer, customScalarAdapters, value.relativeRadius)
    writer.name("colors")
    ActionError.adapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.colors)
  }
}
