/*
 * Round-trips INVITE_CANCELLATION_REASON through JSON as a plain string: write puts rawValue on
 * the writer, and fromJson reads the next string and converts it with fromRawValue.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.yandex.plus.core.graphql.type.INVITE_CANCELLATION_REASON
import json.JsonWriter2

internal object InviteCancellationReasonAdapter : Adapter<INVITE_CANCELLATION_REASON> {
    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: INVITE_CANCELLATION_REASON,
    ) {
        write(writer, customScalarAdapters, value)
    }

    fun write(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: INVITE_CANCELLATION_REASON,
    ) {
        // The enum becomes a bare string value; any field name around it is written by the caller.
        writer.value(value.rawValue)
    }

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): INVITE_CANCELLATION_REASON {
        // A null from nextString is turned into a NullPointerException by !!, so only non-null
        // text reaches fromRawValue.
        val raw = reader.nextString()!!
        return INVITE_CANCELLATION_REASON.fromRawValue(raw)
    }
}
