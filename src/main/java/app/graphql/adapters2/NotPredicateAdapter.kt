/*
 * Reads and writes PlaquePredicate.NotPredicate, whose only field is the integer nodeId. fromJson
 * keeps the last nodeId found in the object, and toJson writes it back under the same key.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object NotPredicateAdapter : Adapter<PlaquePredicate.NotPredicate> {
    private val RESPONSE_NAMES = listOf("nodeId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaquePredicate.NotPredicate {
        var nodeId: Int? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> nodeId = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // An object without nodeId throws NullPointerException here, because nodeId has no
        // default.
        return PlaquePredicate.NotPredicate(nodeId = nodeId!!)
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PlaquePredicate.NotPredicate) {
        writer.name("nodeId")
        IntAdapter.toJson(writer, customScalarAdapters, value.nodeId)
    }
}
