/*
 * Adapter for EmptyInput that cannot finish in either direction: toJson goes to write, which
 * throws NullPointerException, and fromJson goes to read, which throws IllegalStateException. Any
 * serialization or parse of EmptyInput through this object therefore ends in an exception instead
 * of producing output or a value.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import inputs.EmptyInput
import json.JsonWriter2

internal object EmptyInputAdapter : Adapter<EmptyInput> {
    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: EmptyInput,
    ) {
        write(writer, customScalarAdapters, value)
    }

    /**
     * Nothing is written before the throw, so the writer is left exactly as the caller passed it.
     */
    fun write(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: EmptyInput,
    ) {
        // Writing this input type always fails.
        throw NullPointerException()
    }

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): EmptyInput {
        // read always throws, so this never returns normally.
        return read(reader, customScalarAdapters)
    }

    fun read(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): EmptyInput {
        // The reader is not advanced before this throw, so no token of the response is consumed.
        throw IllegalStateException("Input type used in output position")
    }
}
