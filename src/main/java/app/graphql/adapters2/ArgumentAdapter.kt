/*
 * Converts a PlaquePredicate.ContainsPredicate to and from the fields of one JSON object. fromJson
 * collects argName, intValue and stringValue in whatever order the reader yields them and then
 * builds the predicate. toJson writes the same three fields in a fixed order and does not open or
 * close the enclosing object itself.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object ArgumentAdapter: Adapter<PlaquePredicate.ContainsPredicate> {
  /**
   * The position of each name here is the index selectName returns, so the when branches in
   * fromJson rely on this order.
   */
  private val RESPONSE_NAMES = listOf(
    "argName",
    "intValue",
    "stringValue"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaquePredicate.ContainsPredicate {
    var firstArgument: String? = null
    var secondArgument: Int? = null
    var thirdArgument: String? = null
    // The loop ends as soon as selectName returns an index outside 0..2.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> firstArgument = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> secondArgument = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> thirdArgument = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // If argName never appeared, the !! throws a NullPointerException; a missing intValue or
    // stringValue just stays null.
    return PlaquePredicate.ContainsPredicate(
      argName = firstArgument!!,
      intValue = secondArgument,
      stringValue = thirdArgument
    )
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: PlaquePredicate.ContainsPredicate
  ) {
    writer.name("argName")
    StringAdapter.toJson(writer, customScalarAdapters, value.argName)
    writer.name("intValue")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.intValue)
    writer.name("stringValue")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.stringValue)
  }
}
