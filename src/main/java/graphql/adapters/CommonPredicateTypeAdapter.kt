/*
 * Maps COMMON_PREDICATE_TYPE to and from a single JSON string: fromJson hands the read text to
 * safeValueOf, and toJson writes rawValue back out.
 */
package graphql.adapters

import json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.yandex.plus.core.graphql.type.COMMON_PREDICATE_TYPE

object CommonPredicateTypeAdapter : Adapter<COMMON_PREDICATE_TYPE> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): COMMON_PREDICATE_TYPE {
        // If the reader yields null, the !! throws a NullPointerException before safeValueOf is
        // reached.
        return COMMON_PREDICATE_TYPE.safeValueOf(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: COMMON_PREDICATE_TYPE) {
        writer.value(value.rawValue)
    }
}
