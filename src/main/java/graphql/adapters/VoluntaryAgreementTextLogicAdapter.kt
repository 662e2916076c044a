/*
 * Reads VOLUNTARY_AGREEMENT_TEXT_LOGIC from a bare JSON string through safeValueOf and writes it
 * back out as its rawValue.
 */
package graphql.adapters

import json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.yandex.plus.core.graphql.type.VOLUNTARY_AGREEMENT_TEXT_LOGIC

object VoluntaryAgreementTextLogicAdapter : Adapter<VOLUNTARY_AGREEMENT_TEXT_LOGIC> {
    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): VOLUNTARY_AGREEMENT_TEXT_LOGIC {
        // The !! turns a null from the reader into a NullPointerException rather than a value.
        return VOLUNTARY_AGREEMENT_TEXT_LOGIC.safeValueOf(reader.nextString()!!)
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: VOLUNTARY_AGREEMENT_TEXT_LOGIC
    ) {
        // Emits only the value token, so the field name must have been written first by the
        // caller.
        writer.value(value.rawValue)
    }
}
