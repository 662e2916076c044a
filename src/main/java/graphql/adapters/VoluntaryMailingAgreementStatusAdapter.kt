package graphql.adapters

import json.JsonWriter2
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.p_2
import com.apollographql.apollo3.api.json.JsonReader
import com.yandex.plus.core.graphql.type.VOLUNTARY_MAILING_AGREEMENT_STATUS

/**
 * Serializes the mailing agreement status as its rawValue string, and parses it back from the same
 * string form.
 */
object VoluntaryMailingAgreementStatusAdapter : b_2<VOLUNTARY_MAILING_AGREEMENT_STATUS> {
    override fun a(
        reader: JsonReader,
        customScalarAdapters: p_2
    ): VOLUNTARY_MAILING_AGREEMENT_STATUS {
        // Null input is rejected by the non-null assertion before safeValueOf is called.
        return VOLUNTARY_MAILING_AGREEMENT_STATUS.safeValueOf(reader.nextString()!!)
    }

    override fun b(
        writer: JsonWriter2,
        customScalarAdapters: p_2,
        value: VOLUNTARY_MAILING_AGREEMENT_STATUS
    ) {
        writer.value(value.rawValue)
    }
}
