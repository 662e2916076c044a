package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.lanvivan.graphql.schema.type.QuoteColor
import json.JsonWriter2

/**
 * Could be used in input as well as in output position
 */
object QuoteColorAdapter: Adapter<QuoteColor> {
    /**
     * Reads the raw enum string. The !! throws on a JSON null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuoteColor {

        // fromRawValue is used in place of valueOf for the raw string.
        return  QuoteColor.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: QuoteColor) {
        writer.value(value.rawValue)
    }
}
