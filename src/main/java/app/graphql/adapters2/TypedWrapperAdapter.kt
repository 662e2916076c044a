/*
 * Builds an ActionNodeFragment.Node from one JSON object by reading __typename, rewinding and
 * passing the whole object to TextStyleAdapter2. toJson writes __typename and then that adapter's
 * fields side by side in the same object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

@Suppress("warnings")
object TypedWrapperAdapter : Adapter<ActionNodeFragment.Node> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActionNodeFragment.Node {
    var typename: String? = null
    while (true) {

      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Without the rewind, TextStyleAdapter2 would start after the fields that the first loop has
    // already moved past.
    reader.rewind()
    val actionNodes = TextStyleAdapter2.fromJson(reader, customScalarAdapters)
    // typename!! runs after the fragment is parsed, so a missing __typename throws only once
    // TextStyleAdapter2 has read the object.
    return ActionNodeFragment.Node(typename!!, actionNodes)
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: ActionNodeFragment.Node
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    TextStyleAdapter2.toJson(writer, customScalarAdapters, value.textStyle)
  }
}
