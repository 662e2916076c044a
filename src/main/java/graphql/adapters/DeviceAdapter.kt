/*
 * Converts the DEVICE enum to and from JSON as its raw string: toJson passes straight to write,
 * which emits rawValue, and fromJson reads one string and maps it back through fromRawValue.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.yandex.plus.core.graphql.type.DEVICE
import json.JsonWriter2

internal object DeviceAdapter : Adapter<DEVICE> {
    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: DEVICE,
    ) {
        write(writer, customScalarAdapters, value)
    }

    fun write(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: DEVICE,
    ) {
        writer.value(value.rawValue)
    }

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): DEVICE {
        // If nextString returns null, the !! throws NullPointerException here, so fromRawValue is
        // only ever called with a non-null string.
        val raw = reader.nextString()!!
        return DEVICE.fromRawValue(raw)
    }
}
