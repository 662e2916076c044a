/*
 * Reads and writes StrictPlaqueAction.OnJustInteractCrossAction, whose only content is __typename,
 * as a single field of the current JSON object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object TypenameOnlyAdapter: Adapter<StrictPlaqueAction.OnJustInteractCrossAction> {
  private val RESPONSE_NAMES = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StrictPlaqueAction.OnJustInteractCrossAction {
    var self: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> self = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // If __typename never appeared, the !! throws a NullPointerException.
    return StrictPlaqueAction.OnJustInteractCrossAction(
      __typename = self!!
    )
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: StrictPlaqueAction.OnJustInteractCrossAction
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
  }
}
