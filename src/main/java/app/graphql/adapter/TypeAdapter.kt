/*
 * Maps the schema enum Type to and from its raw GraphQL string. Reading takes the next JSON string
 * and looks it up with fromRawValue. Writing emits rawValue, so a value survives a round trip
 * unchanged.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.lanvivan.graphql.schema.type.Type
import app.graphql.json.JsonWriter2

internal object TypeAdapter : Adapter<Type> {

    override fun fromJson(`reader`: JsonReader, customScalarAdapters: CustomScalarAdapters): Type {
        // The !! throws if the reader yields null instead of a string, so a JSON null here fails
        // instead of producing a Type.
        val rawValue = reader.nextString()!!
        return Type.fromRawValue(rawValue)
    }

    override fun toJson(
        `writer`: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        `value`: Type
    ) {
        writer.value(value.rawValue)
    }
}
