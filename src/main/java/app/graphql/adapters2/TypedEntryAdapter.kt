/*
 * Builds ActionFragment.TextColors from a JSON object that holds __typename and the ColorFragment
 * fields side by side. The first loop pulls out only __typename. The reader is then rewound and
 * ValuesAdapter parses the same object into colorFragment.
 */
package app.graphql.adapters2

import app.graphql.json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader

object TypedEntryAdapter : Adapter<ActionFragment.TextColors> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : ActionFragment.TextColors {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // go back to the start of the object so the fragment adapter reads it again
    reader.rewind()
    val rest_of_ColorFragment = ValuesAdapter.fromJson(reader, customScalarAdapters)
    return ActionFragment.TextColors(
        __typename = typename!!,
        colorFragment = rest_of_ColorFragment
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ActionFragment.TextColors) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No field name is written before this call, so ValuesAdapter.write puts the fragment's fields
    // into the current object, the same flat shape fromJson expects.
    ValuesAdapter.write(writer, customScalarAdapters, value.colorFragment)
  }
}
