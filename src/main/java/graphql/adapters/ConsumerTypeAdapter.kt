package graphql.adapters

import json.JsonWriter2
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.p_2
import com.apollographql.apollo3.api.json.JsonReader
import com.yandex.plus.core.graphql.type.CONSUMER_TYPE

/**
 * Consumer type enum mapped through its rawValue string.
 */
object ConsumerTypeAdapter : b_2<CONSUMER_TYPE> {
    override fun a(reader: JsonReader, customScalarAdapters: p_2): CONSUMER_TYPE {
        // Throws when the server sends null.
        return CONSUMER_TYPE.safeValueOf(reader.nextString()!!)
    }

    override fun b(writer: JsonWriter2, customScalarAdapters: p_2, value: CONSUMER_TYPE) {
        writer.value(value.rawValue)
    }
}
