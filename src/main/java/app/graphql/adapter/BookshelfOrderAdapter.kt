package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.lanvivan.graphql.schema.type.BookshelfOrder
import json.JsonWriter2

/**
 * Could be used in input as well as in output position
 */
object BookshelfOrderAdapter: Adapter<BookshelfOrder> {
    /**
     * Reads the enum from its raw string. The !! throws if the server sends JSON null here.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookshelfOrder {

        // fromRawValue is used in place of valueOf for the raw string.
        return BookshelfOrder.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: BookshelfOrder) {
        writer.value(value.rawValue)
    }
}
