package graphql.adapters

import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.p_2
import com.yandex.plus.core.graphql.type.GRADIENT_TYPE
import json.JsonWriter2

/**
 * Writes GRADIENT_TYPE as its raw string and parses it back from a string.
 */
internal object GradientTypeAdapter : b_2 {
    override fun b(
        writer: JsonWriter2,
        customScalarAdapters: p_2,
        value: Any,
    ) {
        write(writer, customScalarAdapters, value as GRADIENT_TYPE)
    }

    fun write(
        writer: JsonWriter2,
        customScalarAdapters: p_2,
        value: GRADIENT_TYPE,
    ) {
        writer.value(value.rawValue)
    }

    override fun a(
        reader: JsonReader,
        customScalarAdapters: p_2,
    ): GRADIENT_TYPE {
        // A null token throws here; the string goes to fromRawValue.
        val raw = reader.nextString()!!
        return GRADIENT_TYPE.fromRawValue(raw)
    }
}
