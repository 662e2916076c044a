/*
 * Encodes VOLUNTARY_MAILING_AGREEMENT_STATUS as a single JSON string, reading through safeValueOf
 * and writing rawValue.
 */
package graphql.adapters

import json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.yandex.plus.core.graphql.type.VOLUNTARY_MAILING_AGREEMENT_STATUS

object VoluntaryMailingAgreementStatusAdapter : Adapter<VOLUNTARY_MAILING_AGREEMENT_STATUS> {
    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): VOLUNTARY_MAILING_AGREEMENT_STATUS {
        // The !! throws a NullPointerException when the reader yields null, so safeValueOf only
        // ever receives a non-null string.
        return VOLUNTARY_MAILING_AGREEMENT_STATUS.safeValueOf(reader.nextString()!!)
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: VOLUNTARY_MAILING_AGREEMENT_STATUS
    ) {
        writer.value(value.rawValue)
    }
}
