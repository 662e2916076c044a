package graphql.adapters

import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.p_2
import inputs.EmptyInput
import json.JsonWriter2

internal object EmptyInputAdapter : b_2 {
    override fun b(
        writer: JsonWriter2,
        customScalarAdapters: p_2,
        value: Any,
    ) {
        write(writer, customScalarAdapters, value as EmptyInput)
    }

    /**
     * Any attempt to write this input throws, so callers must never send it.
     */
    fun write(
        writer: JsonWriter2,
        customScalarAdapters: p_2,
        value: EmptyInput,
    ) {
        // Writing this input type always fails.
        throw NullPointerException()
    }

    override fun a(
        reader: JsonReader,
        customScalarAdapters: p_2,
    ): EmptyInput? {
        // read always throws, so the null return is never reached.
        read(reader, customScalarAdapters)
        return null
    }

    /**
     * Input types cannot appear in output, so reading one is always an error.
     */
    fun read(
        reader: JsonReader,
        customScalarAdapters: p_2,
    ): EmptyInput {
        throw IllegalStateException("Input type used in output position")
    }
}
