package graphql.adapters

import json.JsonWriter2
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.p_2
import com.apollographql.apollo3.api.json.JsonReader
import com.yandex.plus.core.graphql.type.COMPARISON_PREDICATE_TYPE

/**
 * Comparison predicate types travel as raw strings; reading and writing must agree on rawValue.
 */
object ComparisonPredicateTypeAdapter : b_2<COMPARISON_PREDICATE_TYPE> {
    override fun a(reader: JsonReader, customScalarAdapters: p_2): COMPARISON_PREDICATE_TYPE {
        // Throws on a JSON null; there is no nullable result.
        return COMPARISON_PREDICATE_TYPE.safeValueOf(reader.nextString()!!)
    }

    override fun b(writer: JsonWriter2, customScalarAdapters: p_2, value: COMPARISON_PREDICATE_TYPE) {
        writer.value(value.rawValue)
    }
}
