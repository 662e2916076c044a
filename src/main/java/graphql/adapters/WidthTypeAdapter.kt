package graphql.adapters

import json.JsonWriter2
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.p_2
import com.apollographql.apollo3.api.json.JsonReader
import com.yandex.plus.core.graphql.type.WIDTH_TYPE

/**
 * Width types use rawValue as their JSON string form.
 */
object WidthTypeAdapter : b_2<WIDTH_TYPE> {

    override fun a(reader: JsonReader, customScalarAdapters: p_2): WIDTH_TYPE {
        // A JSON null fails at the non-null assertion.
        return WIDTH_TYPE.safeValueOf(reader.nextString()!!)
    }

    override fun b(writer: JsonWriter2, customScalarAdapters: p_2, value: WIDTH_TYPE) {
        writer.value(value.rawValue)
    }
}
