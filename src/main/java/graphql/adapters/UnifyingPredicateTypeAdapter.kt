/*
 * Converts UNIFYING_PREDICATE_TYPE between the enum and its raw string, decoding strings it does
 * not know to UNKNOWN__ instead of throwing.
 */
package graphql.adapters

import json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.yandex.plus.core.graphql.type.UNIFYING_PREDICATE_TYPE

object UnifyingPredicateTypeAdapter : Adapter<UNIFYING_PREDICATE_TYPE> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UNIFYING_PREDICATE_TYPE {
        // A JSON null makes !! throw NullPointerException.
        val rawValue = reader.nextString()!!
        // Scans values() for an equal rawValue, case-sensitively; a string that none matches gives
        // UNKNOWN__.
        return UNIFYING_PREDICATE_TYPE.values().firstOrNull { it.rawValue == rawValue } ?: UNIFYING_PREDICATE_TYPE.UNKNOWN__
    }

    /**
     * Gives the same output as write, which it calls.
     */
    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: UNIFYING_PREDICATE_TYPE) {
        write(writer, customScalarAdapters, value)
    }

    fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: UNIFYING_PREDICATE_TYPE) {
        writer.value(value.rawValue)
    }
}
