/*
 * Maps the MarathonUserState enum to and from its raw JSON string, reading through fromRawValue
 * and writing rawValue as a string.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.lanvivan.graphql.schema.type.MarathonUserState
import json.JsonWriter2

object MarathonUserStateAdapter : Adapter<MarathonUserState> {

    /**
     * If the JSON holds null rather than a string, the !! throws a NullPointerException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarathonUserState =
        MarathonUserState.fromRawValue(reader.nextString()!!)

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: MarathonUserState) {
        writer.value(value.rawValue)
    }
}
