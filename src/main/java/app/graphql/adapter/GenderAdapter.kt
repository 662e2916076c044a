/*
 * Maps the Gender enum to and from its raw JSON string, reading through fromRawValue and writing
 * rawValue.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.lanvivan.graphql.schema.type.Gender
import json.JsonWriter2

object GenderAdapter: Adapter<Gender> {

    /**
     * A JSON null in this position fails at the !! with a NullPointerException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Gender =
        Gender.fromRawValue(reader.nextString()!!)

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Gender) {
        writer.value(value.rawValue)
    }

}
