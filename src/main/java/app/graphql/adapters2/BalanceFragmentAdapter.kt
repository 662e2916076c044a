/*
 * Reads the Linear variant of PlaqueColorSettings: first its __typename, then, over the same JSON
 * object, the fields PlaqueLinearGradientAdapter parses; toJson writes them back in that order
 * into an object the caller opens.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object BalanceFragmentAdapter : Adapter<PlaqueColorSettings.Linear> {
  private val TYPENAME_NAMES = listOf("__typename")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): PlaqueColorSettings.Linear {
    var typename: String? = null

    // Stops at the first name outside TYPENAME_NAMES; if __typename never appears, typename stays
    // null and the !! below throws.
    while (true) {
      when (reader.selectName(TYPENAME_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewinding lets the fragment adapter read the whole object again, including fields this loop
    // did not consume.
    reader.rewind()
    val plaqueLinearGradient = PlaqueLinearGradientAdapter.fromJson(reader, customScalarAdapters)
    return PlaqueColorSettings.Linear(typename!!, plaqueLinearGradient)
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: PlaqueColorSettings.Linear,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    PlaqueLinearGradientAdapter.toJson(writer, customScalarAdapters, value.plaqueLinearGradient)
  }
}
