/*
 * Converts GradientFragment.RelativeRadius between JSON and its two doubles. fromJson accepts x
 * and y in any order, and a repeated key keeps its last value. toJson always writes x before y.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads a radial gradient's relative radius: "x" and "y", both required.
 */
internal object RelativeRadiusAdapter : Adapter<GradientFragment.RelativeRadius> {

  /**
   * selectName returns 0 for x and 1 for y, the indices the when branches test.
   */
  private val RESPONSE_NAMES = listOf("x", "y")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GradientFragment.RelativeRadius {
    var x: Double? = null
    var y: Double? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> x = DoubleAdapter.fromJson(reader, customScalarAdapters)
        1 -> y = DoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing coordinate throws NullPointerException instead of defaulting to zero.
    return GradientFragment.RelativeRadius(x = x!!, y = y!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GradientFragment.RelativeRadius) {
    writer.name("x")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.x)
    writer.name("y")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.y)
  }
}
