package graphql.adapters

import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.p_2
import com.yandex.plus.core.graphql.type.DEVICE
import json.JsonWriter2

/**
 * Converts the DEVICE enum to and from its raw string form.
 */
internal object DeviceAdapter : b_2 {
    override fun b(
        writer: JsonWriter2,
        customScalarAdapters: p_2,
        value: Any,
    ) {
        write(writer, customScalarAdapters, value as DEVICE)
    }

    fun write(
        writer: JsonWriter2,
        customScalarAdapters: p_2,
        value: DEVICE,
    ) {
        writer.value(value.rawValue)
    }

    override fun a(
        reader: JsonReader,
        customScalarAdapters: p_2,
    ): DEVICE {
        // A JSON null here fails the non-null assertion instead of producing a value.
        val raw = reader.nextString()!!
        return DEVICE.fromRawValue(raw)
    }
}
