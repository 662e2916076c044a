/*
 * Reads and writes a boolean literal predicate as an object holding a single "value" field; write
 * emits only that name and value, so the caller must already have the object open.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2
import app.graphql.adapters2.PlaquePredicate as Predicate

object BooleanValueAdapter : Adapter<Predicate.BooleanLiteralPredicate> {
    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Predicate.BooleanLiteralPredicate) {
        write(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Predicate.BooleanLiteralPredicate {
        var value: Boolean? = null
        // With one name in RESPONSE_NAMES, selectName yields 0 only for "value" and any other
        // result stops the loop; a missing "value" makes the !! below throw.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            value = BooleanAdapter.fromJson(reader, customScalarAdapters)
        }
        return Predicate.BooleanLiteralPredicate(
            value = value!!
        )
    }

    fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Predicate.BooleanLiteralPredicate) {
        writer.name("value")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    private val RESPONSE_NAMES = listOf("value")
}
