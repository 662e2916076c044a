/*
 * Maps the MarathonState enum to and from its raw JSON string, reading through fromRawValue and
 * writing rawValue as a string.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.lanvivan.graphql.schema.type.MarathonState
import json.JsonWriter2

object MarathonStateAdapter : Adapter<MarathonState> {

    /**
     * A JSON null here fails at the !! with a NullPointerException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarathonState =
        MarathonState.fromRawValue(reader.nextString()!!)

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: MarathonState) {
        writer.value(value.rawValue)
    }
}
