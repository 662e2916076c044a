package graphql.adapters

import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.p_2
import app.graphql.input2.CrossDeviceAppInput
import json.JsonWriter2

/**
 * Writes a cross-device app input as the fields installed and name.
 */
internal object InstalledAppAdapter : b_2 {
    override fun b(
        writer: JsonWriter2,
        customScalarAdapters: p_2,
        value: Any,
    ) {
        write(writer, customScalarAdapters, value as CrossDeviceAppInput)
    }

    fun write(
        writer: JsonWriter2,
        customScalarAdapters: p_2,
        value: CrossDeviceAppInput,
    ) {
        writer.name("installed")
        // The installed value goes through d_2.f and the name through d_2.a, each field with its
        // own value adapter.
        d_2.f.b(writer, customScalarAdapters, value.installed)
        writer.name("name")
        d_2.a.b(writer, customScalarAdapters, value.name)
    }

    /**
     * Input types are never read back from a response.
     */
    override fun a(
        reader: JsonReader,
        customScalarAdapters: p_2,
    ): CrossDeviceAppInput {
        throw IllegalStateException("Input type used in output position")
    }
}
