/*
 * Converts an arg-checking predicate between JSON and Predicate.ArgCheckingPredicate through its
 * "type" and "argName" fields. Both directions work inside an object the caller has already
 * opened: toJson forwards to write, which emits the two names and values without opening or
 * closing an object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.yandex.plus.core.graphql.type.ARG_CHECKING_PREDICATE_TYPE
import json.JsonWriter2
import graphql.adapters.ArgCheckingPredicateTypeAdapter
import app.graphql.adapters2.PlaquePredicate as Predicate

object ArgCheckingPredicateAdapter : Adapter<Predicate.ArgCheckingPredicate> {
    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Predicate.ArgCheckingPredicate) {
        write(writer, customScalarAdapters, value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Predicate.ArgCheckingPredicate {
        var type: ARG_CHECKING_PREDICATE_TYPE? = null
        var argName: String? = null
        while (true) {
            // The index from selectName is a position in RESPONSE_NAMES, so 0 reads "type" and 1
            // reads "argName"; a repeated field overwrites the earlier value, and any other result
            // ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> type = ArgCheckingPredicateTypeAdapter.fromJson(reader, customScalarAdapters)
                1 -> argName = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If either field never appeared, its variable is still null and the !! throws.
        return Predicate.ArgCheckingPredicate(
            type = type!!,
            argName = argName!!
        )
    }

    fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Predicate.ArgCheckingPredicate) {
        writer.name("type")
        ArgCheckingPredicateTypeAdapter.write(writer, customScalarAdapters, value.type)
        writer.name("argName")
        StringAdapter.toJson(writer, customScalarAdapters, value.argName)
    }

    private val RESPONSE_NAMES = listOf("type", "argName")
}
