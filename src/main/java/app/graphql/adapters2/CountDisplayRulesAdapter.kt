/*
 * Maps PlaqueCounterNotification to and from JSON. It holds an integer count and a nested
 * displayRules object, which PaymentFragmentAdapter handles. Fields may arrive in any order, and
 * both are required when reading.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object CountDisplayRulesAdapter: Adapter<PlaqueCounterNotification> {
  private val RESPONSE_NAMES = listOf(
    "count",
    "displayRules"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaqueCounterNotification {
    var firstArgument: Int? = null
    var argument: PlaqueCounterNotification.DisplayRules? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> firstArgument = IntAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) makes the nested adapter consume the braces of the displayRules object and
        // buffer its contents before they are parsed.
        1 -> argument = PaymentFragmentAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // If either field is missing, its !! throws a NullPointerException.
    return PlaqueCounterNotification(
      count = firstArgument!!,
      displayRules = argument!!
    )
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: PlaqueCounterNotification
  ) {
    writer.name("count")
    IntAdapter.toJson(writer, customScalarAdapters, value.count)
    writer.name("displayRules")
    // The same obj(true) wrapping opens and closes the nested object on output.
    PaymentFragmentAdapter.obj(true).toJson(writer, customScalarAdapters, value.displayRules)
  }
}
