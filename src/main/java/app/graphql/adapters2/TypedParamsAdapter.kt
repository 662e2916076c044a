/*
 * Serializes StrictPlaqueAction.OnServiceSpecificCrossAction as a JSON object with a type string
 * and a params array. Each element of the array is an object handled by ParamValueAdapter. Both
 * fields are required when reading, and they are written in the order type, then params.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedParamsAdapter : Adapter<StrictPlaqueAction.OnServiceSpecificCrossAction> {
  private val RESPONSE_NAMES = listOf("type", "params")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StrictPlaqueAction.OnServiceSpecificCrossAction {
    var type: String? = null
    var params: List<StrictPlaqueAction.Param>? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj() turns ParamValueAdapter into an adapter for one object, and list() applies it to
        // each array element. There is no nullable(), so params is typed as a non-null list.
        1 -> params = ParamValueAdapter.obj().list().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // If type or params did not appear in the JSON, !! throws here.
    return StrictPlaqueAction.OnServiceSpecificCrossAction(type = type!!, params = params!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StrictPlaqueAction.OnServiceSpecificCrossAction) {
    writer.name("type")
    StringAdapter.toJson(writer, customScalarAdapters, value.type)
    writer.name("params")
    // The same obj().list() chain as in fromJson writes the array, so reading and writing stay
    // symmetric.
    ParamValueAdapter.obj().list().toJson(
      writer,
      customScalarAdapters,
      value.params
    )
  }
}
