package graphql.adapters

import json.JsonWriter2
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.p_2
import com.apollographql.apollo3.api.json.JsonReader
import com.yandex.plus.core.graphql.type.VerticalAlignment

/**
 * Vertical alignment is encoded as its rawValue string in both directions.
 */
object VerticalAlignmentAdapter : b_2<VerticalAlignment> {
    override fun a(reader: JsonReader, customScalarAdapters: p_2): VerticalAlignment {
        // A null alignment string fails with a NullPointerException.
        return VerticalAlignment.safeValueOf(reader.nextString()!!)
    }

    override fun b(writer: JsonWriter2, customScalarAdapters: p_2, value: VerticalAlignment) {
        writer.value(value.rawValue)
    }
}
