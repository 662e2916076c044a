/*
 * Converts CHANGE_VOLUNTARY_AGREEMENT_STATUS to and from one bare JSON string: fromJson resolves
 * the read string with fromRawValue, and toJson writes the value's rawValue.
 */
package graphql.adapters

import json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.yandex.plus.core.graphql.type.CHANGE_VOLUNTARY_AGREEMENT_STATUS

object ChangeVoluntaryAgreementStatusAdapter : Adapter<CHANGE_VOLUNTARY_AGREEMENT_STATUS> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CHANGE_VOLUNTARY_AGREEMENT_STATUS {
        // The !! throws a NullPointerException when the reader yields null, so a JSON null fails
        // here rather than mapping to a value.
        return CHANGE_VOLUNTARY_AGREEMENT_STATUS.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: CHANGE_VOLUNTARY_AGREEMENT_STATUS) {
        writer.value(value.rawValue)
    }
}
