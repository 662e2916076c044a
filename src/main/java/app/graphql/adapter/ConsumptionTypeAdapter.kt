package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.lanvivan.graphql.schema.type.ConsumptionType
import json.JsonWriter2

/**
 * Could be used in input as well as in output position
 */
object ConsumptionTypeAdapter: Adapter<ConsumptionType> {
    /**
     * Reads the raw enum string. The !! fails on a JSON null, so use the nullable() wrapper where
     * null is possible.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConsumptionType {

        // fromRawValue is used in place of valueOf for the raw string.
        return ConsumptionType.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ConsumptionType) {
        writer.value(value.rawValue)
    }
}
