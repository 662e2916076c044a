/*
 * Reads and writes the single agreement key of an agreement wrapper. The nested object is handed
 * to VoluntaryAgreementAdapter through obj() and nullable(), so a JSON null or a missing key both
 * leave agreement null.
 */
package app.graphql.adapter2

import app.graphql.operation2.LanguageInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object AgreementWrapperAdapter : com.apollographql.apollo3.api.Adapter<LanguageInput.AgreementWrapper> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LanguageInput.AgreementWrapper {
        var agreement: LanguageInput.Agreement? = null
        loop@ while (true) {
            // selectName gives the position of the next key in RESPONSE_NAMES, and any other
            // result ends the loop. A repeated agreement key overwrites the earlier value.
            when (reader.selectName(RESPONSE_NAMES)) {
                // IntAdapter wraps the object adapter so a JSON null is read as null.
                0 -> agreement = VoluntaryAgreementAdapter.obj().nullable().fromJson(reader, customScalarAdapters) as LanguageInput.Agreement?
                else -> break@loop
            }
        }
        return LanguageInput.AgreementWrapper(
            agreement = agreement
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: LanguageInput.AgreementWrapper) {
        // The key is always written, and its value is written as null when there is no agreement.
        writer.name("agreement")
        VoluntaryAgreementAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.agreement)
    }

    private val RESPONSE_NAMES = listOf("agreement")
}
