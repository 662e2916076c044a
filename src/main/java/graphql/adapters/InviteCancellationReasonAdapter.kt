package graphql.adapters

import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.p_2
import com.yandex.plus.core.graphql.type.INVITE_CANCELLATION_REASON
import json.JsonWriter2

/**
 * Writes INVITE_CANCELLATION_REASON as its raw string and parses it back from one.
 */
internal object InviteCancellationReasonAdapter : b_2 {
    override fun b(
        writer: JsonWriter2,
        customScalarAdapters: p_2,
        value: Any,
    ) {
        write(writer, customScalarAdapters, value as INVITE_CANCELLATION_REASON)
    }

    fun write(
        writer: JsonWriter2,
        customScalarAdapters: p_2,
        value: INVITE_CANCELLATION_REASON,
    ) {
        writer.value(value.rawValue)
    }

    override fun a(
        reader: JsonReader,
        customScalarAdapters: p_2,
    ): INVITE_CANCELLATION_REASON {
        // A JSON null throws here before fromRawValue is called.
        val raw = reader.nextString()!!
        return INVITE_CANCELLATION_REASON.fromRawValue(raw)
    }
}
