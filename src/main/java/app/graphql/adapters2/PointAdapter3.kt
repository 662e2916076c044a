/*
 * Converts GradientFragment.RelativeCenter to and from a JSON object holding two doubles, with
 * fromJson collecting x and y in either order and building the result only after the loop ends.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Maps JSON "x" and "y" onto the relative center; both are required.
 */
internal object PointAdapter3 : Adapter<GradientFragment.RelativeCenter> {

  private val RESPONSE_NAMES = listOf(
    "x",
    "y"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GradientFragment.RelativeCenter {
    var x: Double? = null
    var y: Double? = null

    // Indices 0 and 1 follow the order of RESPONSE_NAMES; any other result ends the loop, so a
    // missing x or y stays null until the check below.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> x = DoubleAdapter.fromJson(reader, customScalarAdapters)
        1 -> y = DoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Throws NullPointerException when either coordinate is absent, for example for an object
    // holding only x = 0.5.
    return GradientFragment.RelativeCenter(
      x = x!!,
      y = y!!
    )
  }

  /**
   * Writes x and y back, the reverse of fromJson.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GradientFragment.RelativeCenter) {
    writer.name("x")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.x)

    writer.name("y")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.y)
  }
}
