package graphql.adapters

import json.JsonWriter2
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.p_2
import com.apollographql.apollo3.api.json.JsonReader
import com.yandex.plus.core.graphql.type.VOLUNTARY_AGREEMENT_TEXT_LOGIC

/**
 * Reads and writes the text logic enum through its rawValue string, keeping both directions on the
 * same spelling.
 */
object VoluntaryAgreementTextLogicAdapter : b_2<VOLUNTARY_AGREEMENT_TEXT_LOGIC> {
    override fun a(
        reader: JsonReader,
        customScalarAdapters: p_2
    ): VOLUNTARY_AGREEMENT_TEXT_LOGIC {
        // The non-null assertion makes a null text logic value throw rather than return a default
        // constant.
        return VOLUNTARY_AGREEMENT_TEXT_LOGIC.safeValueOf(reader.nextString()!!)
    }

    override fun b(
        writer: JsonWriter2,
        customScalarAdapters: p_2,
        value: VOLUNTARY_AGREEMENT_TEXT_LOGIC
    ) {
        writer.value(value.rawValue)
    }
}
