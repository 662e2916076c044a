/*
 * Turns COMPOSITE_OFFER_STRUCTURE_TYPE into its rawValue string for output and resolves an
 * incoming string through safeValueOf for input.
 */
package graphql.adapters

import json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.yandex.plus.core.graphql.type.COMPOSITE_OFFER_STRUCTURE_TYPE

object CompositeOfferStructureTypeAdapter : Adapter<COMPOSITE_OFFER_STRUCTURE_TYPE> {
    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): COMPOSITE_OFFER_STRUCTURE_TYPE {
        // The !! makes a null from the reader throw a NullPointerException instead of producing a
        // value.
        return COMPOSITE_OFFER_STRUCTURE_TYPE.safeValueOf(reader.nextString()!!)
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: COMPOSITE_OFFER_STRUCTURE_TYPE
    ) {
        // Writes a bare value with no name, so the caller must already have written the field
        // name.
        writer.value(value.rawValue)
    }
}
