/*
 * Reads and writes COMPARISON_PREDICATE_TYPE as a plain JSON string, parsing with safeValueOf and
 * emitting the enum's rawValue.
 */
package graphql.adapters

import json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.yandex.plus.core.graphql.type.COMPARISON_PREDICATE_TYPE

object ComparisonPredicateTypeAdapter : Adapter<COMPARISON_PREDICATE_TYPE> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): COMPARISON_PREDICATE_TYPE {
        // The string is consumed as one token, and the !! throws a NullPointerException when the
        // reader yields null.
        return COMPARISON_PREDICATE_TYPE.safeValueOf(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: COMPARISON_PREDICATE_TYPE) {
        writer.value(value.rawValue)
    }
}
