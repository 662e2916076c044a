package graphql.adapters

import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.p_2
import com.yandex.plus.core.graphql.type.HorizontalAlignment
import json.JsonWriter2

/**
 * Converts HorizontalAlignment to and from its raw string representation.
 */
internal object HorizontalAlignmentAdapter : b_2 {
    override fun b(
        writer: JsonWriter2,
        customScalarAdapters: p_2,
        value: Any,
    ) {
        write(writer, customScalarAdapters, value as HorizontalAlignment)
    }

    fun write(
        writer: JsonWriter2,
        customScalarAdapters: p_2,
        value: HorizontalAlignment,
    ) {
        writer.value(value.rawValue)
    }

    override fun a(
        reader: JsonReader,
        customScalarAdapters: p_2,
    ): HorizontalAlignment {
        // A null token throws on the non-null assertion; otherwise the string is passed to
        // fromRawValue.
        val raw = reader.nextString()!!
        return HorizontalAlignment.fromRawValue(raw)
    }
}
