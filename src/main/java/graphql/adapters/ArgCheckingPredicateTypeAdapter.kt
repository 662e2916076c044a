/*
 * Serializes ARG_CHECKING_PREDICATE_TYPE as its raw string in both directions, mapping input it
 * does not recognise to UNKNOWN__ instead of failing.
 */
package graphql.adapters

import json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.yandex.plus.core.graphql.type.ARG_CHECKING_PREDICATE_TYPE

object ArgCheckingPredicateTypeAdapter : Adapter<ARG_CHECKING_PREDICATE_TYPE> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ARG_CHECKING_PREDICATE_TYPE {
        // !! throws NullPointerException when the field holds JSON null.
        val rawValue = reader.nextString()!!
        // Scans every constant for an equal rawValue, case-sensitively; a string that no constant
        // matches returns UNKNOWN__.
        return ARG_CHECKING_PREDICATE_TYPE.values().firstOrNull { it.rawValue == rawValue } ?: ARG_CHECKING_PREDICATE_TYPE.UNKNOWN__
    }

    /**
     * Delegates to write, so both produce the same output.
     */
    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ARG_CHECKING_PREDICATE_TYPE) {
        write(writer, customScalarAdapters, value)
    }

    fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ARG_CHECKING_PREDICATE_TYPE) {
        writer.value(value.rawValue)
    }
}
