/*
 * Converts PlaqueDisplayRules.BackgroundColorSetting, whose JSON object holds both __typename and
 * the PlaqueColorSettings fragment. fromJson scans once for __typename, rewinds, and hands the
 * whole object to GradientAdapter2. toJson writes __typename and then lets GradientAdapter2 add
 * its fields to the same object.
 */
package app.graphql.adapters2

import app.graphql.json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader

object TypedNestedAdapter : Adapter<PlaqueDisplayRules.BackgroundColorSetting> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : PlaqueDisplayRules.BackgroundColorSetting {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // go back to the start of the object so the fragment adapter reads it again
    reader.rewind()
    val rest_of_PlaqueColorSettings = GradientAdapter2.fromJson(reader, customScalarAdapters)
    // __typename is required: if the first pass never saw it, the !! throws even though the
    // fragment was parsed.
    return PlaqueDisplayRules.BackgroundColorSetting(
        __typename = typename!!,
        plaqueColorSettings = rest_of_PlaqueColorSettings
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PlaqueDisplayRules.BackgroundColorSetting) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    GradientAdapter2.toJson(writer, customScalarAdapters, value.plaqueColorSettings)
  }
}
