package graphql.adapters

import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.p_2
import com.yandex.plus.core.graphql.type.HORIZONTAL_RULE
import json.JsonWriter2

/**
 * Enum adapter for HORIZONTAL_RULE that writes and reads the raw string value.
 */
internal object HorizontalRuleAdapter : b_2 {
    override fun b(
        writer: JsonWriter2,
        customScalarAdapters: p_2,
        value: Any,
    ) {
        write(writer, customScalarAdapters, value as HORIZONTAL_RULE)
    }

    fun write(
        writer: JsonWriter2,
        customScalarAdapters: p_2,
        value: HORIZONTAL_RULE,
    ) {
        writer.value(value.rawValue)
    }

    override fun a(
        reader: JsonReader,
        customScalarAdapters: p_2,
    ): HORIZONTAL_RULE {
        // A JSON null fails the non-null assertion instead of producing an enum.
        val raw = reader.nextString()!!
        return HORIZONTAL_RULE.fromRawValue(raw)
    }
}
