package graphql.adapters

import json.JsonWriter2
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.p_2
import com.apollographql.apollo3.api.json.JsonReader
import com.yandex.plus.core.graphql.type.COMPOSITE_OFFER_STRUCTURE_TYPE

/**
 * Composite offer structure types are exchanged as rawValue strings, so renaming a constant does
 * not change the wire format.
 */
object CompositeOfferStructureTypeAdapter : b_2<COMPOSITE_OFFER_STRUCTURE_TYPE> {
    override fun a(
        reader: JsonReader,
        customScalarAdapters: p_2
    ): COMPOSITE_OFFER_STRUCTURE_TYPE {
        // The non-null assertion turns a JSON null into an exception.
        return COMPOSITE_OFFER_STRUCTURE_TYPE.safeValueOf(reader.nextString()!!)
    }

    override fun b(
        writer: JsonWriter2,
        customScalarAdapters: p_2,
        value: COMPOSITE_OFFER_STRUCTURE_TYPE
    ) {
        writer.value(value.rawValue)
    }
}
