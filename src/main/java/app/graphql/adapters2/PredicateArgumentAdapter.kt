/*
 * Converts a PlaquePredicate.ComparisonPredicate to and from the fields of one JSON object. The
 * comparison kind comes from the type field and is decoded by ComparisonPredicateTypeAdapter.
 * argName names the compared argument, and three optional fields carry an int, double or string
 * operand. fromJson accepts the fields in any order, while toJson writes all five in a fixed order
 * without opening or closing the object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.yandex.plus.core.graphql.type.COMPARISON_PREDICATE_TYPE
import graphql.adapters.ComparisonPredicateTypeAdapter
import json.JsonWriter2

object PredicateArgumentAdapter: Adapter<PlaquePredicate.ComparisonPredicate> {
  /**
   * Each name's position is the index selectName returns, and the when branches 0..4 follow this
   * order.
   */
  private val RESPONSE_NAMES = listOf(
    "type",
    "argName",
    "intValue",
    "doubleValue",
    "stringValue"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaquePredicate.ComparisonPredicate {
    var __typename: COMPARISON_PREDICATE_TYPE? = null
    var firstArgument: String? = null
    var secondArgument: Int? = null
    var thirdArgument: Double? = null
    var argument: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // ComparisonPredicateTypeAdapter turns the JSON value into a COMPARISON_PREDICATE_TYPE.
        0 -> __typename = ComparisonPredicateTypeAdapter.fromJson(reader, customScalarAdapters)
        1 -> firstArgument = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> secondArgument = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        3 -> thirdArgument = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        4 -> argument = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // type and argName are required, and their !! throws if either is absent. The three operands
    // are not checked against each other: JSON holding only type and argName yields a predicate
    // whose intValue, doubleValue and stringValue are all null.
    return PlaquePredicate.ComparisonPredicate(
      type = __typename!!,
      argName = firstArgument!!,
      intValue = secondArgument,
      doubleValue = thirdArgument,
      stringValue = argument
    )
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: PlaquePredicate.ComparisonPredicate
  ) {
    // Every key is written even when its value is null, because the nullable adapters emit JSON
    // null; the output therefore always has five keys.
    writer.name("type")
    ComparisonPredicateTypeAdapter.toJson(writer, customScalarAdapters, value.type)
    writer.name("argName")
    StringAdapter.toJson(writer, customScalarAdapters, value.argName)
    writer.name("intValue")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.intValue)
    writer.name("doubleValue")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.doubleValue)
    writer.name("stringValue")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.stringValue)
  }
}
