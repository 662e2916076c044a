package app.graphql.adapter2

import app.graphql.operation2.LanguageInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

/**
 * The single "agreement" field is optional: no !! is applied, so absence gives null.
 */
object AgreementWrapperAdapter : com.apollographql.apollo3.api.Adapter<LanguageInput.AgreementWrapper> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LanguageInput.AgreementWrapper {
        var agreement: LanguageInput.Agreement? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // d_2.b wraps the object adapter so a JSON null is read as null.
                0 -> agreement = d_2.b(
                    d_2.d(
                        VoluntaryAgreementAdapter, false, 1, null
                    )
                ).fromJson(reader, customScalarAdapters) as LanguageInput.Agreement?
                else -> break@loop
            }
        }
        // Built even when "agreement" was never present in the input.
        return LanguageInput.AgreementWrapper(
            agreement = agreement
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: LanguageInput.AgreementWrapper) {
        writer.name("agreement")
        d_2.b(
            d_2.d(
                VoluntaryAgreementAdapter, false, 1, null
            )
        ).toJson(writer, customScalarAdapters, value.agreement)
    }

    private val RESPONSE_NAMES = listOf("agreement")
}
