/*
 * Converts a unifying predicate, made of a predicate type and a list of node ids, between JSON and
 * PlaquePredicate.UnifyingPredicate. fromJson reads the two named fields in any order, decoding
 * type with UnifyingPredicateTypeAdapter and nodeIds as a list of Int. toJson writes type and then
 * nodeIds.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.json.JsonReader
import com.yandex.plus.core.graphql.type.UNIFYING_PREDICATE_TYPE
import graphql.adapters.UnifyingPredicateTypeAdapter
import json.JsonWriter2

object UnifyingPredicateAdapter : Adapter<PlaquePredicate.UnifyingPredicate> {
    private val RESPONSE_NAMES = listOf(
        "type",
        "nodeIds"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PlaquePredicate.UnifyingPredicate {
        var type: UNIFYING_PREDICATE_TYPE? = null
        var nodeIds: List<Int>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> type = UnifyingPredicateTypeAdapter.fromJson(reader, customScalarAdapters)
                // list() wraps IntAdapter to read a JSON array; for example, [3, 7] gives
                // listOf(3, 7), and an empty array gives an empty list rather than null.
                1 -> nodeIds = IntAdapter.list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are required; if either is absent, its !! throws NullPointerException.
        return PlaquePredicate.UnifyingPredicate(
            type = type!!,
            nodeIds = nodeIds!!
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: PlaquePredicate.UnifyingPredicate,
    ) {
        writer.name("type")
        // The type is written through UnifyingPredicateTypeAdapter.write, not through its toJson.
        UnifyingPredicateTypeAdapter.write(writer, customScalarAdapters, value.type)
        writer.name("nodeIds")
        IntAdapter.list().toJson(writer, customScalarAdapters, value.nodeIds)
    }
}
