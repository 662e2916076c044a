/*
 * Serializes CrossDeviceAppInput into JSON and refuses to parse it. write emits an installed flag
 * and a name as two name/value pairs, and fromJson throws at once.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql.input2.CrossDeviceAppInput
import json.JsonWriter2

internal object InstalledAppAdapter : Adapter<CrossDeviceAppInput> {
    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: CrossDeviceAppInput,
    ) {
        write(writer, customScalarAdapters, value)
    }

    fun write(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: CrossDeviceAppInput,
    ) {
        // write emits only name/value pairs and opens or closes no object, so the caller must have
        // begun the enclosing JSON object before calling it and must end it afterwards.
        writer.name("installed")
        // The installed value goes through BooleanAdapter and the name through StringAdapter, each field with its
        // own value adapter.
        BooleanAdapter.toJson(writer, customScalarAdapters, value.installed)
        writer.name("name")
        // Field order is fixed, installed then name, so the output always lists the two keys in
        // that order.
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CrossDeviceAppInput {
        // Parsing is rejected outright; the reader is not advanced before the throw.
        throw IllegalStateException("Input type used in output position")
    }
}
