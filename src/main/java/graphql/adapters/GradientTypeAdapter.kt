/*
 * Round-trips GRADIENT_TYPE through JSON as its raw string: write puts rawValue on the writer and
 * fromJson rebuilds the enum from the next string token via fromRawValue.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.yandex.plus.core.graphql.type.GRADIENT_TYPE
import json.JsonWriter2

internal object GradientTypeAdapter : Adapter<GRADIENT_TYPE> {
    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: GRADIENT_TYPE,
    ) {
        write(writer, customScalarAdapters, value)
    }

    fun write(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: GRADIENT_TYPE,
    ) {
        // The enum is written as a bare value, so the caller supplies any field name that precedes
        // it.
        writer.value(value.rawValue)
    }

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GRADIENT_TYPE {
        // A null returned by nextString stops here with NullPointerException from !!.
        val raw = reader.nextString()!!
        return GRADIENT_TYPE.fromRawValue(raw)
    }
}
