/*
 * Converts a Condition to and from JSON. fromJson scans the current object for __typename, then
 * rewinds so that NodeTreeAdapter reads the same object from its start into the predicate tree.
 * toJson writes __typename and then passes the same writer to NodeTreeAdapter.writeFields, so both
 * parts end up in one flat object.
 */
package app.graphql.adapters2

import app.graphql.adapters2.Plaque.Condition
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object ConditionAdapter : Adapter<Condition> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Condition {
        var __typename: String? = null

        // The loop stops at the first name that selectName does not map to index 0.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters) as String
                else -> break
            }
        }

        // The tree adapter reads fields of this same object, so without the rewind it would start
        // after __typename.
        reader.rewind()

        val plaquePredicateTree = NodeTreeAdapter.fromJson(reader, customScalarAdapters)

        // The !! throws if no __typename was read before the loop stopped.
        return Condition(
            __typename = __typename!!,
            plaquePredicateTree = plaquePredicateTree
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Condition) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        NodeTreeAdapter.writeFields(writer, customScalarAdapters, value.plaquePredicateTree)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )
}
