package graphql.adapters

import json.JsonWriter2
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.p_2
import com.apollographql.apollo3.api.json.JsonReader
import com.yandex.plus.core.graphql.type.COMMON_PREDICATE_TYPE

/**
 * Converts the predicate type between its raw GraphQL string and the enum; writing always emits
 * rawValue.
 */
object CommonPredicateTypeAdapter : b_2<COMMON_PREDICATE_TYPE> {
    override fun a(reader: JsonReader, customScalarAdapters: p_2): COMMON_PREDICATE_TYPE {
        // A null string throws here; any non-null string goes through safeValueOf.
        return COMMON_PREDICATE_TYPE.safeValueOf(reader.nextString()!!)
    }

    override fun b(writer: JsonWriter2, customScalarAdapters: p_2, value: COMMON_PREDICATE_TYPE) {
        writer.value(value.rawValue)
    }
}
